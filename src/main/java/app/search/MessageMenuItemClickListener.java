/*
 * Initializer for the adapter's lazy link movement method; it builds the method from the adapter's
 * activity through Layouts.createServices when the lazy value is first read.
 */
package app.search;

import com.solvonex.mowen.albatross.Layouts;

public final class MessageMenuItemClickListener extends kotlin.jvm.internal.Lambda<text.links.LinkTouchMovementMethod> implements kotlin.jvm.functions.Function0<text.links.LinkTouchMovementMethod> {
    public final SearchResultsAdapter resultsAdapter;

    @Override
    public final text.links.LinkTouchMovementMethod invoke() {
        return Layouts.createServices(this.resultsAdapter.activity);
    }

    public MessageMenuItemClickListener(SearchResultsAdapter searchResultsAdapter) {
        super(0);
        this.resultsAdapter = searchResultsAdapter;
    }
}
