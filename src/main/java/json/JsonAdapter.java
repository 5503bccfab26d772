package json;

import aa.JsonReader;
import aa.JsonWriter;
import app.json.adapter.JsonTreeReader;
import app.json.adapter.JsonTreeWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Subclasses supply only read and write. The string, stream and tree conversions are all built on
 * those two methods.
 */
public abstract class JsonAdapter<T> {
    /**
     * Writes {@code t} as JSON to {@code jsonWriter}.
     */
    public abstract void write(JsonWriter jsonWriter, T t) throws IOException;

    /**
     * Converts {@code value} to a JSON document written to {@code out}.
     */
    public final void toJson(Writer out, T value) throws IOException {
        JsonWriter jsonWriter = new JsonWriter(out);
        write(jsonWriter, value);
    }

    /**
     * Converts {@code value} to a JSON document.
     */
    public final String toJson(T value) {
        StringWriter stringWriter = new StringWriter();
        try {
            toJson(stringWriter, value);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e); // No I/O writing to a StringWriter.
        }
    }

    /**
     * Reads the whole document from the string through a StringReader.
     */
    public final T fromJson(String str) throws IOException {
        return fromJson((Reader) new StringReader(str));
    }

    /**
     * Converts the JSON document in {@code reader} to a Java object.
     */
    public final T fromJson(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        return read(jsonReader);
    }

    /**
     * Converts {@code jsonElement} to a Java object.
     */
    public final T fromJsonTree(JsonNode jsonElement) {
        try {
            return read(new JsonTreeReader(jsonElement));
        } catch (IOException e) {
            // IOException is rethrown unchecked, so callers of fromJsonTree need not declare it.
            throw new MessageMenuLauncher(e);
        }
    }

    /**
     * Converts {@code t} to a JsonNode.
     */
    public final JsonNode toJsonTree(T t) {
        try {
            JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
            write(jsonTreeWriter, t);
            return jsonTreeWriter.f0();
        } catch (IOException e) {
            // IOException is rethrown unchecked, as in fromJsonTree.
            throw new MessageMenuLauncher(e);
        }
    }

    /**
     * Reads a Java object from {@code jsonReader}.
     */
    public abstract T read(JsonReader jsonReader) throws IOException;

    /**
     * Wraps this adapter so a null value is written as JSON null, and a JSON null reads back as
     * null. In both cases this adapter's own read and write are never called.
     */
    public final JsonAdapter<T> nullSafe() {
        return new JsonAdapter<T>() {
            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                if (value == null) {
                    writer.C();
                } else {
                    JsonAdapter.this.write(writer, value);
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                // Token 9 is a JSON null.
                if (reader.n0() == 9) {
                    reader.f0();
                    return null;
                }
                return JsonAdapter.this.read(reader);
            }
        };
    }
}
