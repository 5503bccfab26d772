/*
 * RecyclerView list adapter whose items are image URL strings, each shown in a holder inflated
 * from the zoom image layout. Every holder receives the coroutine scope given to the adapter.
 * Binding an item launches a LoadZoomImageAction for that URL in that scope on the main
 * dispatcher. The diff callback compares whole URL strings, so a changed URL counts as a different
 * item rather than an update.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ImageBindingBase;

import com.solvonex.mowen.albatross.R;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomImageAdapter extends androidx.recyclerview.widget.ListAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Shared by every holder; a job launched in it runs until it completes or the scope is
     * cancelled, whatever happens to the holder.
     */
    public final CoroutineScope contextScope;
    /**
     * Created once from the constructor's context and reused for every holder.
     */
    public final LayoutInflater layoutInflater;

    public ZoomImageAdapter(
        final Context context,
        final CoroutineScope contextScope
    ) {
        super(new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
            @Override
            public final boolean areItemsTheSame(Object oldItem, Object newItem) {
                // Two entries are the same item only when their URL strings are equal.
                return Intrinsics.areEqual((String) oldItem, (String) newItem);
            }

            @Override
            public final boolean areContentsTheSame(Object oldItem, Object newItem) {
                String it = (String) oldItem;
                String it2 = (String) newItem;
                // same comparison as a(), above
                return Intrinsics.areEqual(it, it2);
            }
        });
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contextScope, "contextScope");
        this.contextScope = contextScope;
        // Both arguments are checked before the fields are set.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CoroutineScope coroutineScope = this.contextScope;
        // attachToParent is false because RecyclerView adds the holder's view itself.
        ImageBindingBase layoutZoomImageBinding = (ImageBindingBase) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
            R.layout.view_holder_zoom_image, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(layoutZoomImageBinding, "inflate(layoutInflater, parent, false)");

        return new ZoomImageViewHolder(layoutZoomImageBinding, coroutineScope);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder() only ever creates ZoomImageViewHolder.
        ZoomImageViewHolder zoomImageViewHolder = (ZoomImageViewHolder) holder;
        Object p0 = getItem(position);
        Intrinsics.checkNotNullExpressionValue(p0, "getItem(position)");
        String url = (String) p0;
        MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
        LoadZoomImageAction action = new LoadZoomImageAction(url, zoomImageViewHolder, null);
        // Each bind starts a new job, so rebinding the same holder launches another load.
        kotlinx.coroutines.BuildersKt.launch(zoomImageViewHolder.scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
    }

    /** The URL on the given page (the picture-in-picture controller reads the current one). */
    @Override
    public final String getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Holds the inflated binding and the scope in which its image loads run.
     */
    public static final class ZoomImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageBindingBase binding;
        public final CoroutineScope scope;

        public ZoomImageViewHolder(
            final ImageBindingBase binding,
            final CoroutineScope scope
        ) {
            super(binding.getRoot());
            // A null scope throws, with the message naming contextScope.
            Intrinsics.checkNotNullParameter(scope, "contextScope");
            this.binding = binding;
            this.scope = scope;
        }
    }

}
