/*
 * Shows a list of Media items as image cells in a RecyclerView and opens the tapped image. The
 * ListAdapter diffs submitted lists with Media.DIFF_CALLBACK; onCreateViewHolder inflates a
 * data-bound cell and wires its root click to the shared OpenImageAction, and onBindViewHolder
 * pushes the item at that position into the binding. A tap passes the cell's adapter position to
 * OpenImageAction, which looks the Media up again in getCurrentList.
 */
package app.profile;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

import app.binding2.ItemImageBinding;
import app.media.Media;
import app.ui2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListAdapter extends androidx.recyclerview.widget.ListAdapter<Media, RecyclerView.ViewHolder> {
    /**
     * One handler is shared by every view holder; it holds this adapter so it can resolve a
     * position against the current list.
     */
    public final OpenImageAction clickHandler;
    public final LayoutInflater layoutInflater;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemImageBinding binding;
        public static final int VIEW_TYPE = 0;

        public ImageViewHolder(ItemImageBinding itemImageBinding, OpenImageAction onClick) {
            super(itemImageBinding.getRoot());
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.binding = itemImageBinding;
            itemImageBinding.getRoot().setOnClickListener(view -> {
                // The position is read at click time rather than at bind time, so it stays correct
                // after items move; NO_POSITION, as while an item is being removed, is ignored.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) onClick.invoke(getBindingAdapterPosition());
            });
        }
    }

    public ImageListAdapter(BaseActivity baseActivity) {
        super(Media.DIFF_CALLBACK);
        this.layoutInflater = LayoutInflater.from(baseActivity);
        this.clickHandler = new OpenImageAction(baseActivity, this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Media media = (Media) item;
        ItemImageBinding itemImageBinding = imageViewHolder.binding;
        itemImageBinding.setItem(media);
        // Runs the binding now instead of on the next frame, so the cell's views reflect the new
        // item before it is laid out.
        itemImageBinding.executePendingBindings();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        int i2 = ItemImageBinding.noId;
        // attachToParent is false because RecyclerView adds the view itself; the parent is still
        // passed so layout params are resolved against it.
        ItemImageBinding itemImageBinding = (ItemImageBinding) androidx.databinding.DataBindingUtil.inflate(this.layoutInflater, R.layout.view_holder_image_natural, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(itemImageBinding, "inflate(layoutInflater, parent, false)");
        return new ImageViewHolder(itemImageBinding, this.clickHandler);
    }
}
