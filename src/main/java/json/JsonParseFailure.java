/*
 * Exception for JSON failures that wraps a cause, a message, or a message with the ParseException
 * behind it.
 */
package json;

import java.text.ParseException;

public final class JsonParseFailure extends v1.JsonException {
    public JsonParseFailure(Exception exc) {
        super(exc);
    }

    public JsonParseFailure(String str) {
        super(str);
    }

    public JsonParseFailure(String str, ParseException parseException) {
        super(str, parseException);
    }
}
