/*
 * Abstract base for a binding holding an app bar, a toolbar, two chips and three recycler lists,
 * plus two mutable Integer selections. The constructor stores each view once under its main name
 * and again under one or two alias fields, and both names point to the same object. The four named
 * setters only forward to setFirstIndex or setSecondIndex, so every caller reaches the same two
 * abstract setters that a concrete subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

public abstract class ListTabsBinding extends ViewDataBinding {
    /**
     * No variable ids are accepted, so a generic setVariable call always returns false and changes
     * nothing.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int       NONE;
    public final AppBarLayout     appBar;
    public final Chip             firstChip;
    public final RecyclerView     mediaList;
    public final RecyclerView     tweetList;
    public final MaterialToolbar  toolbar;
    public final RecyclerView     userList;
    public final Chip             secondChip;
    public Integer                selectedSort;
    public Integer                selectedTab;
    /** The names the stats screen and its chip handlers use for these views. */
    public final AppBarLayout     appbar;
    public final Chip             chipFavorites;
    public final Chip             favoritesChip;
    public final Chip             chipRetweets;
    public final Chip             retweetsChip;

    static {
        // NONE is assigned in the static block rather than at its declaration, so Java does not
        // treat it as a compile-time constant that other classes would inline.
        NONE = 0;
    }

    public ListTabsBinding(
            Object obj,
            View root,
            Chip firstChip,
            Chip secondChip,
            AppBarLayout appBar,
            RecyclerView tweetList,
            RecyclerView mediaList,
            RecyclerView userList,
            MaterialToolbar toolbar
    ) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(obj, root, 0);
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.appBar = appBar;
        this.tweetList = tweetList;
        this.mediaList = mediaList;
        this.userList = userList;
        this.toolbar = toolbar;
        // The alias fields share the same instances: appbar is appBar, chipFavorites and
        // favoritesChip are firstChip, and chipRetweets and retweetsChip are secondChip.
        this.appbar = appBar;
        this.chipFavorites = firstChip;
        this.favoritesChip = firstChip;
        this.chipRetweets = secondChip;
        this.retweetsChip = secondChip;
    }

    /** The chip handlers' names for the two selections: the chosen list and its count (-1 while unknown). */
    public final void setSelectedIndex(Integer index) {
        setFirstIndex(index);
    }

    /**
     * setPeriodDays goes to the first index just as setSelectedIndex does, while setHighlight and
     * setOffset both go to the second.
     */
    public final void setPeriodDays(Integer index) {
        setFirstIndex(index);
    }

    public final void setHighlight(Integer index) {
        setSecondIndex(index);
    }

    public final void setOffset(Integer index) {
        setSecondIndex(index);
    }

    /**
     * All four forwarding setters end at these two abstract methods, so a subclass controls how
     * each index is stored and bound.
     */
    public abstract void setFirstIndex(Integer index);

    public abstract void setSecondIndex(Integer index);
}
