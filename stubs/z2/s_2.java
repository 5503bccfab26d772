// Stand-in for an R8-renamed Firebase transport-runtime class (z2.s_2, a transport context; not served here),
// named by the app's merged CallbackHandler. It carries nothing.
package z2;

public class s_2 {
}
