package unnamed;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends JsonValueAdapter
{
    public static final JsonAdapterFactory FACTORY;
    public final DateFormat format;
    
    static {
        // This matches only java.sql.Date exactly and returns null for every other type. Each
        // match gets a new adapter with its own format.
        FACTORY = new JsonAdapterFactory() {
            @Override
            public JsonValueAdapter create(final JsonMapper mapper, final TypeDescriptor typeDescriptor) {
                JsonValueAdapter typeAdapter;
                if (typeDescriptor.rawType == java.sql.Date.class) {
                    typeAdapter = new DateTypeAdapter();
                }
                else {
                    typeAdapter = null;
                }
                return typeAdapter;
            }
        };
    }
    
    private DateTypeAdapter() {
        // This pattern uses the default locale, so the month names read and written depend on it.
        this.format = new SimpleDateFormat("MMM d, yyyy");
    }
    
    @Override
    public Date read(final JsonInput jsonReader) {
        // A JSON null is consumed and read as null. Unparseable text throws JsonFormatException,
        // whose message includes the input and the reader's path.
        if (jsonReader.peek() == JsonTokenKind.NULL) {
            jsonReader.nextNull();
            return null;
        }
        final String nextString = jsonReader.nextString();
        Date date;
        try {
            // SimpleDateFormat keeps mutable state, so parse and format share one lock on this
            // adapter.
            synchronized (this) {
                date = new Date(this.format.parse(nextString).getTime());
            }
        }
        catch (ParseException ex) {
            throw new JsonFormatException(JsonPaths.appendPath(jsonReader, Messages.concat("Failed parsing '", nextString, "' as SQL Date; at path ")), ex);
        }
        return date;
    }
    
    @Override
    public void write(final JsonOutput jsonWriter, final Object value) {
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
