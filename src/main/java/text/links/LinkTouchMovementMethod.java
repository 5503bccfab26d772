/*
 * Handles touches on a TextView's links: each event is mapped to the ClickableSpan under the
 * finger, the pressed link is highlighted, and a tap or long press is routed by the link's text. A
 * gesture runs through onTouchEvent. ACTION_DOWN records pressedSpan, highlights it and, if
 * clickListener is set, posts a LongPressRunnable. ACTION_MOVE cancels that task when the finger
 * leaves the span. ACTION_UP opens the link unless the long press already ran, and UP and CANCEL
 * reset the state. The fields hold one gesture's state, so one instance tracks one gesture at a
 * time.
 */
package text.links;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import app.dispatch.MultiDispatcher;
import app.handlers.ListenerAdapter;
import app.media.MediaFlags;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.profile.ProfileActivity;
import com.solvonex.mowen.albatross.search.SearchActivity;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Set by the long-press task so that the ACTION_UP ending the same gesture does not also open
     * the link.
     */
    public boolean longPressFired;
    /**
     * Guards highlightSpan and removeHighlight so that at most one background span is added at a
     * time and removal happens only after an add.
     */
    public boolean highlighting;
    /**
     * Hash of the last widget seen; a different hash is treated as a new widget, whose auto-link
     * mask is then cleared.
     */
    public int lastWidgetHash;
    /**
     * Span under the finger at ACTION_DOWN; the later events of the gesture compare against it.
     */
    public ClickableSpan pressedSpan;
    /**
     * Reused on every event to hold the bounds of the touched line's text.
     */
    public final RectF highlightRect = new RectF();
    /**
     * Pending long-press task posted on the widget; it is removed on CANCEL, on UP, or on a move
     * off the span.
     */
    public LongPressRunnable longPressTask;

    /**
     * Tap handler; when it is null, a tap falls back to the span's own onClick.
     */
    public ClickHost host;
    /**
     * Long-press handler; a long press is scheduled only while this is non-null.
     */
    public LinkClickListener clickListener;

    public static final class LongPressRunnable implements Runnable {
        public LongPressCallback listener;

        public interface LongPressCallback {}

        /**
         * Runs after the long-press timeout: it marks the gesture as long-pressed, gives haptic
         * feedback, drops the highlight and opens a share chooser for the link. The listener must
         * be a LongPressTarget, or the cast throws ClassCastException.
         */
        @Override
        public final void run() {
            LongPressTarget target = (LongPressTarget) this.listener;
            LinkTouchMovementMethod outer = target.outer;
            boolean success = true;
            outer.longPressFired = true;
            TextView textView = target.view;
            textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            outer.removeHighlight(textView);
            LinkInfo info = LinkInfo.from(textView, target.span);
            LinkClickListener longClickListener = outer.clickListener;
            if (longClickListener != null) {
                // clickListener must be a MultiDispatcher whose target is a Context; that Context
                // starts the chooser.
                Context context = (Context) ((MultiDispatcher) longClickListener).target;
                String url = info.url;
                Intent intent; int titleRes;
                // A mention is shared as a profile address: for "@ann" the shared text is the
                // fixed address prefix followed by "ann", under the share-user title.
                if (kotlin.text.StringsKt.startsWith(url, '@', false)) {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    StringBuilder stringBuilder = new StringBuilder();
                    String name = url.substring(1);
                    intent.putExtra("android.intent.extra.TEXT", stringBuilder.append("https://twitter.com/").append(name).toString());
                    titleRes = R.string.action_share_user;
                } else {
                    // Any other link, '#' and '$' tags included, is shared as its raw text under
                    // R.string.action_share_tweet.
                    if (!kotlin.text.StringsKt.startsWith(url, '#', false) && !kotlin.text.StringsKt.startsWith(url, '$', false)) {
                        intent = new Intent("android.intent.action.SEND");
                    } else {
                        intent = new Intent("android.intent.action.SEND");
                    }
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", url);
                    titleRes = R.string.action_share_tweet;
                }
                context.startActivity(Intent.createChooser(intent, context.getString(titleRes)));
            } else {
                success = false;
            }
            // Reached only when clickListener became null after the task was posted, because DOWN
            // schedules the task only while it is non-null; the span's own click then runs
            // instead.
            if (!success) {
                info.span.onClick(textView);
            }
        }
    }

    /**
     * The link that was pressed when a long press was scheduled.
     */
    static final class LongPressTarget implements LongPressRunnable.LongPressCallback {
        final LinkTouchMovementMethod outer;
        final TextView view;
        final ClickableSpan span;

        LongPressTarget(LinkTouchMovementMethod outer, TextView view, ClickableSpan span) {
            this.outer = outer;
            this.view = view;
            this.span = span;
        }
    }

    public static final class LinkInfo {
        public final ClickableSpan span;
        public final String url;

        public LinkInfo(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }

        /**
         * The view's text must be Spanned. A URLSpan yields its URL, and any other span yields the
         * text it covers, e.g. a span over "#news" gives "#news".
         */
        public static LinkInfo from(TextView view, ClickableSpan span) {
            Spanned text = (Spanned) view.getText();
            String url; // url of a URLSpan, otherwise the span's text
            if (span instanceof URLSpan) {
                url = ((URLSpan) span).getURL();
            } else {
                CharSequence sequence = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span));
                url = sequence.toString();
            }
            return new LinkInfo(span, url);
        }

    }

    /**
     * Has no methods; the long-press task casts the value to MultiDispatcher before using it.
     */
    public interface LinkClickListener {}

    /**
     * Has no methods; onTouchEvent casts the value to ListenerAdapter before using it.
     */
    public interface ClickHost {}

    @Override
    public final boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
        int x;
        int y;
        // setAutoLinkMask(0) stops the TextView from adding its own links on later setText calls,
        // which leaves link spans to the caller; it runs once per newly seen widget.
        if (lastWidgetHash != widget.hashCode()) {
            lastWidgetHash = widget.hashCode();

            widget.setAutoLinkMask(0);
        }

        // Converts the touch to layout coordinates by subtracting the padding and adding the
        // scroll, e.g. x 120 with left padding 16 and no scroll gives 104.
        x = (int) event.getX();
        y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal returns the nearest offset even to the right of the line's text,
        // so the line's text bounds are built next to reject such touches.
        int off = layout.getOffsetForHorizontal(line, (float)x);
        RectF highlightRect = this.highlightRect;
        highlightRect.left = layout.getLineLeft(line);
        highlightRect.top = (float) layout.getLineTop(line);
        highlightRect.right = layout.getLineWidth(line) + highlightRect.left;
        highlightRect.bottom = layout.getLineBottom(line);
        ClickableSpan span = null;
        // For example, a line starting at 0 and 200 pixels wide, touched at x 250, fails this
        // test, so span stays null and no link is hit.
        if (highlightRect.contains((float) x, (float) y)) {
            // These are the spans covering the offset; when several overlap, the first one in
            // getSpans order wins.
            ClickableSpan[] possibleLinks = buffer.getSpans(off, off, ClickableSpan.class);
            for (int i = 0, len = possibleLinks.length; i < len; i++) {
                ClickableSpan link = possibleLinks[i];
                if (link instanceof ClickableSpan) {
                    span = link;
                    break;
                }
            }
        }

        int action = event.getAction();
        // pressedSpan is set only on DOWN, so a gesture that starts off a link keeps it null
        // throughout.
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = span;
        }
        boolean spanPressed;
        // spanPressed is the return value for DOWN, MOVE and UP: the gesture is consumed only when
        // it began on a link, so other touches go back to the TextView.
        if (pressedSpan != null) {
            spanPressed = true;
        } else {
            spanPressed = false;
        }
        switch (action) {
            // Cancel clears every piece of gesture state, as UP does, but it opens nothing and
            // returns false.
            case MotionEvent.ACTION_CANCEL:
                longPressFired = false;
                pressedSpan = null;
                removeHighlight(widget);
                if (longPressTask != null) {
                    widget.removeCallbacks(longPressTask);
                    longPressTask = null;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // If the long press already ran, lifting the finger only resets state.
                if (!longPressFired) {
                    boolean invoked = true;
                    // The finger must lift on the span it pressed: press on link A, lift on link
                    // B, and nothing opens.
                    if (spanPressed && span == pressedSpan) {
                        LinkInfo info = LinkInfo.from(widget, span);
                        ClickHost host = this.host;
                        if (host != null) {
                            // host must be a ListenerAdapter whose context is a Context; it is
                            // used to start the target screen.
                            Context context = (Context) ((ListenerAdapter) host).context;
                            String url = info.url;
                            // For example, "@ann" opens the profile screen for "ann".
                            if (kotlin.text.StringsKt.startsWith(url, '@', false)) {
                                String name = url.substring(1);
                                ProfileActivity.Launcher.start(context, name);
                            } else if (kotlin.text.StringsKt.startsWith(url, '#', false) || kotlin.text.StringsKt.startsWith(url, '$', false)) {
                                Intent intent = new Intent(context, SearchActivity.class);
                                intent.putExtra("SEARCH", url);
                                context.startActivity(intent);
                            } else {
                                // The appBrowser flag is read from the default shared preferences
                                // file (package name plus "_preferences"), with a default of true,
                                // and cached in MediaFlags.enabled. This code rereads it only
                                // while the cache is null.
                                if (MediaFlags.enabled == null) {
                                    String sharedPrefsFileName = context.getPackageName() + "_preferences";
                                    MediaFlags.enabled = context.getSharedPreferences(sharedPrefsFileName, 0)
                                            .getBoolean("appBrowser", true);
                                }
                                // with the in-app browser off, links other than tweets and the composer open externally
                                boolean openExternally = false;
                                // With the in-app browser off, only URLs matching the status
                                // pattern or starting with the compose address still use the
                                // custom tab; all other links go to an external VIEW intent.
                                if (!Intrinsics.areEqual(MediaFlags.enabled, Boolean.TRUE)) {
                                    Pattern statusPattern = Pattern.compile("https://twitter.com/[A-Z0-9_-]*/status",
                                            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                                    openExternally = !statusPattern.matcher(url).matches()
                                            && !kotlin.text.StringsKt.startsWith(url, "https://twitter.com/compose/tweet", false);
                                }
                                if (!openExternally) { // open in a custom tab
                                    try {
                                        // primary color as toolbar color
                                        int toolbarColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);
                                        // generate intent
                                        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                                        // set toolbar and nav colors
                                        int f = toolbarColor | -16777216; // solid
                                        Integer toolbarColor$0 = f;
                                        Integer navBarColor = f;
                                        Bundle extras = new Bundle();
                                        if (toolbarColor$0 != null) {
                                            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor$0);
                                        }
                                        if (navBarColor != null) {
                                            extras.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navBarColor);
                                        }
                                        builder.setToolbarColor(extras.getInt("android.support.customtabs.extra.TOOLBAR_COLOR")).setNavigationBarColor(extras.getInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR"));
                                        // Shows the share action in the custom tab.
                                        builder.setShareState(androidx.browser.customtabs.CustomTabsIntent.SHARE_STATE_ON);
                                        // allow url bar hiding
                                        builder.setUrlBarHidingEnabled(true);
                                        // build
                                        androidx.browser.customtabs.CustomTabsIntent customTabIntent = builder.build();

                                        // The URL becomes the custom tab intent's data. Any
                                        // exception while building or launching the tab is caught
                                        // and printed, so the tap does not crash.
                                        Uri uri = Uri.parse(url);
                                        Intent intent = customTabIntent.intent;
                                        intent.setData(uri);
                                        androidx.core.content.ContextCompat.startActivity(context, intent, null);
                                    } catch (Exception ignore) {
                                        ignore.printStackTrace();
                                    }
                                } else {
                                    // Opens the URL with whatever app handles a VIEW intent for
                                    // it.
                                    Intent browseIntent = new Intent("android.intent.action.VIEW");
                                    Uri uri = Uri.parse(url);
                                    browseIntent.setData(uri);
                                    context.startActivity(browseIntent);
                                }
                            }
                        } else invoked = false;
                        // invoked is false only when host is null; the span's own onClick then
                        // handles the tap.
                        if (!invoked) {
                            info.span.onClick(widget); // invoke defaults
                        }
                    }
                }
                // Reset after every UP, whether or not a link opened, so the next gesture starts
                // clean.
                longPressFired = false;
                pressedSpan = null;
                removeHighlight(widget);
                if (longPressTask != null) {
                    widget.removeCallbacks(longPressTask);
                    longPressTask = null;
                }
                return spanPressed;
            case MotionEvent.ACTION_DOWN:
                // On DOWN, span equals pressedSpan, so spanPressed is true exactly when a link was
                // touched.
                if (span != null) {
                    highlightSpan(widget, span, buffer);
                }
                if (spanPressed && clickListener != null) {
                    LongPressTarget target = new LongPressTarget(this, widget, span);
                    LongPressRunnable task = new LongPressRunnable();
                    longPressTask = task;
                    task.listener = target;
                    // Uses the system long-press timeout; the task keeps the widget and span it
                    // was created with.
                    widget.postDelayed(task, ViewConfiguration.getLongPressTimeout());
                }
                return spanPressed;
            case MotionEvent.ACTION_MOVE:
                // Moving off the pressed span cancels the long press, and returning to the span
                // later does not reschedule it.
                if (span != pressedSpan && longPressTask != null) {
                    widget.removeCallbacks(longPressTask);
                    longPressTask = null;
                }
                // Until a long press fires, the highlight follows the finger: it is added while
                // over a link and removed when the finger leaves every link.
                if (!longPressFired) {
                    if (span != null) {
                        highlightSpan(widget, span, buffer);
                    } else {
                        removeHighlight(widget);
                    }
                }
                return spanPressed;
            // Other actions, such as an extra pointer going down, return false and leave the
            // gesture state unchanged.
            default:
                return false;
        }
    }

    /**
     * Covers the link's range with a background span in the widget's highlight color, stores that
     * span in the view's tag so removeHighlight can find it, and selects the same range.
     */
    public final void highlightSpan(TextView self, ClickableSpan span, Spannable buffer) {
        // A call while a highlight is active changes nothing, so at most one link carries a
        // highlight at a time.
        if (highlighting) return;
        highlighting = true;
        int spanStart = buffer.getSpanStart(span);
        int spanEnd = buffer.getSpanEnd(span);
        int highlightColor = self.getHighlightColor();
        BackgroundColorSpan colorSpan = new BackgroundColorSpan(highlightColor);
        buffer.setSpan(colorSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        self.setTag(R.id.bettermovementmethod_highlight_background_span, colorSpan);
        Spannable spannable = buffer;
        Selection.setSelection(spannable, spanStart, spanEnd);
    }

    /**
     * Must be called with the view that highlightSpan tagged, and its text must still be
     * Spannable. It removes the stored background span and clears the selection.
     */
    public final void removeHighlight(TextView self) {
        if (!highlighting) return;
        highlighting = false;
        Spannable buffer = (Spannable) self.getText();
        Object colorSpan = self.getTag(R.id.bettermovementmethod_highlight_background_span);
        BackgroundColorSpan span = (BackgroundColorSpan) colorSpan;
        buffer.removeSpan(span);
        Spannable spannable = buffer;
        Selection.removeSelection(spannable);
    }

}
