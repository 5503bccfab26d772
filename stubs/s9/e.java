// Stand-in for an R8-renamed Remote Config exception (s9.e, fetch throttled; not served here), which the app's
// merged CallbackHandler tells apart from other fetch failures.
package s9;

public class e extends Exception {
}
