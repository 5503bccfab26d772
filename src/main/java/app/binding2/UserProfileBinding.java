/*
 * Binds a User to the profile screen: banner and avatar images, name, screen name, bio, location,
 * link, tweet, follower and following counts, and the follow button's icon. setUser stores the
 * user, sets dirty bit 1, notifies observers and requests a rebind, and invalidateAll sets bit 8.
 * executeBindings copies and clears the flags under the lock; when either bit is set it derives
 * every display value from the user, or from defaults when the user is null, then writes them all
 * to the views in one pass. setLoading only stores its value.
 */
package app.binding2;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.UrlEntity;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.models.UserEntities;

import app.binding.BindingAdapter;
import app.binding.TweetFormatter;
import kotlin.jvm.internal.Intrinsics;
import android.text.util.Linkify;
import kotlin.text.StringsKt;

public final class UserProfileBinding extends ProfileBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 12 to 20 come from view ids; slots 0 to 11 are views the layout tags for binding, with
    // slot 0 the root SwipeRefreshLayout.
    sViewsWithIds.put(R.id.motion, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
    sViewsWithIds.put(R.id.followed_by, 14);
    sViewsWithIds.put(R.id.extras, 15);
    sViewsWithIds.put(R.id.pinned_tweet, 16);
    sViewsWithIds.put(R.id.pinned_label, 17);
    sViewsWithIds.put(R.id.posts, 18);
    sViewsWithIds.put(R.id.user_tweets_loading, 19);
    sViewsWithIds.put(R.id.bottom, 20);
  }

  public long mDirtyFlags = -1L;

  public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map onto ProfileBinding's constructor in its parameter order, not slot order, and two
    // of its positions get null.
    super(bindingComponent, root, (ImageView) bindings[1], (BottomNavigationView) bindings[20],
        (FloatingActionButton) bindings[5], (MaterialTextView) bindings[14],
        (MaterialTextView) bindings[11], (MaterialTextView) bindings[10], null, null,
        (MaterialTextView) bindings[7], (MotionLayout) bindings[12], (MaterialTextView) bindings[3],
        (TextView) bindings[17], (LinearLayout) bindings[16], (RecyclerView) bindings[18],
        (ImageView) bindings[2], (MaterialTextView) bindings[6], (SwipeRefreshLayout) bindings[0],
        (MaterialToolbar) bindings[13], (MaterialTextView) bindings[9],
        (MaterialTextView) bindings[8], (ContentLoadingProgressBar) bindings[19],
        (MaterialTextView) bindings[4]);
    // Clears the binding tags mapBindings used to find these views, leaving each view's plain tag
    // empty.
    this.bannerImage.setTag(null);
    this.fab.setTag(null);
    this.followersText.setTag(null);
    this.followingText.setTag(null);
    this.locationText.setTag(null);
    this.nameText.setTag(null);
    this.profileImage.setTag(null);
    this.bioText.setTag(null);
    this.refreshLayout.setTag(null);
    this.tweetsText.setTag(null);
    this.urlText.setTag(null);
    this.screenNameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 8 forces a full rebind; together with setUser's bit 1 it forms the 0x9 mask
      // executeBindings tests.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setLoading(Boolean loading) {
    // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings does
    // not read loading.
    this.loading = loading;
  }

  @Override
  public final void setUser(User user) {
    this.user = user;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // 34 is the generated property id under which observers of this binding hear of the user
    // change.
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    User user = this.user;
    long userDirty = dirtyFlags & 0x9L;
    String userProfileBannerUrl;
    String userName;
    boolean hasScreenName;
    String followersString;
    String followingString;
    int urlVisibility;
    Spannable descriptionText;
    int locationVisibility;
    String userScreenName;
    int descriptionVisibility;
    String userProfileImageUrlHttps;
    String userLocation;
    Drawable actionIcon;
    Spannable urlToSpan;
    String tweetsString;
    if (userDirty != 0) {
        int userFollowersCount;
        boolean userFollowRequestSent;
        UserEntities userEntities;
        int userStatusesCount;
        int userFriendsCount;
        String url;
        String userDescription;
        // A null user falls back to zero counts, no follow request and null strings, so the count
        // texts show formatted zeros and the other texts get null.
        if (user != null) {
            userProfileBannerUrl = user.profileBannerUrl;
            userName = user.name;
            userFollowersCount = user.followersCount;
            userFollowRequestSent = user.followRequestSent;
            userEntities = user.entities;
            userProfileImageUrlHttps = user.profileImageUrlHttps;
            userLocation = user.location;
            userStatusesCount = user.statusesCount;
            userScreenName = user.screenName;
            userFriendsCount = user.friendsCount;
            url = user.url;
            userDescription = user.description;
        } else {
            userDescription = null;
            userStatusesCount = 0;
            userScreenName = null;
            userFriendsCount = 0;
            url = null;
            userProfileImageUrlHttps = null;
            userLocation = null;
            userEntities = null;
            userFollowRequestSent = false;
            userFollowersCount = 0;
            userProfileBannerUrl = null;
            userName = null;
        }
        if (userDirty != 0) {
            // Branch bits 0x200 and 0x100 record the follow-request state in the local flags;
            // nothing later reads them.
            dirtyFlags |= userFollowRequestSent ? 0x200L : 0x100L;
        }
        String followersCountText = TweetFormatter.formatNumber(userFollowersCount);
        // The icon follows followRequestSent: true gives ic_favorite and false gives
        // ic_person_add, resolved against the button's context.
        actionIcon = AppCompatResources.getDrawable(this.fab.getContext(),
            userFollowRequestSent ? R.drawable.ic_favorite : R.drawable.ic_person_add);
        // Only an empty string hides the location: a null location, as with a null user, makes
        // hasLocation true and leaves the view visible with no text.
        boolean hasLocation = !"".equals(userLocation);
        String statusesCountText = TweetFormatter.formatNumber(userStatusesCount);
        // Screen name uses a null test instead, so an empty screen name still counts as present.
        hasScreenName = userScreenName != null;
        String friendsCountText = TweetFormatter.formatNumber(userFriendsCount);
        // Same empty-string test as location; a null url is handled separately below and becomes
        // an empty span.
        boolean hasUrl = !"".equals(url);
        if (url == null) {
            urlToSpan = SpannableString.valueOf("");
            Intrinsics.checkNotNullExpressionValue(urlToSpan, "valueOf(this)");
        } else {
            // Replace shortened links in the profile URL with their expanded form
            if (userEntities != null) {
                UserEntities.UrlEntities urlEntities = userEntities.url;
                if (urlEntities != null) {
                    Iterable<UrlEntity> urls = urlEntities.urls;
                    if (urls != null) {
                        // Every entity whose short link is non-blank has all case-sensitive
                        // occurrences of it in url replaced by its expanded link. For example, url
                        // "a b" with short link "a" and expanded link "c" gives "c b", and a null
                        // expanded link removes "a".
                        for (UrlEntity entity : urls) {
                            String shortUrl = entity.url;
                            if (!(shortUrl == null || StringsKt.isBlank(shortUrl))) {
                                String linkUrl = entity.url;
                                Intrinsics.checkNotNullExpressionValue(linkUrl, "link.url");
                                String expandedUrl = entity.expandedUrl;
                                if (expandedUrl == null) {
                                    expandedUrl = "";
                                }
                                url = StringsKt.replace(url, linkUrl, expandedUrl, false);
                            }
                        }
                    }
                }
            }
            // Linkify runs after expansion, so web links in the span point at the expanded
            // addresses rather than the short ones.
            urlToSpan = new SpannableString(url); Linkify.addLinks(urlToSpan, Linkify.WEB_URLS);
        }
        // The bio is linkified by TweetFormatter using the same entities; hasDescription below
        // uses the empty-string test, so a null bio stays visible.
        descriptionText = TweetFormatter.linkify(userDescription, userEntities);
        boolean hasDescription = !"".equals(userDescription);
        if ((dirtyFlags & 0x9L) != 0) {
            // These branch bits are set in the local flags only; 0x800 is the one read later, to
            // decide whether to format the screen name.
            dirtyFlags |= hasLocation ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (hasScreenName) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            dirtyFlags |= hasUrl ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            dirtyFlags |= hasDescription ? 0x2000L : 0x1000L;
        }
        // Each count is first shortened by formatNumber, then inserted into its string resource,
        // resolved through the target view's resources.
        followersString = this.followersText.getResources().getString(R.string.format_followers, followersCountText);
        locationVisibility = hasLocation ? View.VISIBLE : View.GONE;
        tweetsString = this.tweetsText.getResources().getString(R.string.format_tweets, statusesCountText);
        followingString = this.followingText.getResources().getString(R.string.format_following, friendsCountText);
        urlVisibility = hasUrl ? View.VISIBLE : View.GONE;
        descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
    } else {
        descriptionText = null;
        tweetsString = null;
        userScreenName = null;
        followingString = null;
        urlToSpan = null;
        followersString = null;
        userProfileImageUrlHttps = null;
        userLocation = null;
        locationVisibility = 0;
        actionIcon = null;
        descriptionVisibility = 0;
        userProfileBannerUrl = null;
        userName = null;
        hasScreenName = false;
        urlVisibility = 0;
    }
    String formattedScreenName;
    // Formats the screen name when bit 0x800 is set, which a dirty pass does for a non-null screen
    // name; on the first pass the -1 starting flags also carry this bit.
    if ((dirtyFlags & 0x800L) != 0) {
        formattedScreenName = this.screenNameText.getResources().getString(R.string.format_username, userScreenName);
    } else {
        formattedScreenName = null;
    }
    long bindDirty = dirtyFlags & 0x9L;
    // For example, a null screen name gives "" and a non-null one gives its format_username text;
    // on a pass without bit 1 or 8 the value is null and unused.
    String screenNameDisplay = bindDirty != 0 ? hasScreenName ? formattedScreenName : "" : null;
        // All views are written together on a dirty pass, so a new user replaces every field at
        // once; nothing is written when only other bits are set.
        if (bindDirty != 0) {
            // Banner and avatar loading go through the app's own BindingAdapter methods, with the
            // https profile image URL for the avatar.
            BindingAdapter.setPicture(this.bannerImage, userProfileBannerUrl);
            this.fab.setImageDrawable(actionIcon);
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one.
            TextViewBindingAdapter.setText(this.followersText, followersString);
            TextViewBindingAdapter.setText(this.followingText, followingString);
            TextViewBindingAdapter.setText(this.locationText, userLocation);
            this.locationText.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.nameText, userName);
            BindingAdapter.setRoundedAvatar(this.profileImage, userProfileImageUrlHttps);
            TextViewBindingAdapter.setText(this.bioText, descriptionText);
            this.bioText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.tweetsText, tweetsString);
            // The link text is the linkified span, or an empty span for a null url.
            TextViewBindingAdapter.setText(this.urlText, urlToSpan);
            this.urlText.setVisibility(urlVisibility);
            TextViewBindingAdapter.setText(this.screenNameText, screenNameDisplay);
        }
  }
}
