/*
 * Keeps the MeetingItem list in one JSON file, MeetingItemsTable, in the app's files directory,
 * using the Date-aware Gson from GsonProvider. load reads the whole file into a string and parses
 * it as a list, and returns an empty list when the file is absent or cannot be read. save
 * serializes the list, writes it with a trailing newline to a temporary file, then renames that
 * file over the real one. Read failures are swallowed, while parse and write failures surface as
 * Gson exceptions.
 */
package app.meeting.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MeetingStorage {

    public ContextHolder contextHolder;

    public Gson gson = new GsonProvider().gson;

    public MeetingStorage(Context context){

        contextHolder = new ContextHolder(context);
    }

    public ArrayList<MeetingItem> load() {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MeetingItem objects instead of maps.
        Type type = new TypeToken<ArrayList<MeetingItem>>(){}.getType();

        FileInputStream inputStream = null;
        String result = "";
        try {
            File storage = contextHolder.context.getFilesDir();
            File output = new File(storage, "MeetingItemsTable");

            if (output.exists()) {
                inputStream = new FileInputStream(output.getPath());

                StringBuffer buffer = new StringBuffer();
                int currentByte;

                // Reads one byte per call until read returns -1 at end of file, and each byte
                // value becomes one char in the buffer.
                while ((currentByte = inputStream.read()) != -1) {
                    buffer.append((char) currentByte);
                }

                result = buffer.toString();
            }

        } catch (IOException e) {

            // A read failure is treated the same as having no stored meetings.
            result = "";
            e.getMessage();

        } finally {

            if (inputStream != null) {

                try {

                    inputStream.close();

                } catch (IOException e) {

                    e.getMessage();
                }
            }
        }

        // Reference check: only the literal set above means nothing was read
        if (result == "") {
            return new ArrayList<MeetingItem>();
        }

        StringReader reader = new StringReader(result);
        JsonReader jsonReader = gson.newJsonReader(reader);
        // A file holding the JSON null, which save writes for a null list, parses to null, and
        // load then returns null instead of an empty list.
        Object parsed = gson.fromJson(jsonReader, type);
        if (parsed != null) {
            try {
                // The trailing newline written by save is whitespace, so it still counts as end of
                // document. Any further value, such as a second list after the first, raises
                // JsonIOException.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }

        return (ArrayList<MeetingItem>) parsed;
    }

    public void save(ArrayList<MeetingItem> items) {

        String output;

        // A null list is written as the JSON literal null.
        if (items == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            output = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(items, items.getClass(), gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            output = writer.toString();
        }

        FileOutputStream outputStream = null;

        try {

            // The list goes to MeetingItemsTable.tmp first, which replaces MeetingItemsTable only
            // once it is fully written, so a failed write leaves the stored meetings as they were.
            // The file is private to the app on every version. Without MODE_APPEND each save
            // replaces the whole file.
            outputStream = contextHolder.context.openFileOutput(
                    "MeetingItemsTable.tmp",
                    Context.MODE_PRIVATE
            );

            // getBytes with no argument encodes in the platform default charset.
            outputStream.write(
                    (output + "\n").getBytes()
            );
            outputStream.close();

            File storage = contextHolder.context.getFilesDir();
            // renameTo reports failure only by returning false, so that case is turned into an
            // IOException and then into a JsonIOException.
            if (!new File(storage, "MeetingItemsTable.tmp").renameTo(new File(storage, "MeetingItemsTable"))) {
                throw new IOException("MeetingItemsTable.tmp could not replace MeetingItemsTable");
            }

        } catch (IOException e) {

            // Write errors reach the caller, as serialization errors do above.
            throw new JsonIOException(e);

        } finally {

            if (outputStream != null) {

                try {

                    // Closing again here covers the case where write throws before the stream is
                    // closed above.
                    outputStream.close();

                } catch (IOException e) {

                    e.getMessage();
                }
            }
        }
    }
}
