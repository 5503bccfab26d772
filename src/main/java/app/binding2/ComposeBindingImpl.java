/*
 * Binds a compose screen's views to a ComposeViewModel and a User by tracking dirty bits. The
 * setters and l() OR bits into dirtyFlags under the object's lock. d() takes those bits and clears
 * them in one step, recomputes only the values whose masks they touch, and writes those values
 * into the views. The constructor maps the layout and calls i(), which raises the full-rebind bit
 * so that the first d() fills every view. Edits typed into composeText flow back through
 * textListener into the state's setText.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.f_2;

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

public final class ComposeBindingImpl extends ComposeBinding {
    /**
     * Maps view ids that carry no binding tag to slots 16 to 28 of the array that mapBindings
     * fills. The constructor reads those slots by number, so a slot changed here must be changed
     * in its cast as well.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the edited text back into the compose state
    public final f_2 textListener = new f_2() {
        // Reads composeText's current content and passes it to setText on the compose state; when
        // no state is bound, the text is not stored anywhere.
        @Override
        public final void a() {
            ComposeBinding binding = ComposeBindingImpl.this;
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
        sViewsWithIds.put(R.id.polls, 23);
        sViewsWithIds.put(R.id.images, 24);
        sViewsWithIds.put(R.id.videos, 25);
        sViewsWithIds.put(R.id.schedule, 26);
        sViewsWithIds.put(R.id.toolbar_start, 27);
        sViewsWithIds.put(R.id.animate, 28);
    }

    public ComposeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Allocates 29 slots, one past the highest slot (28) in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, null, sViewsWithIds));
    }

    private ComposeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] map) {
        // Views are passed in ComposeBinding's parameter order, not in slot order: slot 28 (id
        // animate) goes first, slot 0 becomes composeCard and slot 20 is passed as a plain View.
        super(bindingComponent, view, (ImageView) map[28], (MaterialCardView) map[0], (ComposeEditText) map[6],
                (TextInputLayout) map[5], (TextView) map[22], (ImageView) map[24], (MiniMediaView) map[12],
                (ConstraintLayout) map[13], (TextView) map[21], (MaterialButton) map[15], (TextView) map[3],
                (ImageView) map[23], (ImageView) map[1], (MaterialButton) map[14], (TextView) map[4],
                (ConstraintLayout) map[7], (TextView) map[11], (TextView) map[10], (ImageView) map[8],
                (TextView) map[9], (ImageView) map[26], (View) map[20], (TextView) map[2], (ImageView) map[25]);
        // Clears the tag on each mapped view, stores this binding on the root under
        // R.id.dataBinding, and calls i() last so every field is assigned before the first pass.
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
        i();
    }

    /**
     * Replaces all flags with 0x40 instead of OR-ing, which also discards the initial -1. Every
     * mask tested in d() contains 0x40, so the next d() recomputes every value and runs the
     * one-time setup block.
     */
    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        n();
    }

    /**
     * Handles only local field id 0, whose object is cast to ComposeViewModel. Field id 0 raises
     * 0x1, and ids 23, 33, 17 and 16 raise 0x4, 0x8, 0x10 and 0x20. Traced through d(), these bits
     * gate the reply prefix, the replied tweet, the message and the media list. Any other id
     * returns false and leaves dirtyFlags unchanged.
     */
    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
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
     * The snapshot and reset happen inside one lock, so bits raised while the views update stay
     * pending for the next pass. Locals are computed first, then each view block is written under
     * a mask that its inputs' mask covers. Defaults of null or 0 therefore never reach a view.
     */
    @Override
    public final void d() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ComposeViewModel state = this.composeState;
        User currentUser = this.user;
        String message;
        int sendVisibility;
        int overLimitVisibility;
        List<UploadMedia> media;
        int mediaVisibility;
        String tweetMedia;
        String tweetName;
        String tweetText;
        String tweetScreenName;
        int replyVisibility;
        String tweetAvatar;
        String replyPrefix;
        // 0x7d is every bit except the user's 0x2, so a change to the user alone skips all
        // compose-state reads.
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
                oc.i_2.e("message", message);
                int length = message.length();
                // Message and reply prefix together must fit in 280 characters
                boolean withinLimit = (replyPrefix == null ? "" : replyPrefix).length() + length <= 280;
                if (textDirty != 0L) {
                    if (withinLimit) {
                        dirty = dirty | 0x1000L | 16384L;
                    } else {
                        dirty = dirty | 0x800L | 8192L;
                    }
                }
                // A null prefix counts as empty. A 10-character prefix with a 270-character
                // message totals 280 and keeps sendButton visible; one more character hides it and
                // shows overLimitButton, so exactly one of the two buttons is visible.
                sendVisibility = withinLimit ? View.VISIBLE : View.GONE;
                overLimitVisibility = withinLimit ? View.GONE : View.VISIBLE;
            } else {
                sendVisibility = 0;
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
                if (empty) {
                    mediaVisibility = View.GONE;
                } else {
                    mediaVisibility = View.VISIBLE;
                }
            } else {
                media = null;
                mediaVisibility = 0;
            }
            long tweetDirty = dirty & 0x49L;
            if (tweetDirty != 0L) {
                Tweet tweet;
                if (state != null) {
                    tweet = state.tweet;
                } else {
                    tweet = null;
                }
                // With no replied tweet, every reply field stays null and replyLayout and
                // replyPrefixText become GONE.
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
                    tweetName = null;
                    tweetMedia = null;
                }
                replyVisibility = noTweet ? View.GONE : View.VISIBLE;
                tweetScreenName = this.replyScreenName.getResources().getString(R.string.format_username, screenName);
            } else {
                tweetAvatar = null;
                tweetScreenName = null;
                replyVisibility = 0;
                tweetText = null;
                tweetName = null;
                tweetMedia = null;
            }
        } else {
            tweetAvatar = null;
            tweetScreenName = null;
            replyVisibility = 0;
            tweetText = null;
            sendVisibility = 0;
            tweetName = null;
            overLimitVisibility = 0;
            message = null;
            replyPrefix = null;
            media = null;
            mediaVisibility = 0;
            tweetMedia = null;
        }
        long userDirty = dirty & 0x42L;
        String profileImageUrlHttps;
        String name;
        String userScreenNameText;
        if (userDirty != 0L) {
            String screenName;
            if (currentUser != null) {
                name = currentUser.name;
                profileImageUrlHttps = currentUser.profileImageUrlHttps;
                screenName = currentUser.screenName;
            } else {
                screenName = null;
                profileImageUrlHttps = null;
                name = null;
            }
            userScreenNameText = this.userScreenName.getResources().getString(R.string.format_username, screenName);
        } else {
            userScreenNameText = null;
            name = null;
            profileImageUrlHttps = null;
        }
        // Rewritten only for the message bit 0x10, a new state or a full rebind, so a prefix-only
        // change (0x4) leaves the typed text untouched.
        if ((dirty & 0x51L) != 0L) {
            w0.c_2.b(this.composeText, message);
        }
        // Only i() raises 0x40 in this class, so this block runs on the first pass and after each
        // later i(). It attaches textListener, fixes the counter at 280 and tints both buttons.
        if ((dirty & 0x40L) != 0L) {
            w0.c_2.c(this.composeText, this.textListener);
            this.composeTextLayout.setCounterMaxLength(280);
            BindingAdapter.tintButton(this.overLimitButton);
            BindingAdapter.tintButton(this.sendButton);
        }
        // Runs for tweet changes (0x8), a new state or a full rebind. It binds the tweet's media
        // into replyMedia and fills the reply texts and avatar, using nulls when there is no
        // tweet.
        if ((dirty & 0x49L) != 0L) {
            MiniMediaView mediaView = this.replyMedia;
            oc.i_2.e("<this>", mediaView);
            mediaView.bindMedia(tweetMedia, null);
            this.replyPrefixText.setVisibility(replyVisibility);
            this.replyLayout.setVisibility(replyVisibility);
            w0.c_2.b(this.replyText, tweetText);
            w0.c_2.b(this.replyName, tweetName);
            BindingAdapter.setAvatar(this.replyAvatar, tweetAvatar);
            w0.c_2.b(this.replyScreenName, tweetScreenName);
        }
        if ((dirty & 0x61L) != 0L) {
            this.mediaLayout.setVisibility(mediaVisibility);
            BindingAdapter.bindUploadMedia(this.mediaLayout, media);
        }
        if ((dirty & 0x55L) != 0L) {
            this.overLimitButton.setVisibility(overLimitVisibility);
            this.sendButton.setVisibility(sendVisibility);
        }
        if (userDirty != 0L) {
            w0.c_2.b(this.userName, name);
            BindingAdapter.setAvatar(this.userAvatar, profileImageUrlHttps);
            w0.c_2.b(this.userScreenName, userScreenNameText);
        }
        // The prefix text follows bit 0x4 and does not depend on the tweet block, which sets this
        // view's visibility.
        if ((dirty & 0x45L) != 0L) {
            w0.c_2.b(this.replyPrefixText, replyPrefix);
        }
    }

    /**
     * Stores the user before raising 0x2, so the next d() reads the new value; only the block
     * under mask 0x42 reacts.
     */
    @Override
    public final void setUser(User user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= (long) 2;
        }
        c(34);
        n();
    }

    /**
     * Bit 0x1 lies in every state mask (0x55, 0x61, 0x49, 0x51, 0x45), so a new state rebuilds the
     * text, limit, media and reply views while the user views stay as they are.
     */
    @Override
    public final void setComposeState(ComposeViewModel composeViewModel) {
        q(composeViewModel);
        this.composeState = composeViewModel;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }
        c(18);
        n();
    }

    /**
     * Returns true from construction until the first d() clears the 0x40 raised by i(), and again
     * whenever a setter or l() raises a bit.
     */
    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
