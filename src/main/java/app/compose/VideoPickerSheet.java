/*
 * Shows the device's videos in a three-column bottom sheet, with an add button first, and returns
 * the chosen ones to a listener. onCreateView builds a VideoAdapter, fills its list from the media
 * store and attaches it to the grid. Every thumbnail holder keeps the adapter's OnVideoToggled as
 * its listener; that records an index and dismisses the sheet. The add button clears the selection
 * before dismissing. On cancel or dismiss, a non-empty selection goes to listener, which has to be
 * set before the sheet is shown.
 */
package app.compose;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBinderMapperImpl;
import databinding.DataBindingUtil;
import databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding2.AbstractRowImageBinding;
import app.binding2.IconBinding;
import app.binding2.RecyclerListBinding;
import app.misc.MediaUtilsKt;
import app.misc.ThemeColors;
import app.ui.ClickRouter;

import collections.CollectionUtils;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.UploadMedia;
import functions.Function0;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import runtime.Unit;

import java.util.ArrayList;
import java.util.List;

public final class VideoPickerSheet extends BottomSheetDialogFragment {
    /**
     * Created in onCreateView, and both cancel and dismiss read the selection from it.
     */
    public VideoAdapter adapter;
    public RecyclerListBinding binding;
    /**
     * Receives the selected media. Left null, cancel and dismiss deliver nothing.
     */
    public Function1<? super List<UploadMedia>, Unit> listener;

    /** Fragment's requireActivity, under the name the sheet calls. */
    public final FragmentActivity P() {
        return requireActivity();
    }

    /** Fragment's requireContext, under the name the sheet calls. */
    public final Context R() {
        return requireContext();
    }

    /** DialogFragment's dismiss, under the name the add button's handler calls. */
    public final void e0() {
        dismiss();
    }

    public static final class AddButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Always 0. onCreateViewHolder compares the view type against it, so it doubles as the add
         * button's view type.
         */
        public static final int defaultColor;
        public final Function0<Unit> onClick;

        static {
            defaultColor = 0;
        }

