// Stand-in for the R8-renamed form of AndroidX Activity's ActivityResultCallback (b_2, its method d) that the app's
// merged ListenerAdapter implements in a branch nothing registers; registered launchers take the real
// androidx.activity.result.ActivityResultCallback.
package androidx.activity.result;

public interface b_2 {
    void d(Object result);
}
