// Stand-in for an R8-renamed Firebase transport-runtime listener (l3.b_2; not served here), the type the app's
// merged CallbackHandler casts its listener to.
package l3;

public interface b_2 {
}
