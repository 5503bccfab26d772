/*
 * Declares the views shared by two video screen layouts and the two Boolean inputs they bind,
 * isLoading and isEmpty. Each implementation passes null for views its layout lacks. Each also
 * implements setLoading and setEmpty to mark its own dirty bits.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    /**
     * Returns false for every id, so the two inputs can only be set through their typed setters.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    /**
     * May be null: one layout has no app bar, scroll view or toolbar, and the other has no back
     * button.
     */
    public final AppBarLayout appBar;
    public final ImageView backButton;
    public final NestedScrollView scrollView;
    public final ImageView thumbnail;
    public final MaterialToolbar toolbar;
    public final PlayerView playerView;
    public final RecyclerView imagesList;
    public final ElasticDragDismissFrameLayout dismissLayout;
    /**
     * Null counts as false when a binding pass unboxes these values.
     */
    public Boolean isEmpty;
    public Boolean isLoading;

    public abstract void setLoading(Boolean isLoading);

    public abstract void setEmpty(Boolean isEmpty);

    /**
     * Both implementations pass their views in this parameter order, which differs from the field
     * order.
     */
    public VideoPlayerBinding(Object bindingComponent, View root, AppBarLayout appBar, ImageView backButton, ImageView thumbnail, ElasticDragDismissFrameLayout dismissLayout, RecyclerView imagesList, NestedScrollView scrollView, MaterialToolbar toolbar, PlayerView playerView) {
        super(bindingComponent, root, 0);

        this.appBar = appBar;
        this.backButton = backButton;
        this.thumbnail = thumbnail;
        this.dismissLayout = dismissLayout;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.playerView = playerView;
    }
}
