// Stand-in for a library internal (a task continuation) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package tasks;

public interface TaskListener {
    Object onResult(TaskResult result);
}