        /**
         * i is the theme primary colour passed down from the adapter and painted behind the icon.
         */
        public AddButtonViewHolder(IconBinding iconBinding, int i, OnAddClicked onAddClicked) {
            super(iconBinding.e_3);
            this.onClick = onAddClicked;
            View view = iconBinding.icon;
            view.setBackgroundColor(i);
            view.setOnClickListener(v -> onClick.invoke());
        }
    }

    /**
     * Adapter whose position 0 is the add button, while positions from 1 on map to videos at
     * position minus one. With three videos the count is 4.
     */
    public static final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Activity activity;
        public final int backgroundColor;
        public final Function0<Unit> onAddClick;
        public final LayoutInflater inflater;
        /**
         * Filled in place by the sheet's media store query, newest taken first.
         */
        public final ArrayList<UploadMedia> videos;
        /**
         * Indices into videos, not adapter positions. Kept as a list in insertion order, so
         * selectedVideos returns one entry per recorded index.
         */
        public final ArrayList<Integer> selectedIndices;
        /**
         * One instance shared by every VideoViewHolder this adapter creates.
         */
        public final OnVideoToggled selectionListener;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Position 0 is the add button.
            if (i == 0)
                return;
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            // Position 3 reads videos index 2, and selectedIndices is checked for that same index.
            Object itemAt = videos.get(i - 1);
            Intrinsics.checkNotNullExpressionValue("videoList[position - 1]", itemAt);
            Uri uri = ((UploadMedia) itemAt).getUri();
            boolean contains = selectedIndices.contains(i - 1);
            Intrinsics.checkNotNullParameter("video", uri);
            AbstractRowImageBinding abstractRowImageBinding = videoViewHolder.binding;
            // A selected row shows the done icon on the primary colour in place of its thumbnail.
            if (contains) {
                ImageView imageView = abstractRowImageBinding.rowImage;
                imageView.setBackgroundColor(videoViewHolder.backgroundColor);
                imageView.setImageResource(R.drawable.ic_done);
            } else {
                ImageView imageView2 = abstractRowImageBinding.rowImage;
                Context context = abstractRowImageBinding.e_3.getContext();
                Intrinsics.checkNotNullExpressionValue("binding.root.context", context);
                // The thumbnail is produced inside the bind call itself, once for each unselected
                // row every time it is bound.
                Bitmap bitmap = MediaUtilsKt.loadThumbnail(context, uri);
                imageView2.setImageBitmap(bitmap);
            }
        }

        @Override
        public final int getItemCount() {
            // One extra slot for the add button, so an empty video list still shows it.
            return videos.size() + 1;
        }

        @Override
        public final int getItemViewType(int i) {
            // 0 marks the add button and 1 every video row.
            return i == 0 ? 0 : 1;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            Intrinsics.checkNotNullParameter("parent", parent);
            int i2 = backgroundColor;
            LayoutInflater layoutInflater = inflater;
            // Any type other than 0 gets an image row. Type 0 falls through to the add button.
            if (i != AddButtonViewHolder.defaultColor) {
                int i3 = AbstractRowImageBinding.VARIABLE_COUNT;
                DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
                AbstractRowImageBinding abstractRowImageBinding = (AbstractRowImageBinding) ViewDataBinding.h(layoutInflater, R.layout.view_holder_image, parent, false, null);
                Intrinsics.checkNotNullExpressionValue("inflate(layoutInflater, parent, false)", abstractRowImageBinding);
                return new VideoViewHolder(abstractRowImageBinding, i2, selectionListener);
            }
            int i4 = IconBinding.INCLUDE_ROOT;
            DataBinderMapperImpl dataBinderMapperImpl2 = DataBindingUtil.a;
            IconBinding iconBinding = (IconBinding) ViewDataBinding.h(layoutInflater, R.layout.view_holder_image_add, parent, false, null);
            Intrinsics.checkNotNullExpressionValue("inflate(layoutInflater, parent, false)", iconBinding);
            // Each add-button holder gets a new OnAddClicked bound to this adapter.
            return new AddButtonViewHolder(iconBinding, i2, new OnAddClicked(this));
        }

        /**
         * The colour i goes to every holder. function0 is what OnAddClicked and OnVideoToggled run
         * after they change the selection.
         */
        public VideoAdapter(FragmentActivity fragmentActivity, int i, Function0<Unit> function0) {
            this.activity = fragmentActivity;
            this.backgroundColor = i;
            this.onAddClick = function0;
            this.inflater = LayoutInflater.from(fragmentActivity);
            this.videos = new ArrayList<>();
            this.selectedIndices = new ArrayList<>();
            this.selectionListener = new OnVideoToggled(this);
        }

        /** RecyclerView.Adapter's notifyItemChanged, under the name OnVideoToggled calls. */
        public final void e(int position) {
            notifyItemChanged(position);
        }

        /**
         * Maps each selected index to its video in selection order. An index beyond the end of
         * videos throws.
         */
        public final ArrayList selectedVideos() {
            ArrayList<Integer> arrayList = selectedIndices;
            ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOf(arrayList));
            for (Number number : arrayList) {
                int intValue = number.intValue();
                arrayList2.add((UploadMedia) videos.get(intValue));
            }
            return arrayList2;
        }
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE;
        public final AbstractRowImageBinding binding;
        public final int backgroundColor;
        public final Function1<Integer, Unit> listener;

        static {
            VIEW_TYPE = 0;
        }

        public VideoViewHolder(AbstractRowImageBinding abstractRowImageBinding, int i, OnVideoToggled onVideoToggled) {
            super(abstractRowImageBinding.e_3);
            Intrinsics.checkNotNullParameter("listener", onVideoToggled);
            this.binding = abstractRowImageBinding;
            this.backgroundColor = i;
            this.listener = onVideoToggled;
            ClickRouter clickRouter = new ClickRouter(2, this);
            abstractRowImageBinding.rowImage.setOnClickListener(clickRouter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        int i = RecyclerListBinding.defaultId;
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        RecyclerListBinding recyclerListBinding = (RecyclerListBinding) ViewDataBinding.h(layoutInflater, R.layout.view_image_select, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue("inflate(inflater, container, false)", recyclerListBinding);
        binding = recyclerListBinding;
        FragmentActivity activity = P();
        // Primary colour taken from the theme. It backs the add button and tints selected rows.
        int primaryColor = ThemeColors.getPrimaryColor(R(), true);
        // Passed as the adapter's onAddClick. Both the add button and a video selection therefore
        // end by dismissing this sheet.
        final class AddClickHandler extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                VideoPickerSheet.this.e0();
                return Unit.INSTANCE;
            }

            public AddClickHandler() {
                super(0);
            }
        }
        AddClickHandler addClickHandler = new AddClickHandler();
        adapter = new VideoAdapter(activity, primaryColor, addClickHandler);
        RecyclerListBinding recyclerListBinding2 = binding;
        if (recyclerListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = recyclerListBinding2.recyclerView;
        recyclerView.getContext();
        // Three columns, with the add button in the first cell.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        VideoAdapter videoAdapter = adapter;
        if (videoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(videoAdapter);
        VideoAdapter videoAdapter2 = adapter;
        if (videoAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The query runs against the adapter's activity, the same one requireActivity returned
        // above.
        Context context = videoAdapter2.activity;
        // Loads every video from the media store, newest first.
        try {
            // Only the id and MIME type columns are read. Each row's content URI is rebuilt from
            // its id.
            Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "mime_type"}, null, null, "datetaken desc");
            // A null cursor leaves the list empty, so the sheet shows only the add button.
            if (query != null) {
                try {
                if (query.moveToFirst()) {
                    // Column indices are looked up once, before the loop.
                    int columnIndex = query.getColumnIndex("_id");
                    int columnIndex2 = query.getColumnIndex("mime_type");
                    do {
                        ArrayList<UploadMedia> arrayList = videoAdapter2.videos;
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, query.getLong(columnIndex));
                        Intrinsics.checkNotNullExpressionValue("withAppendedId(MediaStor\u2026CONTENT_URI, getLong(id))", withAppendedId);
                        String string = query.getString(columnIndex2);
                        Intrinsics.checkNotNullExpressionValue("getString(mimeType)", string);
                        arrayList.add(new UploadMedia(withAppendedId, string));
                    } while (query.moveToNext());
                }
                } finally {
                    // Closed in finally, so the cursor is released even when reading a row throws.
                    query.close();
                }
            }
        } catch (Exception e2) {
            // Any failure, including one thrown by query, is logged and reported with a short
            // toast. The sheet still opens with whatever rows were read before it.
            e2.printStackTrace();
            Toast.makeText(context, context.getString(R.string.warning_video_loading_failed), 0).show();
        }
        RecyclerListBinding recyclerListBinding3 = binding;
        if (recyclerListBinding3 != null) {
            return recyclerListBinding3.e_3;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter("dialog", dialogInterface);
        if (listener == null)
            return;
        // adapter is set only in onCreateView, so a cancel before the view exists throws here.
        VideoAdapter videoAdapter = adapter;
        if (videoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList selectedVideos2 = videoAdapter.selectedVideos();
        if (!selectedVideos2.isEmpty()) {
            Function1 function1 = listener;
            if (function1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            function1.invoke(selectedVideos2);
        }
    }

    /**
     * super runs first, so the fragment's own dismissal handling happens before the listener sees
     * the selection.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter("dialog", dialogInterface);
        super.onDismiss(dialogInterface);
        if (listener == null)
            return;
        VideoAdapter videoAdapter = adapter;
        if (videoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList selectedVideos2 = videoAdapter.selectedVideos();
        // After an add-button tap, OnAddClicked has already emptied the selection, so only a video
        // tap reaches the listener through this path.
        if (!selectedVideos2.isEmpty()) {
            Function1 function1 = listener;
            if (function1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            function1.invoke(selectedVideos2);
        }
    }
}
