// Stand-in for the merged dialog listener named only by an import that ClickRouter keeps; the filter dialog uses its twin app.misc.ActionClickListener.
package core;

public final class DialogClickHandler {
}
