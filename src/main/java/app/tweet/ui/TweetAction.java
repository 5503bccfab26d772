/*
 * Gesture kinds passed to a row's onAction callback; TweetLongClickListener sends LONG_PRESS.
 */
package app.tweet.ui;

public enum TweetAction {
    TAP,
    LONG_PRESS,
    SWIPE
}
