/*
 * Formats tweet data for display: expanded and linkified profile text, short counts such as
 * "1.5k", plural count labels, poll percentages and compact relative times. formatNumber2 supplies
 * the short count used by the four count labels and by formatNumber and formatCount.
 * buildRelativeFormatter picks the single time unit that timeAgo and formatTimestamp print. Every
 * method is static and the class has no fields.
 */
package app.binding;

import kotlin.math.MathKt;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import app.util.AppUtils;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.poll.PollOption;
import com.twitter.sdk.android.core.models.UrlEntity;
import com.twitter.sdk.android.core.models.UserEntities;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class TweetFormatter {
    /**
     * A null text gives an empty span; otherwise the text is wrapped in double quotes, so the
     * string handed to AppUtils.linkify starts and ends with a quote mark.
     */
    public static final Spannable linkify(String text, UserEntities userEntities) {
        UserEntities.UrlEntities urlEntities;
        if (text == null) {
            return new SpannableString("");
        }
        String quoted = "\"" + text + "\"";
        // Only the URL entities of the profile description are applied; in list order, every
        // occurrence of each short url is replaced by its expandedUrl, matching case exactly.
        if (userEntities != null && (urlEntities = userEntities.description) != null && urlEntities.urls != null) {
            for (UrlEntity urlEntity : urlEntities.urls) {
                quoted = kotlin.text.StringsKt.replace(quoted, urlEntity.url, urlEntity.expandedUrl, false);
            }
        }
        return AppUtils.linkify(quoted);
    }

    /**
     * Values above 1000 are cut down, not rounded, to tenths of a thousand or a million. For
     * example, 1,990 gives tenths 19 and "1.9k", while 1,250,000 gives "1.2m". The thresholds are
     * strict, so exactly 1000 prints "1000" and exactly 1,000,000 prints "1000k"; zero and
     * negative numbers print as plain integers.
     */
    public static String formatNumber2(int number) {
        String valueOf;
        char suffix;
        StringBuilder builder;
        if (number > 1000000) {
            int tenthsOfMillions = number / 100000;
            // One decimal place only for small, non-whole amounts
            if (!(tenthsOfMillions >= 1000 || tenthsOfMillions / 10.0d == tenthsOfMillions / 10)) {
                valueOf = String.valueOf(tenthsOfMillions / 10.0d);
            } else {
                valueOf = String.valueOf(tenthsOfMillions / 10);
            }
            builder = new StringBuilder();
            builder.append(valueOf);
            suffix = 'm';
        } else if (number > 1000) {
            int tenthsOfThousands = number / 100;
            // The same rule applies at thousands scale, where the decimal survives only below 10k:
            // 9,999 gives tenths 99 and "9.9k", while 10,500 gives tenths 105 and "10k".
            if (!(tenthsOfThousands >= 100 || tenthsOfThousands / 10.0d == tenthsOfThousands / 10)) {
                valueOf = String.valueOf(tenthsOfThousands / 10.0d);
            } else {
                valueOf = String.valueOf(tenthsOfThousands / 10);
            }
            builder = new StringBuilder();
            builder.append(valueOf);
            suffix = 'k';
        } else {
            if (number == 0) {
                return "0";
            }
            return String.valueOf(number);
        }
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Picks exactly one unit from the size of the gap: seconds under a minute, minutes under an
     * hour, hours under a day, days under a week, otherwise weeks. A negative gap, meaning a
     * future time, falls into seconds. Only that field is printed, so 90 minutes (5,400,000 ms)
     * selects hours and prints "1h", dropping the 30 minutes.
     */
    public static PeriodFormatter buildRelativeFormatter(long deltaMillis) {
        PeriodFormatterBuilder periodFormatterBuilder = new PeriodFormatterBuilder();
        PeriodFormatterBuilder unitBuilder;
        String suffix;
        if (deltaMillis < 60000L) {
            unitBuilder = periodFormatterBuilder.appendSeconds();
            suffix = "s";
        } else if (deltaMillis < 3600000L) {
            unitBuilder = periodFormatterBuilder.appendMinutes();
            suffix = "m";
        } else if (deltaMillis < 86400000L) {
            unitBuilder = periodFormatterBuilder.appendHours();
            suffix = "h";
        } else if (deltaMillis < 604800000L) {
            unitBuilder = periodFormatterBuilder.appendDays();
            suffix = "d";
        } else {
            unitBuilder = periodFormatterBuilder.appendWeeks();
            suffix = "w";
        }
        unitBuilder.appendSuffix(suffix);
        PeriodFormatter formatter = periodFormatterBuilder.toFormatter();
        Intrinsics.checkNotNullExpressionValue(formatter, "PeriodFormatterBuilder()\u2026  toFormatter()\n        }");
        return formatter;
    }

    /**
     * The plural form is chosen from the raw amount while the shown number is the short form, so
     * 1500 selects the plural for 1500 but displays "1.5k"; the quote, reply and retweet labels
     * work the same way.
     */
    public static final String formatLikes(Context context, int amount) {
        Intrinsics.checkNotNullParameter(context, "context");
        String quantityString = context.getResources().getQuantityString(R.plurals.format_like, amount, formatNumber2(amount));
        Intrinsics.checkNotNullExpressionValue(quantityString, "context.resources.getQua\u2026unt, formatNumber(count))");
        return quantityString;
    }

    /**
     * Returns a share from 0 to 1, e.g. 3 of 4 votes gives 0.75; a null option or a zero total
     * gives 0 instead of dividing by zero.
     */
    public static final float getVoteFraction(PollOption pollOption) {
        return pollOption != null && pollOption.getTotalVotes() != 0 ? pollOption.getVotes() / ((float) pollOption.getTotalVotes()) : 0.0f;
    }

    /**
     * Rounds to the nearest whole percent, so 1 of 3 votes (33.3) gives "33%" and 2 of 3 gives
     * "67%"; a zero total gives "0%" and a null option gives an empty string.
     */
    public static final String getVotePercent(PollOption pollOption) {
        String percent;
        String result = "";
        if (pollOption != null) {
            if (pollOption.getTotalVotes() != 0) {
                percent = MathKt.roundToInt((float) pollOption.getVotes() * 100.0d / (float) pollOption.getTotalVotes()) + "%";
            } else {
                percent = "0%";
            }
            if (percent != null) {
                result = percent;
            }
        }
        return result;
    }

    public static final String formatQuotes(Context context, int amount) {
        Intrinsics.checkNotNullParameter(context, "context");
        String quantityString = context.getResources().getQuantityString(R.plurals.format_quote, amount, formatNumber2(amount));
        Intrinsics.checkNotNullExpressionValue(quantityString, "context.resources.getQua\u2026unt, formatNumber(count))");
        return quantityString;
    }

    public static final String formatReplies(Context context, int amount) {
        Intrinsics.checkNotNullParameter(context, "context");
        String quantityString = context.getResources().getQuantityString(R.plurals.format_reply, amount, formatNumber2(amount));
        Intrinsics.checkNotNullExpressionValue(quantityString, "context.resources.getQua\u2026unt, formatNumber(count))");
        return quantityString;
    }

    public static final String formatRetweets(Context context, int amount) {
        Intrinsics.checkNotNullParameter(context, "context");
        String quantityString = context.getResources().getQuantityString(R.plurals.format_retweet, amount, formatNumber2(amount));
        Intrinsics.checkNotNullExpressionValue(quantityString, "context.resources.getQua\u2026unt, formatNumber(count))");
        return quantityString;
    }

    public static final String timeAgo(long post) {
        DateTime dateTime = new DateTime();
        long millis = dateTime.getMillis() - post;
        PeriodFormatter formatter = buildRelativeFormatter(millis);
        // Years and months are removed from the period type so long gaps are counted in weeks: 40
        // days selects the weeks unit, the period is 5 weeks and 5 days, and "5w" is printed.
        String print = formatter.print(new Period(new DateTime(post), dateTime, PeriodType.standard().withYearsRemoved().withMonthsRemoved()));
        Intrinsics.checkNotNullExpressionValue(print, "DateTime().let { getForm\u2026od(DateTime(post), it)) }");
        return print;
    }

    /** A count as the profile header shows it (the same short form as formatCount). */
    public static final String formatNumber(int count) {
        return formatNumber2(count);
    }

    public static final String formatCount(int count) {
        return formatNumber2(count);
    }

    public static final String formatTimestamp(Context context, long post, boolean useDateFormat) {
        String formatRelativeDate;
        Intrinsics.checkNotNullParameter(context, "context");
        // With useDateFormat the text comes from AppUtils.formatRelativeDate; otherwise the else
        // branch produces the same single-unit relative text as timeAgo.
        if (useDateFormat) {
            formatRelativeDate = AppUtils.formatRelativeDate(post, context);
        } else {
            DateTime dateTime = new DateTime();
            long millis = dateTime.getMillis() - post;
            PeriodFormatter formatter = buildRelativeFormatter(millis);
            formatRelativeDate = formatter.print(new Period(new DateTime(post), dateTime, PeriodType.standard().withYearsRemoved().withMonthsRemoved()));
            Intrinsics.checkNotNullExpressionValue(formatRelativeDate, "DateTime().let { getForm\u2026od(DateTime(post), it)) }");
        }
        return formatRelativeDate;
    }
}
