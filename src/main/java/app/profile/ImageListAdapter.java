package app.profile;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

import app.binding2.ItemImageBinding;
import app.media.Media;
import app.ui2.BaseActivity;
import oc.Intrinsics;

/**
 * A list adapter of Media, diffed with Media.DIFF_CALLBACK. Every row is an ImageViewHolder.
 */
public final class ImageListAdapter extends androidx.recyclerview.widget.t_2<Media, RecyclerView.a0_2> {
    public final OpenImageAction clickHandler;
    public final LayoutInflater layoutInflater;

    public static final class ImageViewHolder extends RecyclerView.a0_2 {
        public final ItemImageBinding binding;
        public static final int VIEW_TYPE = 0;

        public ImageViewHolder(ItemImageBinding itemImageBinding, OpenImageAction onClick) {
            super(itemImageBinding.e_3);
            Intrinsics.e("onClick", onClick);
            this.binding = itemImageBinding;
            // The listener is set once, when the holder is created, and the holder is handed along
            // with it. The position can then be read at click time rather than fixed at bind.
            itemImageBinding.e_3.setOnClickListener(new com.google.android.material.snackbar.b_2(5, onClick, this));
        }
    }

    public ImageListAdapter(BaseActivity baseActivity) {
        super(Media.DIFF_CALLBACK);
        this.layoutInflater = LayoutInflater.from(baseActivity);
        // A single OpenImageAction is shared by every holder.
        this.clickHandler = new OpenImageAction(baseActivity, this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void f(RecyclerView.a0_2 viewHolder, int i) {
        // The cast holds because g only ever creates ImageViewHolder.
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Object item = j(i);
        Intrinsics.d("getItem(position)", item);
        Media media = (Media) item;
        ItemImageBinding itemImageBinding = imageViewHolder.binding;
        itemImageBinding.setItem(media);
        itemImageBinding.f();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.a0_2 g(RecyclerView recyclerView, int i) {
        Intrinsics.e("parent", recyclerView);
        int i2 = ItemImageBinding.noId;
        DataBinderMapperImpl mapper = androidx.databinding.e.a;
        // attachToParent is false because RecyclerView adds the row view itself. Attaching here
        // would add it twice.
        ItemImageBinding itemImageBinding = (ItemImageBinding) ViewDataBinding.h(this.layoutInflater, R.layout.view_holder_image_natural, recyclerView, false, null);
        Intrinsics.d("inflate(layoutInflater, parent, false)", itemImageBinding);
        return new ImageViewHolder(itemImageBinding, this.clickHandler);
    }
}
