// Stand-in for functions.Function0, an invented name for Kotlin's kotlin.jvm.functions.Function0 that the video picker
// sheet (app.compose.VideoPickerSheet and its handlers) uses; it is the real interface under that name.
package functions;

public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
