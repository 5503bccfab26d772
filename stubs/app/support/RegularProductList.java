// Stand-in for an R8-renamed library internal (Guava RegularImmutableList) that the app's merged MultiDispatcher names; not served under this name.
package app.support;

public final class RegularProductList extends ProductList {
    public static final ProductList EMPTY = new RegularProductList();
}
