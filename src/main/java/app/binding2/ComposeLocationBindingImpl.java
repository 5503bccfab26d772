/*
 * Binds a compose screen that includes a location view to a ComposeViewModel and a User, using
 * dirty bits. setUser, setComposeState and onFieldChange OR bits into dirtyFlags. executeBindings
 * takes those bits and clears them, then refreshes only the view blocks whose masks they touch.
 * textListener carries edits in composeText back into the state. The character counter's maximum
 * is recomputed from the reply prefix each time that prefix changes.
 */
package app.binding2;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeEditText;
import com.solvonex.mowen.albatross.compose.ComposeViewModel;
import com.solvonex.mowen.albatross.compose.UploadMedia;
import com.solvonex.mowen.albatross.media.MiniMediaView;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.twitter.sdk.android.core.models.User;

import app.binding.BindingAdapter;

import java.util.List;

public final class ComposeLocationBindingImpl extends ComposeBinding {
    /**
     * Untagged views take slots 16 to 29, with location at 23. The constructor casts by these slot
     * numbers, so inserting an id shifts every later cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the edited text back into the compose state
    public final InverseBindingListener textListener = new InverseBindingListener() {
        // Called through the text watcher that executeBindings installs. It copies composeText
        // into the state through setText, or drops the text when no state is bound.
        @Override
        public final void onChange() {
            ComposeBinding binding = ComposeLocationBindingImpl.this;
            String text = binding.composeText.getText().toString();
            ComposeViewModel composeViewModel = binding.composeState;
            if (composeViewModel != null) {
                composeViewModel.setText(text);
            }
        }
    };
    // Bits: 0x1 compose state, 0x2 user, 0x4-0x20 compose state fields, 0x40 full rebind
    public long dirtyFlags = -1L;
    // The user the views show, set through setUser.
    public User user;

    @Override
    public final User getUser() {
        return this.user;
    }

    static {
        sViewsWithIds.put(R.id.media_one, 16);
        sViewsWithIds.put(R.id.media_two, 17);
        sViewsWithIds.put(R.id.media_three, 18);
        sViewsWithIds.put(R.id.media_four, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.mention, 21);
        sViewsWithIds.put(R.id.hashtag, 22);
        sViewsWithIds.put(R.id.location, 23);
        sViewsWithIds.put(R.id.polls, 24);
        sViewsWithIds.put(R.id.images, 25);
        sViewsWithIds.put(R.id.videos, 26);
        sViewsWithIds.put(R.id.schedule, 27);
        sViewsWithIds.put(R.id.toolbar_start, 28);
        sViewsWithIds.put(R.id.animate, 29);
    }

    public ComposeLocationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Allocates 30 slots, one past the highest slot (29).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, null, sViewsWithIds));
    }

    private ComposeLocationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] map) {
        // Views follow ComposeBinding's parameter order: slot 29 (animate) comes first, slot 0
        // becomes composeCard and slot 20 is passed as a plain View.
        super(bindingComponent, view, (ImageView) map[29], (MaterialCardView) map[0], (ComposeEditText) map[6],
                (TextInputLayout) map[5], (TextView) map[22], (ImageView) map[25], (MiniMediaView) map[12],
                (ConstraintLayout) map[13], (TextView) map[21], (MaterialButton) map[15], (TextView) map[3],
                (ImageView) map[24], (ImageView) map[1], (MaterialButton) map[14], (TextView) map[4],
                (ConstraintLayout) map[7], (TextView) map[11], (TextView) map[10], (ImageView) map[8],
                (TextView) map[9], (ImageView) map[27], (View) map[20], (TextView) map[2], (ImageView) map[26]);
        // Tags on mapped views are cleared and the binding is attached to the root under
        // R.id.dataBinding. invalidateAll runs only after every field is set.
        this.composeCard.setTag((Object) null);
        this.composeText.setTag((Object) null);
        this.composeTextLayout.setTag((Object) null);
        this.replyMedia.setTag((Object) null);
        this.mediaLayout.setTag((Object) null);
        this.overLimitButton.setTag((Object) null);
        this.userName.setTag((Object) null);
        this.userAvatar.setTag((Object) null);
        this.sendButton.setTag((Object) null);
        this.replyPrefixText.setTag((Object) null);
        this.replyLayout.setTag((Object) null);
        this.replyText.setTag((Object) null);
        this.replyName.setTag((Object) null);
        this.replyAvatar.setTag((Object) null);
        this.replyScreenName.setTag((Object) null);
        this.userScreenName.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x40, overwriting the initial -1. Every mask in executeBindings
     * includes 0x40, so the next pass refreshes all views and repeats the listener and tint setup.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * Handles only local field 0, the slot that updateRegistration(0, ...) in setComposeState
     * observes. Field id 0 raises 0x1; ids 23, 33, 17 and 16 raise 0x4, 0x8, 0x10 and 0x20.
     * executeBindings reads those bits as the reply prefix, replied tweet, message and media list.
     * Any other id returns false without touching dirtyFlags.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ComposeViewModel composeViewModel = (ComposeViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= (long) 1;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                this.dirtyFlags |= (long) 4;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= (long) 8;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.dirtyFlags |= (long) 16;
            }
            return true;
        } else if (fieldId != 16) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= (long) 32;
            }
            return true;
        }
    }

    /**
     * Snapshot and reset share one lock, so bits raised mid-pass survive for the following pass.
     * Each block's write mask is covered by the mask its locals were computed under, so the null
     * or 0 defaults are never written to a view.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ComposeViewModel state = this.composeState;
        User currentUser = this.user;
        String message;
        String replyPrefix;
        int counterMaxLength;
        int overLimitVisibility;
        List<UploadMedia> media;
        int mediaVisibility;
        String tweetMedia;
        String tweetName;
        String tweetText;
        String tweetScreenName;
        int replyVisibility;
        String tweetAvatar;
        int sendVisibility;
        // 0x7d excludes only the user bit 0x2, so a user-only change skips every compose-state
        // read.
        if ((0x7dL & dirty) != 0L) {
            long textDirty = dirty & 0x55L;
            if (textDirty != 0L) {
                if (state != null) {
                    message = state.currentText;
                    replyPrefix = state.replyPrefix;
                } else {
                    message = null;
                    replyPrefix = null;
                }
                // The counter leaves room for the reply prefix within the 280 character limit
                counterMaxLength = (dirty & 0x45L) != 0L ? 280 - (replyPrefix != null ? replyPrefix.length() : 0) : 0;
                Intrinsics.checkNotNullParameter(message, "message");
                int length = message.length();
                // With a 6-character prefix, the counter maximum is 274. A 274-character message
                // totals 280 and keeps send visible; at 275 characters overLimitButton replaces
                // it. The counter is computed only when 0x45 is dirty, which matches the block
                // that applies it, so a message-only change (0x10) keeps the previous maximum.
                boolean withinLimit = (replyPrefix == null ? "" : replyPrefix).length() + length <= 280;
                if (textDirty != 0L) {
                    if (withinLimit) {
                        dirty = dirty | 0x1000L | 16384L;
                    } else {
                        dirty = dirty | 0x800L | 8192L;
                    }
                }
                sendVisibility = withinLimit ? View.VISIBLE : View.GONE;
                overLimitVisibility = withinLimit ? View.GONE : View.VISIBLE;
            } else {
                sendVisibility = 0;
                counterMaxLength = 0;
                overLimitVisibility = 0;
                message = null;
                replyPrefix = null;
            }
            long mediaDirty = dirty & 0x61L;
            if (mediaDirty != 0L) {
                if (state != null) {
                    media = state.media;
                } else {
                    media = null;
                }
                boolean empty;
                // A null list leaves empty false, so mediaLayout stays visible; only a non-null
                // empty list hides it.
                if (media != null) {
                    empty = media.isEmpty();
                } else {
                    empty = false;
                }
                if (mediaDirty != 0L) {
                    dirty |= empty ? 256L : 128L;
                }
                mediaVisibility = empty ? View.GONE : View.VISIBLE;
            } else {
                mediaVisibility = 0;
                media = null;
            }
            long tweetDirty = dirty & 0x49L;
            if (tweetDirty != 0L) {
                Tweet tweet;
                if (state != null) {
                    tweet = state.tweet;
                } else {
                    tweet = null;
                }
                // With no replied tweet, replyLayout and replyPrefixText are hidden and every
                // reply field stays null.
                boolean noTweet = tweet == null;
                if (tweetDirty != 0L) {
                    dirty |= noTweet ? 1024L : 512L;
                }
                String screenName;
                if (tweet != null) {
                    tweetMedia = tweet.media;
                    tweetName = tweet.name;
                    tweetText = tweet.text;
                    screenName = tweet.screenName;
                    tweetAvatar = tweet.profileImageUrl;
                } else {
                    tweetAvatar = null;
                    tweetText = null;
                    screenName = null;
                    tweetMedia = null;
                    tweetName = null;
                }
                replyVisibility = noTweet ? View.GONE : View.VISIBLE;
                // Formatted through R.string.format_username, even when screenName is null.
                tweetScreenName = this.replyScreenName.getResources().getString(R.string.format_username, screenName);
            } else {
                tweetAvatar = null;
                tweetScreenName = null;
                replyVisibility = 0;
                tweetText = null;
                tweetMedia = null;
                tweetName = null;
            }
        } else {
            tweetAvatar = null;
            tweetScreenName = null;
            replyVisibility = 0;
            tweetText = null;
            sendVisibility = 0;
            counterMaxLength = 0;
            overLimitVisibility = 0;
            message = null;
            replyPrefix = null;
            tweetMedia = null;
            tweetName = null;
            mediaVisibility = 0;
            media = null;
        }
        // Only setUser (0x2) or a full rebind refreshes the user views.
        long userDirty = dirty & 0x42L;
        String name;
        String profileImageUrlHttps;
        String userScreenNameText;
        if (userDirty != 0L) {
            String screenName;
            if (currentUser != null) {
                name = currentUser.name;
                profileImageUrlHttps = currentUser.profileImageUrlHttps;
                screenName = currentUser.screenName;
            } else {
                profileImageUrlHttps = null;
                screenName = null;
                name = null;
            }
            userScreenNameText = this.userScreenName.getResources().getString(R.string.format_username, screenName);
        } else {
            userScreenNameText = null;
            name = null;
            profileImageUrlHttps = null;
        }
        // Rewritten for the message bit 0x10, a new state or a full rebind, but not for a
        // prefix-only change.
        if ((dirty & 0x51L) != 0L) {
            TextViewBindingAdapter.setText(this.composeText, message);
        }
        // Runs only after invalidateAll. It installs textListener as the watcher's change listener
        // and tints both buttons; the counter is set in the next block instead.
        if ((dirty & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.composeText, null, null, null, this.textListener);
            BindingAdapter.tintButton(this.overLimitButton);
            BindingAdapter.tintButton(this.sendButton);
        }
        // The counter maximum and the prefix text change together under 0x45 from the same
        // replyPrefix, so the maximum always matches the prefix shown.
        if ((dirty & 0x45L) != 0L) {
            this.composeTextLayout.setCounterMaxLength(counterMaxLength);
            TextViewBindingAdapter.setText(this.replyPrefixText, replyPrefix);
        }
        // Runs for tweet changes (0x8), a new state or a full rebind. replyPrefixText's visibility
        // is set here, while its text is set in the block above.
        if ((dirty & 0x49L) != 0L) {
            MiniMediaView mediaView = this.replyMedia;
            Intrinsics.checkNotNullParameter(mediaView, "<this>");
            mediaView.bindMedia(tweetMedia, null);
            this.replyPrefixText.setVisibility(replyVisibility);
            this.replyLayout.setVisibility(replyVisibility);
            TextViewBindingAdapter.setText(this.replyText, tweetText);
            TextViewBindingAdapter.setText(this.replyName, tweetName);
            BindingAdapter.setAvatar(this.replyAvatar, tweetAvatar);
            TextViewBindingAdapter.setText(this.replyScreenName, tweetScreenName);
        }
        // mediaLayout's visibility and contents update together from the same list.
        if ((dirty & 0x61L) != 0L) {
            this.mediaLayout.setVisibility(mediaVisibility);
            BindingAdapter.bindUploadMedia(this.mediaLayout, media);
        }
        if ((dirty & 0x55L) != 0L) {
            this.overLimitButton.setVisibility(overLimitVisibility);
            this.sendButton.setVisibility(sendVisibility);
        }
        if (userDirty != 0L) {
            TextViewBindingAdapter.setText(this.userName, name);
            BindingAdapter.setAvatar(this.userAvatar, profileImageUrlHttps);
            TextViewBindingAdapter.setText(this.userScreenName, userScreenNameText);
        }
    }

    /**
     * Stores the user before raising 0x2, so the pass that requestRebind schedules reads the new
     * value; property id 34's observers are notified first.
     */
    @Override
    public final void setUser(User user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= (long) 2;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    /**
     * updateRegistration(0, ...) moves observation to the new state and routes its field changes
     * to onFieldChange slot 0. Bit 0x1, which is part of every state mask, then refreshes all
     * state-driven views.
     */
    @Override
    public final void setComposeState(ComposeViewModel composeViewModel) {
        updateRegistration(0, composeViewModel);
        this.composeState = composeViewModel;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and whenever a setter or a
     * field change has raised a bit since the last pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
