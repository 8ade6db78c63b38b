/*
 * Builds one Gson that writes each Date as its epoch milliseconds number. When reading, it accepts
 * numbers and strings, and uses the epoch when neither works. MeetingStorage takes the gson field
 * to read and write the meetings file.
 */
package app.meeting.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonProvider {

    public Gson gson;

    public GsonProvider(){

        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Date.class, new DateSerializer());

        gson = builder.create();
    }

    public class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {

            return new JsonPrimitive(date.getTime());
        }
    }

    public class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {

            // A number is read as epoch milliseconds. A JSON object or array makes
            // getAsJsonPrimitive throw before either branch is reached.
            if (!json.getAsJsonPrimitive().isNumber()){

                Date date;

                if (!json.getAsJsonPrimitive().isString()) {
                    // A boolean primitive ends up as the epoch, Date(0).
                    date = new Date(0L);
                } else {
                    // Strings are parsed by a separate instance with default settings
                    try {
                        return new Gson().fromJson(json, Date.class);

                    } catch (Exception e){

                        // The parse failure is dropped, and the value falls through to the epoch.
                        e.getMessage();
                    }

                    date = new Date(0L);
                }

                return date;

            } else {

                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        }
    }
}
