package app.timeline;

/** A target of LongClickListener kind 0: it handles a long press itself. */
public interface LongPressHandler {
    void onLongPress();
}
