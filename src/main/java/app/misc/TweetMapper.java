/*
 * Turns Twitter SDK tweet models into the app's Tweet objects. toTweet reads the retweet and quote
 * links, the client name, the author and the counts. Its text comes from extractText, which trims
 * with trimDisplayText, adds a reply mention, expands short links, drops the quoted tweet's link
 * and unescapes entities. Its media comes from formatMediaUrls. Both media formatters pack each
 * item as ':;:'-separated fields, join items with '::', and read the static Albatross.dataSaver to
 * pick the small or large video size. The formatters and extractText return "" for null input.
 */
package app.misc;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.MentionEntity;
import com.twitter.sdk.android.core.models.UrlEntity;
import com.twitter.sdk.android.core.models.VideoInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.util.AppUtils;

public final class TweetMapper {
    /**
     * Null or empty input, or any exception while reading an item, yields "" and drops the items
     * already built. A video becomes 'video:;:<chosen variant
     * url>:;:<mediaUrlHttps>:;:<w>:<h>:;:false'. An animated_gif becomes 'video:;:<first variant
     * url>:;:<mediaUrlHttps>:;:1:1:;:true'. Any other type adds only its '::' separator, so
     * [photo, video] gives '::video:;:...'.
     */
    public static final String formatVideoUrls(List<? extends MediaEntity> list) {
        if (list == null) {
            return "";
        }
        try {
            if (!list.isEmpty()) {
                String mediaString = "";
                int i = list.size();
                int i2 = 0;
                while (i2 < i) {
                    if (i2 > 0) {
                        mediaString = mediaString + "::";
                    }
                    StringBuilder append = new StringBuilder().append(mediaString);
                    if (Intrinsics.areEqual(list.get(i2).type, "video")) {
                        // With Albatross.dataSaver on, the small size is used, otherwise the large
                        // one; its width and height form the text searched for in variant URLs,
                        // e.g. w 680 and h 1280 give '680x1280'.
                        MediaEntity.Size videoSize = (Albatross.dataSaver ? list.get(i2).sizes.small : list.get(i2).sizes.large);
                        List<VideoInfo.Variant> variants = list.get(i2).videoInfo.variants;
                        Intrinsics.checkNotNullExpressionValue(variants, "variants");
                        // Prefer the variant whose URL carries the wanted resolution
                        Iterator<VideoInfo.Variant> it = variants.iterator();
                        VideoInfo.Variant match;
                        while (true) {
                            if (!it.hasNext()) {
                                match = null;
                                break;
                            }
                            VideoInfo.Variant variant = it.next();
                            String url = variant.url;
                            Intrinsics.checkNotNullExpressionValue(url, "url.url");
                            if (StringsKt.contains(url, videoSize.w + "x" + videoSize.h, false)) {
                                match = variant;
                                break;
                            }
                        }
                        // When no URL holds the size, match is null, indexOf returns -1 and the
                        // first variant is used; an empty variant list then throws at get(0), and
                        // the catch turns the whole result into "".
                        int videoIndex = variants.indexOf(match);
                        if (videoIndex == -1) {
                            videoIndex = 0;
                        }
                        // The two aspect-ratio numbers form the '<w>:<h>' field; the final false
                        // is what tells a real video from a GIF, since both entries begin with
                        // 'video'.
                        mediaString = append.append(list.get(i2).type).append(":;:").append(list.get(i2).videoInfo.variants.get(videoIndex).url).append(":;:").append(list.get(i2).mediaUrlHttps).append(":;:").append(list.get(i2).videoInfo.aspectRatio.get(0)).append(":").append(list.get(i2).videoInfo.aspectRatio.get(1)).append(":;:").append(false).toString();
                    } else if (!Intrinsics.areEqual(list.get(i2).type, "animated_gif")) {
                        mediaString = append.toString();
                    } else {
                        // GIFs are written with type 'video', a fixed 1:1 ratio and flag true,
                        // taking the first variant with no size matching.
                        mediaString = append.append("video:;:").append(list.get(i2).videoInfo.variants.get(0).url).append(":;:").append(list.get(i2).mediaUrlHttps).append(":;:").append(1).append(":").append(1).append(":;:").append(true).toString();
                    }
                    i2++;
                }
                return mediaString;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for null input; userId is only passed through. For a retweet, text, favourite
     * count and media come from the retweeted tweet. Id, favorited, retweeted, retweet count,
     * date, client and author stay those of the outer tweet.
     */
    public static final Tweet toTweet(com.twitter.sdk.android.core.models.Tweet $this$toTweet, long userId) {
        if ($this$toTweet == null) {
            return null;
        }
        com.twitter.sdk.android.core.models.Tweet retweet = $this$toTweet.retweetedStatus;
        boolean isRetweet = retweet != null;
        boolean isQuote = $this$toTweet.quotedStatus != null;
        boolean isRetweetedQuote = isRetweet && retweet.quotedStatus != null;
        long _id = $this$toTweet.id;
        long replyToId = $this$toTweet.inReplyToStatusId;
        // Client name between the tags of the source link
        Regex regex = new Regex(">[A-Z.a-z ]*<");
        String str = $this$toTweet.source;
        Intrinsics.checkNotNullExpressionValue(str, "tweet.source");
        // Only the first match counts, and the class allows just letters, dots and spaces, so a
        // client name containing a digit or hyphen gives no match and via stays "". Example: '<a
        // href="...">Example App</a>' matches '>Example App<'; substring(1) drops the '>' and
        // take(length - 1) drops the '<', leaving 'Example App'.
        MatchResult matchEntire = regex.find(str, 0);
        String via = "";
        if (matchEntire != null) {
            String substring = matchEntire.getValue().substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            int endIndex = substring.length() - 1;
            via = StringsKt.take(substring, endIndex < 0 ? 0 : endIndex);
        }
        String screenName = $this$toTweet.user.screenName;
        Intrinsics.checkNotNullExpressionValue(screenName, "tweet.user.screenName");
        String name = $this$toTweet.user.name;
        Intrinsics.checkNotNullExpressionValue(name, "tweet.user.name");
        boolean verified = $this$toTweet.user.verified;
        String imageUrl = $this$toTweet.user.profileImageUrlHttps;
        Intrinsics.checkNotNullExpressionValue(imageUrl, "tweet.user.profileImageUrlHttps");
        String extractText = extractText($this$toTweet, isRetweet);
        boolean favorite = $this$toTweet.favorited;
        Number number = isRetweet ? retweet.favoriteCount : $this$toTweet.favoriteCount;
        Intrinsics.checkNotNullExpressionValue(number, "if (isRetweet) tweet.ret… else tweet.favoriteCount");
        int favCount = number.intValue();
        boolean retweeted = $this$toTweet.retweeted;
        int retweetCount = $this$toTweet.retweetCount;
        String str2 = $this$toTweet.createdAt;
        Intrinsics.checkNotNullExpressionValue(str2, "tweet.createdAt");
        long date = AppUtils.parseTimestamp(str2);
        com.twitter.sdk.android.core.models.Tweet $this$addMedia$iv = isRetweet ? retweet : $this$toTweet;
        // A tweet without extended entities gets an empty media string; for a retweet, media is
        // read from the retweeted tweet.
        String formatMediaUrls = $this$addMedia$iv.extendedEntities == null ? "" : formatMediaUrls($this$addMedia$iv.extendedEntities.media);
        long retweetId = isRetweet ? retweet.id : 0;
        String retweetedBy = "";
        String alsoScreenName;
        // For a retweet, alsoScreenName and alsoName come from the first user mention in the outer
        // tweet's entities, which must not be null; with no mention, or for an ordinary tweet,
        // both are "".
        if (isRetweet) {
            com.twitter.sdk.android.core.models.Tweet tweet = $this$toTweet;
            List $this$getOrNull$iv = tweet.entities.userMentions;
            Intrinsics.checkNotNullExpressionValue($this$getOrNull$iv, "tweet.entities!!.userMentions");
            MentionEntity mentionEntity = (MentionEntity) CollectionsKt.getOrNull($this$getOrNull$iv, 0);
            if (mentionEntity == null) {
                alsoScreenName = null;
            } else {
                alsoScreenName = mentionEntity.screenName;
            }
            if (alsoScreenName == null) {
                alsoScreenName = "";
            }
        } else {
            alsoScreenName = "";
        }
        String alsoName;
        if (isRetweet) {
            com.twitter.sdk.android.core.models.Tweet tweet2 = $this$toTweet;
            List $this$getOrNull$iv2 = tweet2.entities.userMentions;
            Intrinsics.checkNotNullExpressionValue($this$getOrNull$iv2, "tweet.entities!!.userMentions");
            MentionEntity mentionEntity2 = (MentionEntity) CollectionsKt.getOrNull($this$getOrNull$iv2, 0);
            if (mentionEntity2 == null) {
                alsoName = null;
            } else {
                alsoName = mentionEntity2.name;
            }
            if (alsoName == null) {
                alsoName = "";
            }
        } else {
            alsoName = "";
        }
        // retweetedBy holds the retweeted author's profile image URL, not a name; for other tweets
        // it stays "".
        if (isRetweet) {
            retweetedBy = retweet.user.profileImageUrlHttps;
        }
        Intrinsics.checkNotNullExpressionValue(retweetedBy, "if (isRetweet) tweet.ret…fileImageUrlHttps else \"\"");
        // The quote flag, quoted id, screen name, name, image and text prefer the outer tweet's
        // own quote, then fall back to the quote inside a retweet, else 0 or "". Quoted media is
        // filled only for a direct quote, so a retweeted quote gets "". The outer id is passed as
        // both the first and the fourth argument.
        return new Tweet(_id, userId, replyToId, $this$toTweet.id, via, screenName, name, verified, imageUrl, extractText, "", favorite, favCount, retweeted, retweetCount, 0, 0, date, formatMediaUrls, isRetweet, retweetId, alsoScreenName, alsoName, retweetedBy, "", "", isQuote || isRetweetedQuote, isQuote ? $this$toTweet.quotedStatusId : isRetweetedQuote ? retweet.quotedStatusId : 0, isQuote ? $this$toTweet.quotedStatus.user.screenName : isRetweetedQuote ? retweet.quotedStatus.user.screenName : "", isQuote ? $this$toTweet.quotedStatus.user.name : isRetweetedQuote ? retweet.quotedStatus.user.name : "", isQuote ? $this$toTweet.quotedStatus.user.profileImageUrlHttps : isRetweetedQuote ? retweet.quotedStatus.user.profileImageUrlHttps : "", isQuote ? extractText($this$toTweet.quotedStatus, false) : isRetweetedQuote ? extractText(retweet.quotedStatus, false) : "", isQuote && $this$toTweet.quotedStatus.extendedEntities != null ? formatMediaUrls($this$toTweet.quotedStatus.extendedEntities.media) : "", 0, "", "");
    }

    /**
     * Null gives "". The body is trimDisplayText of the retweeted tweet when isRetweet is set,
     * else of this tweet; if that throws, this outer tweet's raw text is used. The reply and quote
     * steps always read this tweet, while links are read from the retweeted one when isRetweet is
     * set.
     */
    public static final String extractText(com.twitter.sdk.android.core.models.Tweet $this$extractText, boolean isRetweet) {
        if ($this$extractText == null) {
            return "";
        }
        String str;
        try {
            com.twitter.sdk.android.core.models.Tweet tweet = isRetweet ? $this$extractText.retweetedStatus : $this$extractText;
            Intrinsics.checkNotNullExpressionValue(tweet, "if (isRetweet) tweet.retweetedStatus else tweet");
            str = trimDisplayText(tweet);
        } catch (Exception ex) {
            ex.printStackTrace();
            str = $this$extractText.text;
        }
        String inReplyToScreenName = $this$extractText.inReplyToScreenName;
        // A reply to someone other than the author gets '@name ' in front unless the text already
        // starts with '@name', e.g. a reply to 'user' reading 'hi' becomes '@user hi';
        // self-replies are left alone.
        if (inReplyToScreenName != null && !Intrinsics.areEqual(inReplyToScreenName, $this$extractText.user.screenName)) {
            Intrinsics.checkNotNullExpressionValue(str, "text");
            if (!StringsKt.startsWith(str, "@".concat(inReplyToScreenName), false)) {
                StringBuilder append = new StringBuilder().append('@');
                str = append.append(inReplyToScreenName).append(' ').append((Object) str).toString();
            }
        }
        List<UrlEntity> $this$forEach$iv = (isRetweet ? $this$extractText.retweetedStatus : $this$extractText).entities.urls;
        Intrinsics.checkNotNullExpressionValue($this$forEach$iv, "urlMaps");
        if (!$this$forEach$iv.isEmpty()) {
            // Each short link is replaced by its expanded form at every place it occurs, in entity
            // order.
            for (UrlEntity url : $this$forEach$iv) {
                Intrinsics.checkNotNullExpressionValue(str, "text");
                String shortUrl = url.url;
                Intrinsics.checkNotNullExpressionValue(shortUrl, "url.url");
                String expandedUrl = url.expandedUrl;
                Intrinsics.checkNotNullExpressionValue(expandedUrl, "url.expandedUrl");
                str = StringsKt.replace(str, shortUrl, expandedUrl, false);
            }
            Intrinsics.checkNotNullExpressionValue(str, "text");
            // A shortened link may still be left at the end of the text
            if (StringsKt.contains(str, "t.co", false)) {
                // The last space-separated word is taken as a partial link, and the first entity
                // whose short URL starts with it supplies the expanded URL that replaces every
                // occurrence of that word.
                String partialUrl = (String) CollectionsKt.last(StringsKt.split(str, new char[]{' '}, false, 0));
                Iterator<UrlEntity> it = $this$forEach$iv.iterator();
                UrlEntity obj;
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    UrlEntity next = it.next();
                    String str3 = next.url;
                    Intrinsics.checkNotNullExpressionValue(str3, "it.url");
                    if (StringsKt.startsWith(str3, partialUrl, false)) {
                        obj = next;
                        break;
                    }
                }
                UrlEntity finalUrl = obj;
                if (finalUrl != null) {
                    String expandedUrl = finalUrl.expandedUrl;
                    Intrinsics.checkNotNullExpressionValue(expandedUrl, "partialUrl.expandedUrl");
                    str = StringsKt.replace(str, partialUrl, expandedUrl, false);
                }
            }
        }
        if ($this$extractText.quotedStatus != null) {
            // The pattern is the quoted tweet's status permalink, built from its author's screen
            // name and id, followed by any letters, digits, '?' and '=', so a '?s=20' style query
            // goes with it. Only the first match is removed, and the space before it stays.
            String domain = "https://twitter.com/" + $this$extractText.quotedStatus.user.screenName + "/status/" + $this$extractText.quotedStatus.id;
            String quoteRegex = domain + "[A-Za-z0-9?=]*";
            Regex regex = new Regex(quoteRegex);
            Intrinsics.checkNotNullExpressionValue(str, "text");
            MatchResult removeQuote = regex.find(str, 0);
            if (removeQuote != null) {
                IntRange range = removeQuote.getRange();
                str = StringsKt.removeRange(str, range).toString();
            }
        }
        Intrinsics.checkNotNullExpressionValue(str, "text");
        // Order matters: &amp; is undone first, so '&amp;gt;' comes out as '>'.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "&amp;", "&", false), "&gt;", ">", false), "&lt;", "<", false);
    }

    public static final String trimDisplayText(com.twitter.sdk.android.core.models.Tweet $this$trimDisplayText) {
        String fullText = $this$trimDisplayText.text;
        Intrinsics.checkNotNullExpressionValue(fullText, "fullText");
        // Trimming happens only when the text contains 't.co' and displayTextRange has a start and
        // an end; an end equal to the text length means nothing is cut. A null end also enters the
        // block, but the non-null check below then throws, and extractText catches that and uses
        // the raw text.
        if (StringsKt.contains(fullText, "t.co", false) && $this$trimDisplayText.displayTextRange.size() >= 2) {
            int lengthNoLRC = fullText.length();
            Integer displayEnd = $this$trimDisplayText.displayTextRange.get(1);
            if (displayEnd == null || lengthNoLRC != displayEnd.intValue()) {
                int textLength = fullText.length();
                Object obj2 = $this$trimDisplayText.displayTextRange.get(1);
                Intrinsics.checkNotNullExpressionValue(obj2, "displayTextRange[1]");
                int indexOf$default = StringsKt.indexOf(fullText, ' ', ((Number) obj2).intValue(), false);
                // indexOf returns either -1 or an index below the length, so z is simply whether a
                // space follows the range end.
                boolean z = indexOf$default >= 0 && indexOf$default < textLength;
                if (!z) {
                    Object start = $this$trimDisplayText.displayTextRange.get(0);
                    Intrinsics.checkNotNullExpressionValue(start, "displayTextRange[0]");
                    int startIndex = ((Number) start).intValue();
                    Object end = $this$trimDisplayText.displayTextRange.get(1);
                    Intrinsics.checkNotNullExpressionValue(end, "displayTextRange[1]");
                    // With no space after the end, only the display range [start, end) is kept,
                    // e.g. range [0, 10] keeps the first ten characters.
                    String substring = fullText.substring(startIndex, ((Number) end).intValue());
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    fullText = substring;
                } else {
                    // Keep the text up to the first space after the display range
                    int startIndex = ((Number) $this$trimDisplayText.displayTextRange.get(0)).intValue();
                    Object end = $this$trimDisplayText.displayTextRange.get(1);
                    Intrinsics.checkNotNullExpressionValue(end, "displayTextRange[1]");
                    int spaceIndex = StringsKt.indexOf(fullText, ' ', ((Number) end).intValue(), false);
                    // IntRange is inclusive, so the found space is kept and then removed by the
                    // trim below; e.g. 'hi there t.co' with range [0, 2] finds the space at 2,
                    // keeps 'hi ' and trims it to 'hi'.
                    fullText = StringsKt.substring(fullText, new IntRange(startIndex, spaceIndex));
                }
            }
        }
        String str2 = StringsKt.trim((CharSequence) fullText).toString();
        // Cut a cut-off link fragment from the end
        if (StringsKt.endsWith(str2, " h", false) || StringsKt.endsWith(str2, " ht", false)) {
            // IntRange(0, length - 3) keeps length - 2 characters: 'abc h' becomes 'abc', while
            // 'abc ht' becomes 'abc ' with its space kept, since no second trim follows.
            str2 = StringsKt.substring(str2, new IntRange(0, str2.length() - 3));
        }
        return str2;
    }

    /**
     * Same rules and failure handling as formatVideoUrls, except that any type other than video or
     * animated_gif writes its mediaUrlHttps alone, with no ':;:' fields. For example, [photo,
     * animated_gif] gives '<photo url>::video:;:<gif variant>:;:<mediaUrlHttps>:;:1:1:;:true'.
     */
    public static final String formatMediaUrls(List<? extends MediaEntity> list) {
        if (list == null) {
            return "";
        }
        try {
            if (!list.isEmpty()) {
                String mediaString = "";
                int i = list.size();
                int i2 = 0;
                while (i2 < i) {
                    if (i2 > 0) {
                        mediaString = mediaString + "::";
                    }
                    StringBuilder append = new StringBuilder().append(mediaString);
                    if (Intrinsics.areEqual(list.get(i2).type, "video")) {
                        MediaEntity.Size videoSize = (Albatross.dataSaver ? list.get(i2).sizes.small : list.get(i2).sizes.large);
                        List<VideoInfo.Variant> variants = list.get(i2).videoInfo.variants;
                        Intrinsics.checkNotNullExpressionValue(variants, "variants");
                        // Prefer the variant whose URL carries the wanted resolution
                        Iterator<VideoInfo.Variant> it = variants.iterator();
                        VideoInfo.Variant match;
                        while (true) {
                            if (!it.hasNext()) {
                                match = null;
                                break;
                            }
                            VideoInfo.Variant variant = it.next();
                            String url = variant.url;
                            Intrinsics.checkNotNullExpressionValue(url, "url.url");
                            if (StringsKt.contains(url, videoSize.w + "x" + videoSize.h, false)) {
                                match = variant;
                                break;
                            }
                        }
                        int videoIndex = variants.indexOf(match);
                        if (videoIndex == -1) {
                            videoIndex = 0;
                        }
                        mediaString = append.append(list.get(i2).type).append(":;:").append(list.get(i2).videoInfo.variants.get(videoIndex).url).append(":;:").append(list.get(i2).mediaUrlHttps).append(":;:").append(list.get(i2).videoInfo.aspectRatio.get(0)).append(":").append(list.get(i2).videoInfo.aspectRatio.get(1)).append(":;:").append(false).toString();
                    } else if (!Intrinsics.areEqual(list.get(i2).type, "animated_gif")) {
                        mediaString = append.append(list.get(i2).mediaUrlHttps).toString();
                    } else {
                        mediaString = append.append("video:;:").append(list.get(i2).videoInfo.variants.get(0).url).append(":;:").append(list.get(i2).mediaUrlHttps).append(":;:").append(1).append(":").append(1).append(":;:").append(true).toString();
                    }
                    i2++;
                }
                return mediaString;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }
}
