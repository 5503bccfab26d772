package app.stacktrace;

import java.io.Serializable;

import o8.c_2;

/**
 * Has two kinds. Kind 0 limits a stack trace to a maximum number of frames by running it
 * through a chain of filters. If the stack trace's size is already less than or equal to
 * that number then it is returned as it is.
 * <p>
 * Kind 1 holds a message for a source, and its string form is like this:
 * <pre>
 * &lt;source&gt;: The message here
 * </pre>
 */
public final class StackTraceTrimmer implements StackTraceFilter {

    /**
     * 0 for the trimming kind, 1 for the message kind. The kind decides what value and detail
     * hold.
     */
    public final int kind;
    public final int number;
    public final Serializable value;
    public final Object detail;

    /**
     * The message kind: value must be a String, because toString casts it.
     */
    public StackTraceTrimmer(td.a_2 source, String message) {
        this.kind = 1;
        this.number = source.f + source.e_3;
        this.value = source.m();
        this.detail = message;
    }

    /**
     * Same as the two-argument constructor, but the message is built with String.format.
     * Mismatched args throw here, not later.
     */
    public StackTraceTrimmer(td.a_2 source, String format, Object[] args) {
        this.kind = 1;
        this.number = source.f + source.e_3;
        this.value = source.m();
        this.detail = String.format(format, args);
    }

    /**
     * The trimming kind: value holds the filter array, detail the c_2 used for the last
     * truncation, and the frame limit is fixed at 1024.
     */
    public StackTraceTrimmer(StackTraceFilter[] filters) {
        this.kind = 0;
        this.number = 1024;
        this.value = filters;
        this.detail = new c_2();
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        int len = stackTrace.length;
        int maxFrames = this.number;

        if (len <= maxFrames) { // no need for further processing
            return stackTrace;
        }
        // run through the filters until we get the size smaller
        StackTraceElement[] array = stackTrace;

        StackTraceElement[] elementArray;

        final StackTraceFilter[] filters = (StackTraceFilter[]) this.value;
        // Filters run in array order and stop as soon as the result fits. With 1024 as the limit,
        // a filter that brings 3000 frames down to 900 skips all later ones.
        for (StackTraceFilter filter : filters) {
            if (array.length <= maxFrames) { // no need for further processing
                break;
            }
            elementArray = filter.trimStackTrace(stackTrace);
            array = elementArray;
        }
        // Still over 1024 after every filter, or with an empty filter array, so c_2 has the last
        // word.
        if (array.length > maxFrames) { // we need to truncate


            array = ((c_2) this.detail).c(array);
        }
        return array;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "<" + (String) value + ">: " + (String) detail;
            default:
                return super.toString();
        }
    }
}
