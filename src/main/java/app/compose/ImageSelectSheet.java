package app.compose;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AbstractRowImageBinding;
import app.binding2.IconBinding;
import app.binding2.RecyclerListBinding;
import app.common.DispatchingClickListener;
import app.misc.ThemeColors;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.UploadMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that shows the device's images in a grid. Whenever at least one image is selected,
 * the selection goes to listener on cancel and again on dismiss.
 */
public final class ImageSelectSheet extends com.google.android.material.bottomsheet.c_2 {

    public RecyclerListBinding binding;
    public nc.l_2<? super List<UploadMedia>, cc.k_2> listener;
    public ImageAdapter adapter;
    /**
     * Read in ImageClickListener through EnumUnboxing.ordinal. Ordinal 0 lets up to four images be
     * toggled. Ordinal 1 takes one click and then runs the adapter's onAddClick.
     */
    public final int selectionMode;

    public ImageSelectSheet(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Adapter for the image grid. Position 0 holds the add button, the other positions
     * hold the images of the media store.
     */
    public static final class ImageAdapter extends RecyclerView.e<RecyclerView.a0_2> {
        public final Activity activity;
        public final int selectionMode;

        public final ArrayList<UploadMedia> imageList;
        /**
         * Holds indices into imageList, not adapter positions, in the order they were picked.
         * Adapter position is index + 1, so image 2 sits at position 3.
         */
        public final ArrayList<Integer> selectedPositions;
        public final LayoutInflater inflater;
        public final int highlightColor;
        public final nc.a_2<cc.k_2> onAddClick;
        public final ImageClickListener clickListener;

        public ImageAdapter(androidx.fragment.app.w_2 activity, int selectionMode, int highlightColor, nc.a_2<cc.k_2> onAddClick) {
            this.activity = activity;
            this.selectionMode = selectionMode;
            this.highlightColor = highlightColor;
            this.onAddClick = onAddClick;
            inflater = LayoutInflater.from(activity);
            imageList = new ArrayList<>();
            selectedPositions = new ArrayList<>();
            clickListener = new ImageClickListener(this);
        }

        @Override
        public final RecyclerView.a0_2 g(RecyclerView parent, int type) {
            oc.i_2.e("parent", parent);
            int highlightColor = this.highlightColor;
            LayoutInflater inflater = this.inflater;
            if (type == 0) {
                // Create the view holder for the add button at the start of the grid
                IconBinding binding = (IconBinding) ViewDataBinding.h(inflater, R.layout.view_holder_image_add, parent, false, null);
                oc.i_2.d("inflate(layoutInflater, parent, false)", binding);
                // The add button gets a ClearStateAction built from this adapter, not onAddClick.
                return new AddImageViewHolder(binding, highlightColor, new ClearStateAction(this));
            } else {
                // Create the view holder that shows a single image
                AbstractRowImageBinding binding = (AbstractRowImageBinding) ViewDataBinding.h(inflater, R.layout.view_holder_image, parent, false, null);
                oc.i_2.d("inflate(layoutInflater, parent, false)", binding);
                return new ImageViewHolder(binding, highlightColor, this.clickListener);
            }
        }

        @Override
        public final void f(RecyclerView.a0_2 holder, int position) {
            // Position 0 is the add button and has nothing to bind.
            if (position != 0) {
                ImageViewHolder imageHolder = (ImageViewHolder)holder;
                // Check if the position of the image is selected
                Uri uri = imageList.get(position - 1).getUri();
                // A selected image shows the highlight colour and a done icon in place of its
                // picture. It is only loaded again once it is deselected and rebound.
                boolean state = selectedPositions.contains(position - 1);
                oc.i_2.e("data", uri);
                if (state) {
                    AbstractRowImageBinding binding = imageHolder.binding;
                    ImageView imageView = binding.rowImage;
                    imageView.setBackgroundColor(imageHolder.highlightColor);
                    imageView.setImageResource(R.drawable.ic_done);
                } else {
                    // Load image
                    ImageView imageView = imageHolder.binding.rowImage;
                    Context context = imageView.getContext();
                    d2.e imageLoader = d2.a_2.l(context);
                    n2.h_2.a_2 request = new n2.h_2.a_2(imageView.getContext());
                    request.c = uri;
                    request.d(imageView);
                    imageLoader.b(request.a());
                }
            }
        }

        @Override
        public final int a() {
            // One extra slot for the add button, so an empty store still gives a count of 1.
            return imageList.size() + 1;
        }

        @Override
        public final int c(int position) {
            // g relies on this: type 0 builds the add holder, and every other type builds an image
            // holder.
            return position == 0 ? 0 : 1;
        }

        /**
         * Returns a new list of selected images, in the order
         * in which they were selected.
         *
         * @return A new list of the selected images
         */
        public final ArrayList<UploadMedia> getSelectedImages() {
            ArrayList<Integer> selectedPositions = this.selectedPositions;
            ArrayList<UploadMedia> list = new ArrayList<>(dc.g_2.M(selectedPositions));
            // Iterating selectedPositions keeps click order. Picking images 5 and then 2 yields
            // [image 5, image 2].
            for (Number number : selectedPositions) {
                int position = number.intValue();
                list.add(imageList.get(position));
            }
            return list;
        }

    }

    /**
     * Holder for a single image of the grid.
     */
    public static final class ImageViewHolder extends RecyclerView.a0_2 {
        public static final int DEFAULT_ID = 0;

        public final nc.l_2<Integer, cc.k_2> clickListener;
        public final int highlightColor;
        public final AbstractRowImageBinding binding;

        public ImageViewHolder(AbstractRowImageBinding binding, int highlightColor, ImageClickListener listener) {
            super(binding.e_3);
            oc.i_2.e("listener", listener);
            this.binding = binding;
            this.highlightColor = highlightColor;
            this.clickListener = listener;
            DispatchingClickListener b_2 = new DispatchingClickListener(4, this);
            AbstractRowImageBinding binding2 = this.binding;
            binding2.rowImage.setOnClickListener(b_2);
        }

    }

    /**
     * Holder for the add button at the start of the grid.
     */
    public static final class AddImageViewHolder extends RecyclerView.a0_2 {

        public final nc.a_2<cc.k_2> onAddClick;

        public AddImageViewHolder(IconBinding binding, int highlightColor, ClearStateAction listener) {
            super(binding.e_3);
            this.onAddClick = listener;
            IconBinding binding2 = binding;
            View iconView = binding2.icon;
            iconView.setBackgroundColor(highlightColor);
            iconView.setOnClickListener(new ClickDispatcher(0, this));
        }

    }


    @Override
    public void onCancel(DialogInterface dialog) {
        oc.i_2.e("dialog", dialog);
        // Without a listener nothing is delivered and the adapter is not touched.
        if (listener == null) {
            return;
        }
        ImageAdapter adapter = this.adapter;
        if (adapter == null) {
            oc.i_2.k("adapter");
            throw null;
        }
        ArrayList<UploadMedia> images = adapter.getSelectedImages();
        // An empty selection never reaches the listener.
        if (!images.isEmpty()) {
            nc.l_2<? super List<UploadMedia>, cc.k_2> fn1 = this.listener;
            if (fn1 == null) {
                oc.i_2.k("listener");
                throw null;
            }
            fn1.e(images);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        oc.i_2.e("dialog", dialog);
        // The base dismissal runs before delivery, so it happens even when nothing is selected.
        super.onDismiss(dialog);
        if (listener == null) {
            return;
        }
        ImageAdapter adapter = this.adapter;
        if (adapter == null) {
            oc.i_2.k("adapter");
            throw null;
        }
        ArrayList<UploadMedia> images = adapter.getSelectedImages();
        if (!images.isEmpty()) {
            nc.l_2<? super List<UploadMedia>, cc.k_2> fn1 = this.listener;
            if (fn1 == null) {
                oc.i_2.k("listener");
                throw null;
            }
            fn1.e(images);
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oc.i_2.e("inflater", inflater);

        ViewDataBinding binding = ViewDataBinding.h(inflater, R.layout.view_image_select, container, false, null);
        oc.i_2.d("inflate(inflater, container, false)", binding);
        this.binding = (RecyclerListBinding) binding;

        androidx.fragment.app.w_2 activity = P();
        // The primary colour is the highlight for selected images and the background of the add
        // button.
        int primary = ThemeColors.getPrimaryColor(R(), true);
        // The last argument becomes the adapter's onAddClick, which ImageClickListener runs after
        // a pick in ordinal 1 mode.
        this.adapter = new ImageAdapter(activity, this.selectionMode, primary, new DismissAction());

        // Set up the grid that contains the images
        ViewDataBinding recyclerList = this.binding;
        if (recyclerList == null) {
            oc.i_2.k("binding");
            throw null;
        }

        RecyclerView recyclerView = ((RecyclerListBinding) recyclerList).recyclerView;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new GridLayoutManager());
        RecyclerView.e adapt = this.adapter;
        if (adapt == null) {
            oc.i_2.k("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapt);

        ImageAdapter adapter = this.adapter;
        if (adapter == null) {
            oc.i_2.k("adapter");
            throw null;
        }

        // Show all locally stored images
        String[] projection = new String[] {
            "_id", "mime_type",
        };
        // Newest first, by the date the photo was taken.
        String sortOrder = "datetaken desc";
        try {
            ContentResolver resolver = adapter.activity.getContentResolver();
            // With no selection arguments, every image in the external store is listed.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
            // A null cursor leaves the grid with only the add button.
            if (cursor != null) {
                boolean moved = cursor.moveToFirst();
                // An empty result skips the loop, so getColumnIndex is never reached.
                if (moved) {
                    int idColumn = cursor.getColumnIndex("_id");
                    int mimeTypeColumn = cursor.getColumnIndex("mime_type");
                    do {
                        ArrayList<UploadMedia> imageList = adapter.imageList;
                        long imageId = cursor.getLong(idColumn);
                        // Builds a content URI per row, for example id 42 gives the images URI
                        // with "/42" appended.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        oc.i_2.d("withAppendedId(MediaStor…CONTENT_URI, getLong(id))", uri);
                        String mimeType = cursor.getString(mimeTypeColumn);
                        oc.i_2.d("getString(mimeType)", mimeType);
                        UploadMedia item = new UploadMedia(uri, mimeType);
                        imageList.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Context context = adapter.activity;
            Toast.makeText(
                context, context.getString(R.string.warning_image_loading_failed), 0).show();
        }

        return this.binding.e_3;
    }

    public final class DismissAction extends oc.j_2 implements nc.a_2<cc.k_2> {
        public DismissAction() {
            super(0);
        }

        @Override
        public final cc.k_2 x() {
            // Runs when the adapter calls its onAddClick.
            ImageSelectSheet.this.e0();
            return cc.k_2.a;
        }
    }

}
