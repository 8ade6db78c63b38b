/*
 * Checks MeetingStorage against the private file MeetingItemsTable under Robolectric. A save
 * followed by a load returns the meetings in order, and a write that breaks midway throws
 * JsonIOException while the earlier file still loads. A missing file loads as an empty list, and
 * null round-trips as the JSON literal null. Date values that are strings or other JSON types are
 * read leniently, and text after the JSON document makes load throw. The write and read helpers go
 * around MeetingStorage, so tests can plant raw JSON or inspect exactly what was written.
 */
package app.meeting.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeetingStorageTest {

    /**
     * noFileGivesAnEmptyList depends on each test starting without a MeetingItemsTable file in
     * this application's files dir.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final MeetingStorage storage = new MeetingStorage(context);

    /**
     * MODE_PRIVATE without append replaces any earlier content, so load sees exactly this text.
     */
    private void write(String json) throws Exception {
        try (FileOutputStream out = context.openFileOutput("MeetingItemsTable", Context.MODE_PRIVATE)) {
            out.write(json.getBytes());
        }
    }

    /**
     * Reads the raw file text so assertions can check the exact serialized form, not only what
     * load makes of it.
     */
    private String read() throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), "MeetingItemsTable").toPath()));
    }

    @Test
    public void savedMeetingsLoadBackInOrder() throws Exception {
        ArrayList<MeetingItem> items = new ArrayList<>();
        // Dates are given in epoch millis so the serialized form can be matched: 1801000 - 1000 =
        // 1800000 ms, half an hour.
        items.add(new MeetingItem(4, 17f, new Date(1000L), new Date(1801000L)));
        items.add(new MeetingItem(2, 8.5f, new Date(5000L), new Date(3605000L)));
        storage.save(items);
        // The stored JSON must hold dates as millisecond numbers, start before end; the file text
        // doubles as the failure message.
        assertTrue(read(), read().contains("\"start\":1000,\"end\":1801000"));

        ArrayList<MeetingItem> loaded = storage.load();
        // Fields are compared one by one rather than whole items, so the check does not depend on
        // how MeetingItem defines equality.
        assertEquals(2, loaded.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(items.get(i).attendees, loaded.get(i).attendees);
            assertEquals(items.get(i).cost, loaded.get(i).cost);
            assertEquals(items.get(i).start, loaded.get(i).start);
            assertEquals(items.get(i).end, loaded.get(i).end);
        }
    }

    @Test
    public void aWriteThatFailsHalfwayIsReportedAndTheStoredMeetingsStay() {
        ArrayList<MeetingItem> items = new ArrayList<>();
        items.add(new MeetingItem(4, 17f, new Date(1000L), new Date(1801000L)));
        storage.save(items);
        // The wrapped context opens the real file, but its stream writes only the first half of
        // the bytes and then throws, as a full disk would.
        Context storageFull = new ContextWrapper(context) {
            @Override
            public FileOutputStream openFileOutput(String name, int mode) throws java.io.FileNotFoundException {
                return new FileOutputStream(new File(getFilesDir(), name)) {
                    @Override
                    public void write(byte[] bytes) throws IOException {
                        super.write(bytes, 0, bytes.length / 2);
                        throw new IOException("No space left on device");
                    }
                };
            }
        };
        // The second item makes the attempted list differ from the stored one, so an unchanged
        // load shows the failed save left the old file.
        items.add(new MeetingItem(2, 8.5f, new Date(5000L), new Date(3605000L)));
        try {
            new MeetingStorage(storageFull).save(items);
            fail("a failed write returned normally");
        } catch (JsonIOException expected) {
        }
        // Load must still parse the file and return the single earlier meeting with cost 17, not a
        // half-written list.
        assertEquals(1, storage.load().size());
        assertEquals(17f, storage.load().get(0).cost, 0f);
    }

    @Test
    public void noFileGivesAnEmptyListAndNullIsStoredAsNull() throws Exception {
        // Before any save the file is missing, and load returns an empty list rather than null.
        assertEquals(0, storage.load().size());
        // Saving null writes the literal null plus a newline, and loading that gives back null
        // rather than an empty list.
        storage.save(null);
        assertEquals("null\n", read());
        assertNull(storage.load());
    }

    @Test
    public void dateAsStringIsParsedAndAnyOtherValueGivesTheEpoch() throws Exception {
        // The first start is a date string and the first end a boolean; the second start is an
        // unparseable string and the second end a plain millisecond number.
        write("[{\"attendees\":3,\"cost\":1.5,\"start\":\"2020-01-02T03:04:05Z\",\"end\":true},"
                + "{\"attendees\":1,\"cost\":1.0,\"start\":\"no date\",\"end\":2000}]");
        ArrayList<MeetingItem> loaded = storage.load();
        // Date.UTC counts years from 1900 and months from zero, so 120 and 0 match the year and
        // month of the string, read as UTC.
        assertEquals(new Date(Date.UTC(120, 0, 2, 3, 4, 5)), loaded.get(0).start);
        // A value that is neither a number nor a parseable string becomes new Date(0), the epoch,
        // instead of failing the whole load.
        assertEquals(new Date(0L), loaded.get(0).end);
        assertEquals(new Date(0L), loaded.get(1).start);
        assertEquals(new Date(2000L), loaded.get(1).end);
    }

    @Test
    public void textAfterTheDocumentMakesLoadThrow() throws Exception {
        // Two complete JSON arrays: the first parses, and load must reject the leftover second one
        // with JsonParseException instead of ignoring it.
        write("[] []");
        try {
            storage.load();
            fail("loaded a file with text after the document");
        } catch (JsonParseException expected) {
        }
    }
}
