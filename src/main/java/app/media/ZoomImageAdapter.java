package app.media;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ImageBindingBase;

import com.solvonex.mowen.albatross.R;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.k1_2;

import oc.i_2;

/**
 * A list of image URLs. Each row loads one URL into a zoomable image.
 */
public final class ZoomImageAdapter extends androidx.recyclerview.widget.t_2<String, RecyclerView.a0_2> {
    public final c0_2 contextScope;
    public final LayoutInflater layoutInflater;

    public ZoomImageAdapter(
        final Context context,
        final c0_2 contextScope
    ) {
        // Both diff checks pass the two URL strings to i_2.a, so item identity and content are the
        // same test.
        super(new androidx.recyclerview.widget.m_2.e() {
            @Override
            public final boolean a(Object oldItem, Object newItem) {
                return i_2.a((String) oldItem, (String) newItem);
            }

            @Override
            public final boolean b(Object oldItem, Object newItem) {
                String it = (String) oldItem;
                String it2 = (String) newItem;
                // same comparison as a(), above
                return i_2.a(it, it2);
            }
        });
        i_2.e("context", context);
        i_2.e("contextScope", contextScope);
        this.contextScope = contextScope;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Every holder gets the adapter's scope, so its loads live only as long as that scope.
     */
    @Override
    public final RecyclerView.a0_2 g(RecyclerView parent, int viewType) {
        i_2.e("parent", parent);
        c0_2 coroutineScope = this.contextScope;
        // Not attached to parent (false); RecyclerView adds the view itself, and attaching it here
        // would give it a parent twice.
        ImageBindingBase layoutZoomImageBinding = (ImageBindingBase) ViewDataBinding.h(layoutInflater,
            R.layout.view_holder_zoom_image, parent, false, null);
        i_2.d("inflate(layoutInflater, parent, false)", layoutZoomImageBinding);

        return new ZoomImageViewHolder(layoutZoomImageBinding, coroutineScope);
    }

    /**
     * Each bind starts a new LoadZoomImageAction for the URL at that position, in the holder's
     * scope on kotlinx.coroutines.internal.k_2.a.
     */
    @Override
    public final void f(RecyclerView.a0_2 holder, int position) {
        ZoomImageViewHolder zoomImageViewHolder = (ZoomImageViewHolder) holder;
        Object p0 = j(position);
        i_2.d("getItem(position)", p0);
        String url = (String) p0;
        k1_2 dispatcher = kotlinx.coroutines.internal.k_2.a;
        LoadZoomImageAction action = new LoadZoomImageAction(url, zoomImageViewHolder, null);
        kotlinx.coroutines.g_2.f(zoomImageViewHolder.scope, dispatcher, 0, action, 2);
    }

    public static final class ZoomImageViewHolder extends RecyclerView.a0_2 {
        public final ImageBindingBase binding;
        public final c0_2 scope;

        public ZoomImageViewHolder(
            final ImageBindingBase binding,
            final c0_2 scope
        ) {
            super(binding.e_3);
            i_2.e("contextScope", scope);
            this.binding = binding;
            this.scope = scope;
        }
    }

}
