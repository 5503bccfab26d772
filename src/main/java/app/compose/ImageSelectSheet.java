/*
 * Shows a bottom sheet with a three-column grid of the device's images, newest first, headed by an
 * add button, and reports the chosen images to a caller-set listener when the sheet closes.
 * onCreateView queries the media store, fills the adapter's image list and wires the grid; taps go
 * through ImageClickListener, which edits the adapter's selected index list. Cancel and dismiss
 * both turn those indices into UploadMedia items via getSelectedImages and pass a non-empty result
 * to listener. Grid positions are offset by one from image indices because row 0 is the add
 * button.
 */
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.misc.ThemeColors;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.UploadMedia;

import java.util.ArrayList;
import java.util.List;

public final class ImageSelectSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Set in onCreateView; null before the view exists.
     */
    public RecyclerListBinding binding;
    /**
     * Left null unless a caller assigns it; while null, closing the sheet reports nothing.
     */
    public Function1<? super List<UploadMedia>, Unit> listener;
    /**
     * Created anew on every onCreateView, so a re-created view starts with an empty selection and
     * a freshly queried image list.
     */
    public ImageAdapter adapter;
    /**
     * Passed to the adapter: 1 toggles up to four images, 2 picks one image and closes the sheet,
     * and other values make image taps do nothing.
     */
    public final int selectionMode;

    public ImageSelectSheet(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    // The system re-creates a shown sheet through this constructor, for example after a rotation.
    public ImageSelectSheet() {
        this(0);
    }

    /**
     * Adapter for the image grid. Position 0 holds the add button, the other positions
     * hold the images of the media store.
     */
    public static final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Used to inflate rows and show toasts, and checked by ImagePickListener for the hosting
         * screen type.
         */
        public final Activity activity;
        public final int selectionMode;

        /**
         * Filled once by the sheet's onCreateView in media-store order; image index i shows at
         * grid position i + 1.
         */
        public final ArrayList<UploadMedia> imageList;
        /**
         * Indices into imageList in the order they were tapped; getSelectedImages keeps that
         * order.
         */
        public final ArrayList<Integer> selectedPositions;
        public final LayoutInflater inflater;
        public final int highlightColor;
        /**
         * Run by ImageClickListener after a single pick; the sheet passes its DismissAction here.
         */
        public final Function0<Unit> onAddClick;
        /**
         * One instance shared by every image holder, so all taps edit the same selection.
         */
        public final ImageClickListener clickListener;

        public ImageAdapter(androidx.fragment.app.FragmentActivity activity, int selectionMode, int highlightColor, Function0<Unit> onAddClick) {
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
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            int highlightColor = this.highlightColor;
            LayoutInflater inflater = this.inflater;
            // Type 0 only occurs at position 0, as getItemViewType returns it for that position
            // alone.
            if (type == 0) {
                // Create the view holder for the add button at the start of the grid
                IconBinding binding = (IconBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_holder_image_add, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
                // The add button gets its own ClearStateAction built on this adapter, distinct
                // from onAddClick.
                return new AddImageViewHolder(binding, highlightColor, new ClearStateAction(this));
            } else {
                // Create the view holder that shows a single image
                AbstractRowImageBinding binding = (AbstractRowImageBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_holder_image, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
                return new ImageViewHolder(binding, highlightColor, this.clickListener);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position 0 is the add button, whose look is fixed when its holder is created, so
            // nothing is rebound there.
            if (position != 0) {
                ImageViewHolder imageHolder = (ImageViewHolder)holder;
                // Check if the position of the image is selected
                Uri uri = imageList.get(position - 1).getUri();
                // Grid position 3 maps to image index 2, which is the form the selection list
                // stores.
                boolean state = selectedPositions.contains(position - 1);
                Intrinsics.checkNotNullParameter(uri, "data");
                // A selected image shows the done icon on the highlight color in place of its
                // thumbnail.
                if (state) {
                    AbstractRowImageBinding binding = imageHolder.binding;
                    ImageView imageView = binding.rowImage;
                    imageView.setBackgroundColor(imageHolder.highlightColor);
                    imageView.setImageResource(R.drawable.ic_done);
                } else {
                    // Load image
                    ImageView imageView = imageHolder.binding.rowImage;
                    Context context = imageView.getContext();
                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
                    coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(imageView.getContext());
                    request.data(uri);
                    request.target(imageView);
                    // Coil runs the request in the background and sets the loaded image on the
                    // view when it is ready.
                    imageLoader.enqueue(request.build());
                }
            }
        }

        @Override
        public final int getItemCount() {
            // One extra row for the add button, so an empty media store still shows that button.
            return imageList.size() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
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
            ArrayList<UploadMedia> list = new ArrayList<>(selectedPositions.size());
            // Each stored index maps straight into imageList, so selections [5, 2] yield images 5
            // then 2.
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
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_ID = 0;

        /**
         * Receives the image index, not the grid position.
         */
        public final Function1<Integer, Unit> clickListener;
        public final int highlightColor;
        public final AbstractRowImageBinding binding;

        public ImageViewHolder(AbstractRowImageBinding binding, int highlightColor, ImageClickListener listener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = binding;
            this.highlightColor = highlightColor;
            this.clickListener = listener;
            View.OnClickListener b_2 = view -> {
                // NO_POSITION means the holder is not bound to a row right now, so the tap is
                // dropped; otherwise grid position 1 becomes image index 0.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) clickListener.invoke(getBindingAdapterPosition() - 1);
            };
            AbstractRowImageBinding binding2 = this.binding;
            binding2.rowImage.setOnClickListener(b_2);
        }

    }

    /**
     * Holder for the add button at the start of the grid.
     */
    public static final class AddImageViewHolder extends RecyclerView.ViewHolder {

        public final Function0<Unit> onAddClick;

        public AddImageViewHolder(IconBinding binding, int highlightColor, ClearStateAction listener) {
            super(binding.getRoot());
            this.onAddClick = listener;
            IconBinding binding2 = binding;
            View iconView = binding2.icon;
            // Tinted with the theme primary color that the sheet hands down through the adapter.
            iconView.setBackgroundColor(highlightColor);
            iconView.setOnClickListener(view -> onAddClick.invoke());
        }

    }


    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // With no listener set there is nobody to report to, and the adapter is not touched.
        if (listener == null) {
            return;
        }
        ImageAdapter adapter = this.adapter;
        // Reached only if the sheet is cancelled before onCreateView created the adapter; this
        // throws.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList<UploadMedia> images = adapter.getSelectedImages();
        // An empty selection is not reported, so the listener only receives one or more images.
        if (!images.isEmpty()) {
            Function1<? super List<UploadMedia>, Unit> fn1 = this.listener;
            if (fn1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            fn1.invoke(images);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base class handling runs before the selection is reported under the same rules as
        // onCancel.
        super.onDismiss(dialog);
        if (listener == null) {
            return;
        }
        ImageAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList<UploadMedia> images = adapter.getSelectedImages();
        if (!images.isEmpty()) {
            Function1<? super List<UploadMedia>, Unit> fn1 = this.listener;
            if (fn1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            fn1.invoke(images);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_image_select, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = (RecyclerListBinding) binding;

        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // The resulting color tints the add button and the background of selected images.
        int primary = ThemeColors.getPrimaryColor(requireContext(), true);
        // DismissAction becomes the adapter's onAddClick, so a single pick in mode 2 closes the
        // sheet and the pick is reported through onDismiss.
        this.adapter = new ImageAdapter(activity, this.selectionMode, primary, new DismissAction());

        // Set up the grid that contains the images
        ViewDataBinding recyclerList = this.binding;
        if (recyclerList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView recyclerView = ((RecyclerListBinding) recyclerList).recyclerView;
        recyclerView.getContext();
        // Three cells per grid row; the add button takes one cell like an image.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        RecyclerView.Adapter adapt = this.adapter;
        if (adapt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapt);

        ImageAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Show all locally stored images
        String[] projection = new String[] {
            "_id", "mime_type",
        };
        // Newest images first, ordered by the date-taken column.
        String sortOrder = "datetaken desc";
        try {
            ContentResolver resolver = adapter.activity.getContentResolver();
            // query may return null, in which case the grid shows only the add button.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
            if (cursor != null) {
                boolean moved = cursor.moveToFirst();
                if (moved) {
                    // Looked up once before the loop; both columns are in the projection.
                    int idColumn = cursor.getColumnIndex("_id");
                    int mimeTypeColumn = cursor.getColumnIndex("mime_type");
                    do {
                        ArrayList<UploadMedia> imageList = adapter.imageList;
                        long imageId = cursor.getLong(idColumn);
                        // Appending the row id to the images collection URI gives the content URI
                        // that the grid loads thumbnails from.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(MediaStor…CONTENT_URI, getLong(id))");
                        String mimeType = cursor.getString(mimeTypeColumn);
                        // A row with a null mime type fails this check; the exception is caught
                        // below, and the images read before it stay in the list.
                        Intrinsics.checkNotNullExpressionValue(mimeType, "getString(mimeType)");
                        UploadMedia item = new UploadMedia(uri, mimeType);
                        imageList.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
            // Any failure while reading ends with a short warning toast instead of propagating out
            // of onCreateView.
            ex.printStackTrace();
            Context context = adapter.activity;
            Toast.makeText(
                context, context.getString(R.string.warning_image_loading_failed), 0).show();
        }

        // binding was set at the top of this method, so it is non-null here.
        return this.binding.getRoot();
    }

    public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
        public DismissAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            // dismiss() leads to onDismiss, which hands the current selection to listener.
            ImageSelectSheet.this.dismiss();
            return Unit.INSTANCE;
        }
    }

}
