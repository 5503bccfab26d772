/*
 * Binds a compose screen with an optional image URI. setImageUri stores the URI and marks bit 1,
 * invalidateAll sets bit 2, and executeBindings acts when either bit is set. The primary image
 * shows an add-photo icon when there is no URI and a close icon when there is one, both loaded
 * through Coil with crossfade. The secondary image is shown only when a URI is set and loads that
 * URI. It skips the load when its tag already holds an equal value.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;

public final class ComposeBinding4 extends ComposeImageBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 3 to 7 are found by id; slots 0 to 2 come from the layout's binding tags.
        viewIds.put(R.id.appbar, 3);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.list, 5);
        viewIds.put(R.id.message, 6);
        viewIds.put(R.id.send, 7);
    }

    /**
     * Bit 1 is a new URI and bit 2 is a full rebind; the constructor's invalidateAll replaces -1
     * with 2.
     */
    public long dirtyFlags = -1L;

    public ComposeBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ComposeBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1], (RecyclerView) bindings[5], (EditText) bindings[6], (FloatingActionButton) bindings[7], (MaterialToolbar) bindings[4]);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Uri imageUri = this.mImageUri;
        int bindingSecondaryImageVisibility = 0;
        Drawable addPhoto = null;
        // Mask 3 covers a new URI or a full rebind. Example: setImageUri(null) gives flags 1, so
        // the add-photo icon is chosen and the secondary image is set to GONE (8).
        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            boolean imageIsNull = imageUri == null;
            boolean imageIsNotNull = imageUri != null;
            if (dirtyFlags2 != 0L) {
                if (imageIsNull) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (imageIsNotNull) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            int drawableId = imageIsNull ? R.drawable.ic_add_photo_daynight : R.drawable.ic_close_daynight;
            // Resolved with AppCompatResources against the primary image's context, then handed to
            // Coil as the request data.
            addPhoto = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryImage.getContext(), drawableId);
            bindingSecondaryImageVisibility = imageIsNotNull ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0L) {
            ImageView imageView = this.primaryImage;
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
            Context context = imageView.getContext();
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context);
            builder.data(addPhoto);
            builder.target(imageView);
            builder.crossfade(true);
            builder.transformations();
            imageLoader.enqueue(builder.build());
            this.secondaryImage.setVisibility(bindingSecondaryImageVisibility);
            ImageView previewImage = this.secondaryImage;
            // With a null URI no load is made and the stored tag keeps its previous value, so
            // setting that same URI again later skips the reload.
            Object tag = imageUri;
            if (tag != null) {
                try {
                    // Only load again when the view shows another image
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(previewImage.getTag(R.integer.tag_photo_url), tag)) {
                        previewImage.setTag(R.integer.tag_photo_url, tag);
                        coil.ImageLoader imageLoader2 = coil.Coil.imageLoader(previewImage.getContext());
                        Context context2 = previewImage.getContext();
                        coil.request.ImageRequest.Builder builder2 = new coil.request.ImageRequest.Builder(context2);
                        builder2.data(tag);
                        builder2.target(previewImage);
                        builder2.crossfade(false);
                        // While data saver is on, the request disables Coil's network cache
                        // policy.
                        if (Albatross.dataSaver) {
                            builder2.networkCachePolicy(coil.request.CachePolicy.DISABLED);
                        }
                        imageLoader2.enqueue(builder2.build());
                    }
                } catch (Exception e) {
                    // A failure while building or enqueuing the request is printed, and binding
                    // continues.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setImageUri(Uri imageUri) {
        this.mImageUri = imageUri;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies property observers with id 26, then schedules executeBindings.
        notifyPropertyChanged(26);
        requestRebind();
    }
}
