// Stand-in for AppCompat's AlertDialog under its R8 name, named only by an import that ClickRouter keeps; the code uses androidx.appcompat.app.AlertDialog.
package androidx.appcompat.app;

public class d_2 {
}
