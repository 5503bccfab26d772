// Stand-in for app.text.Strings, an invented name for the Kotlin standard library's CharSequence.split
// (kotlin.text.StringsKt) that the schedule row's binding (MediaAttachmentBindingImpl) calls.
package app.text;

import java.util.List;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    /** Splits on any of the delimiters, keeping empty parts (CharSequence.split(vararg delimiters)). */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
