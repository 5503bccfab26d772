/*
 * Binds a User to a profile card. It loads the banner into the profile image with Coil, sets a
 * rounded avatar, and fills the name, the quoted and linkified description, the first profile URL
 * and an @-style username. The public constructor maps seven tagged views with no id map and
 * passes five of them to UserItemBinding, keeping the avatar itself. setUser stores the user and
 * sets dirty bit 1, while invalidateAll sets bit 2. executeBindings takes and clears these bits
 * under the object's lock, derives every string from the user, then writes all the views in one
 * pass.
 */
package app.binding2;

import app.binding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.UrlEntity;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.models.UserEntities;

import java.util.List;

import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import app.util.AppUtils;

public final class UserCardBinding extends UserItemBinding {

    public long dirtyFlags;
    public final ImageView avatar;

    public UserCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private UserCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the views in slots 1, 4, 5, 6 and 3. Slot 2 becomes the avatar
        // field, and slot 0 is the card root.
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[3]);

        this.dirtyFlags = -1L;
        this.profileImage.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.nameView.setTag(null);
        this.locationView.setTag(null);
        this.descriptionView.setTag(null);
        this.screenNameView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        User user = this.user;
        // Mask 3 covers setUser (bit 1) and invalidateAll (bit 2).
        long userDirty = dirty & 3L;
        String screenName;
        String bannerUrl;
        String name;
        String avatarUrl;
        boolean hasScreenName;
        String quotedDescription;
        String displayUrl;
        if (userDirty != 0L) {
            UserEntities entities;
            String description;
            if (user != null) {
                screenName = user.screenName;
                bannerUrl = user.profileBannerUrl;
                name = user.name;
                entities = user.entities;
                avatarUrl = user.profileImageUrlHttps;
                description = user.description;
            } else {
                description = null;
                entities = null;
                avatarUrl = null;
                name = null;
                screenName = null;
                bannerUrl = null;
            }
            hasScreenName = screenName != null;
            Spannable linkified = AppUtils.linkify(description);
            if (userDirty != 0L) {
                // Bit 8 marks that a screen name exists, and the username line below reads it. Bit
                // 4 is only a record of the other case.
                dirty |= hasScreenName ? 8L : 4L;
            }
            UserEntities.UrlEntities url = entities != null ? entities.url : null;
            // The linkified description is wrapped by the format_quote string.
            quotedDescription = this.locationView.getResources().getString(R.string.format_quote, linkified);
            List<UrlEntity> urls = url != null ? url.urls : null;
            UrlEntity entity;
            if (urls != null) {
                // Only the first URL entity is used. A missing or empty list gives a null display
                // URL.
                entity = urls.size() <= 0 ? null : urls.get(0);
            } else {
                entity = null;
            }
            displayUrl = entity != null ? entity.displayUrl : null;
        } else {
            hasScreenName = false;
            quotedDescription = null;
            displayUrl = null;
            avatarUrl = null;
            name = null;
            screenName = null;
            bannerUrl = null;
        }
        // The username string is built only when bit 8 was set in this pass, that is, only when
        // the user has a screen name.
        String username = (dirty & 8L) != 0L
                ? this.screenNameView.getResources().getString(R.string.format_username, screenName)
                : null;
        long bindDirty = dirty & 3L;
        // Without a screen name the view gets an empty string. When nothing is dirty the value
        // stays null and is not used.
        String screenNameText = bindDirty != 0L ? (hasScreenName ? username : "") : null;
        if (bindDirty != 0L) {
            final ImageView imageView = this.profileImage;

            // Load the profile banner; failures are only logged.
            try {
                Context context = imageView.getContext();
                ImageLoader imageLoader = Coil.imageLoader(context);
                ImageRequest.Builder builder =
                        new ImageRequest.Builder(imageView.getContext());
                builder.data(bannerUrl);
                builder.target(imageView);
                builder.crossfade(true);
                // When the app-wide dataSaver flag is on, the request's network cache policy is
                // set to DISABLED.
                if (Albatross.dataSaver) {
                    builder.networkCachePolicy(coil.request.CachePolicy.DISABLED);
                }
                imageLoader.enqueue(builder.build());
            } catch (Exception e) {
                // Because the exception is caught here, the avatar and text bindings below still
                // run after a failed banner request.
                e.printStackTrace();
            }
            // The avatar is loaded through the shared BindingAdapter with the user's HTTPS profile
            // image URL, which may be null.
            BindingAdapter.setRoundedAvatar(this.avatar, avatarUrl);
            TextViewBindingAdapter.setText(this.nameView, name);
            // locationView receives the quoted description, and descriptionView receives the first
            // URL's display text.
            TextViewBindingAdapter.setText(this.locationView, quotedDescription);
            TextViewBindingAdapter.setText(this.descriptionView, displayUrl);
            TextViewBindingAdapter.setText(this.screenNameView, screenNameText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the next pass rebuilds every string and reloads both
            // images.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setUser(User user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        // Notifies observers of property id 34, then schedules a rebind.
        notifyPropertyChanged(34);
        requestRebind();
    }
}
