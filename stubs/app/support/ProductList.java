// Stand-in for an R8-renamed library internal (Guava ImmutableList) that the app's merged MultiDispatcher names; not served under this name.
package app.support;

import java.util.ArrayList;

public class ProductList extends ArrayList<Object> {
    public static final ListState DEFAULT_STATE = new ListState();
}
