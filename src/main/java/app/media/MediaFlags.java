/*
 * Holds one shared, mutable static flag, which stays null until code assigns it.
 */
package app.media;

public final class MediaFlags {
    public static Boolean enabled;
}
