// Stand-in for functions.Function1, an invented name for Kotlin's kotlin.jvm.functions.Function1 that the video picker
// sheet (app.compose.VideoPickerSheet and its handlers) uses; it is the real interface under that name.
package functions;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
