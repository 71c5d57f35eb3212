/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, such as
 * "Jan 5, 2020", using the default locale. Gson asks FACTORY for an adapter, and FACTORY builds a
 * new one only when the requested raw type is exactly java.sql.Date. For any other type it returns
 * null, so Gson moves on to its other factories. Each adapter owns one SimpleDateFormat, which is
 * not thread-safe, so read and write both lock on the adapter while they use it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter<Object>
{
    public static final TypeAdapterFactory FACTORY;
    public final DateFormat format;
    
    static {
        FACTORY = new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
                // An exact class comparison, so subclasses of java.sql.Date and java.util.Date do
                // not get this adapter.
                return typeToken.getRawType() == java.sql.Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
            }
        };
    }
    
    private DateTypeAdapter() {
        this.format = new SimpleDateFormat("MMM d, yyyy");
    }
    
    @Override
    public Date read(final JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and read as null. Unparseable text throws JsonSyntaxException,
        // whose message includes the input and the reader's path.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        final String nextString = jsonReader.nextString();
        Date date;
        try {
            synchronized (this) {
                // The parser returns a java.util.Date, and only its epoch milliseconds are carried
                // into the new java.sql.Date.
                date = new Date(this.format.parse(nextString).getTime());
            }
        }
        catch (ParseException ex) {
            throw new JsonSyntaxException("Failed parsing '" + nextString + "' as SQL Date; at path " + jsonReader.getPreviousPath(), ex);
        }
        return date;
    }
    
    @Override
    public void write(final JsonWriter jsonWriter, final Object value) throws IOException {
        // The cast accepts null, and a null value is written as JSON null instead of being
        // formatted.
        final Date date = (Date) value;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(date);
        }
        jsonWriter.value(formatted);
    }
}
