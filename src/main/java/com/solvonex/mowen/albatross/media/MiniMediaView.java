/*
 * Shows media in up to four image views or, when there is no media, a link preview for the text,
 * choosing by the static photo policy in Albatross.photos. bindMedia, also reached through
 * setMedia, is the only entry point. It checks the policy first, then takes one of three paths: a
 * single video string split on ":;:", a list of images split on "::", or a regex search of the
 * text for a link. The image views and preferences come from lazy providers built on first use.
 * Each path sets this view's own visibility and hides the children the other paths use.
 */
package com.solvonex.mowen.albatross.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapter;
import app.binding.TimelineMediaPolicy;
import app.binding2.LinkPreviewBinding;

import kotlin.Lazy;

import app.dm.ui.ClickHandler;
import app.dm.ui.LongClickListener;

import app.media.MediaClickListener;
import app.media.MediaImageViewsProvider;
import app.media.MiniMediaContextProvider;
import app.media.MiniMediaViewPreviewListener;

import app.settings2.AppPreferences;

import kotlin.text.StringsKt;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class MiniMediaView extends FrameLayout {
    public static final int INVALID_ID = 0;
    /**
     * Resolved once through MiniMediaContextProvider and read through getUserPreferences, only for
     * the link-preview setting.
     */
    public final Lazy userPreferences;
    /**
     * Holds the image views, resolved on the first getImages call. The code indexes 0 to 3 of this
     * list, so it must supply at least four views.
     */
    public final Lazy images;
    /**
     * Last url passed to bindMedia, with null stored as "". It is left unchanged when the NEVER
     * policy returns early.
     */
    public String currentUrl;
    public LinkPreviewBinding binding;

    public MiniMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        userPreferences = kotlin.LazyKt.lazy(new MiniMediaContextProvider(this));
        images = kotlin.LazyKt.lazy(new MediaImageViewsProvider(this, 1));
        currentUrl = "";
        if (binding == null) {
            // Inflates view_media_mini and attaches it to this FrameLayout, so the image views and
            // link preview are children of this view.
            binding = (LinkPreviewBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_media_mini, this, true);
        }
        // no need to bind listeners in edit mode.
        if (!isInEditMode()) {
            binding.linkPreview.setLoadListener(new MiniMediaViewPreviewListener(this));
        }
    }

    /** bindMedia under the name the quote row's binding (TweetItemBindingImpl) calls. */
    public final void setMedia(String newUrl, String text) {
        bindMedia(newUrl, text);
    }

    public final void bindMedia(String newUrl, String text) {
        // The NEVER policy hides the whole view before currentUrl is touched, so neither media nor
        // a link preview is shown.
        if (Albatross.photos == TimelineMediaPolicy.NEVER) {
            setVisibility(View.GONE);
            return;
        }
        currentUrl = newUrl == null ? "" : newUrl;
        // Only a url with non-whitespace content counts as media. Null, empty or blank input falls
        // through to the link-preview check below.
        if (newUrl != null && StringsKt.trim((CharSequence) newUrl).toString().length() > 0) {
            setVisibility(View.VISIBLE);
            binding.linkPreview.setVisibility(View.GONE);
            // A video string is split on ":;:" with limit -1, which keeps empty fields. The third
            // field is loaded as the preview picture, so the string needs at least three fields
            // whenever that picture is loaded. Example: "video:;:x:;:p" gives [video, x, p] and
            // loads p.
            if (newUrl.startsWith("video")) {
                List<String> urlSplit = Arrays.asList(currentUrl.split(Pattern.quote(":;:"), -1));
                ImageView mediaImage1 = getImages().get(0);
                mediaImage1.setVisibility(View.VISIBLE);
                // Ordinal 0 loads the preview. Ordinal 2 does too, except that it hides the image
                // when the context is MainActivity. Other ordinals hide the image but still get
                // the play icon and click handler below.
                switch (Albatross.photos.ordinal()) {
                    case 0:
                        mediaImage1.setScaleType(Albatross.crop.getScaleType());
                        BindingAdapter.setPicture(
                                mediaImage1,
                                urlSplit.get(2) // load preview image
                        );
                        break;
                    case 2:
                        if (mediaImage1.getContext() instanceof MainActivity) {
                            mediaImage1.setVisibility(View.GONE);
                        } else {
                            mediaImage1.setScaleType(Albatross.crop.getScaleType());
                            BindingAdapter.setPicture(
                                    mediaImage1,
                                    urlSplit.get(2) // load preview image
                            );
                        }
                        break;
                    default:
                        mediaImage1.setVisibility(View.GONE);
                        break;
                }
                // The play foreground stays on the first image until the image path clears it,
                // which is why that path resets the foreground of index 0.
                mediaImage1.setForeground(androidx.core.content.ContextCompat.getDrawable(mediaImage1.getContext(), R.drawable.ic_play));
                // The click handler gets the whole split list, not just the preview field.
                mediaImage1.setOnClickListener(new ClickHandler(2, mediaImage1, urlSplit));
                mediaImage1.setOnLongClickListener(null);
                // A video uses only the first image, so the remaining three are hidden.
                for (int i = 1; i < 4; i++) {
                    getImages().get(i).setVisibility(View.GONE);
                }
                return;
            }
            // Images are joined by "::". An entry holding ":;:" is a video whose first field is
            // used as its picture. Example: "a::b:;:c" splits to [a, b:;:c] and becomes [a, b].
            List<String> urlSet = Arrays.asList(currentUrl.split(Pattern.quote("::"), -1));
            boolean containsVideos = false;
            for (String url : urlSet) {
                if (url.contains(":;:")) {
                    containsVideos = true;
                    break;
                }
            }
            List<String> mediaUrls;
            if (containsVideos) {
                mediaUrls = new ArrayList<>(urlSet.size());
                for (String url : urlSet) {
                    // use the preview images of videos
                    mediaUrls.add(url.split(Pattern.quote(":;:"), -1)[0]);
                }
            } else {
                mediaUrls = urlSet;
            }
            // we always keep all four views and set their visibilities instead.
            List<ImageView> imageViews = getImages();
            // URLs beyond the number of image views are not shown. Views beyond the number of URLs
            // are hidden and lose their click listener.
            for (int index = 0; index < imageViews.size(); index++) {
                ImageView view = imageViews.get(index);
                if (index < mediaUrls.size()) {
                    if (index == 0) {
                        view.setForeground(null);
                    }
                    view.setVisibility(View.VISIBLE);
                    String url = mediaUrls.get(index);
                    // Ordinal 0 loads the picture and tags the view "Open". Ordinal 2 does the
                    // same outside MainActivity but hides this whole view inside it. Ordinal 3
                    // hides this whole view. Any other ordinal shows a centred placeholder tagged
                    // "Load" and leaves the real picture unloaded.
                    switch (Albatross.photos.ordinal()) {
                        case 0:
                            BindingAdapter.setPicture(view, url);
                            view.setScaleType(Albatross.crop.getScaleType());
                            view.setTag(R.integer.id_photos_mode, "Open");
                            break;
                        case 2:
                            if (getContext() instanceof MainActivity) {
                                setVisibility(View.GONE);
                            } else {
                                BindingAdapter.setPicture(view, url);
                                view.setScaleType(Albatross.crop.getScaleType());
                                view.setTag(R.integer.id_photos_mode, "Open");
                            }
                            break;
                        case 3:
                            setVisibility(View.GONE);
                            break;
                        default:
                            view.setImageResource(R.drawable.ic_add_photo_daynight);
                            view.setScaleType(ImageView.ScaleType.CENTER);
                            view.setTag(R.integer.id_photos_mode, "Load");
                            break;
                    }
                    if (view.hasOnClickListeners()) {
                        view.setOnClickListener(null);
                        view.setOnLongClickListener(null);
                    }
                    // Each image's click listener gets its own url, the full list and its index,
                    // while the long-click listener gets only its url.
                    view.setOnClickListener(new MediaClickListener(this, view, url, mediaUrls, index, 1));
                    view.setOnLongClickListener(new LongClickListener(2, this, url));
                } else {
                    view.setVisibility(View.GONE);
                    view.setOnClickListener(null);
                }
            }
            return;
        }
        // only attempt to show a preview if link previews are enabled
        if (getUserPreferences().getPreferences().getBoolean("linkPreview", false) && text != null) {
            // pattern for all links
            Pattern pattern = Pattern.compile("https?://(www\\.)?[-a-zA-Z0-9@:%._+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_+.~#?&/=]*)");
            // find matches a link anywhere in the text, but bindUrl is given the whole text, not
            // the matched link.
            if (pattern.matcher(text).find()) {
                setVisibility(View.VISIBLE);
                // if there is a link in the text, we can display the link preview view
                for (ImageView imageView : getImages()) {
                    imageView.setVisibility(View.GONE);
                }
                binding.linkPreview.setVisibility(View.VISIBLE);
                binding.linkPreview.bindUrl(text);
                return;
            }
        }
        // Reached when there is no media and previews are off, the text is null, or the text holds
        // no link.
        setVisibility(View.GONE);
    }

    /**
     * The value from the lazy provider is cast to a list of image views without a check.
     */
    @SuppressWarnings("unchecked")
    private final List<ImageView> getImages() {
        return (List<ImageView>) images.getValue();
    }

    private final AppPreferences getUserPreferences() {
        return (AppPreferences) userPreferences.getValue();
    }
}
