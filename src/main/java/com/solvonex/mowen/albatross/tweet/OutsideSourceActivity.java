/*
 * Routes a link that opened the app from outside to the matching screen, then closes itself. The
 * launch intent's URI goes down one of four paths. A redirect wrapper is URL-decoded and searched
 * for an embedded status URL. A status link starts ViewTweetActivity with a numeric "ID" extra. A
 * bare profile URL starts ProfileActivity with a "TAG" extra. Anything else is opened in the
 * browser through LinkUtils.
 */
package com.solvonex.mowen.albatross.tweet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.misc.LinkUtils;

import com.solvonex.mowen.albatross.discussion.ViewTweetActivity;
import com.solvonex.mowen.albatross.profile.ProfileActivity;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class OutsideSourceActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            Uri data;
            long tweetId;
            super.onCreate(savedInstanceState);
            Intent launchIntent = getIntent();
            // With no intent, or an intent without data, nothing is started and the activity only
            // finishes.
            if (launchIntent == null) {
                data = null;
            } else {
                data = launchIntent.getData();
            }
            if (data != null) {
                // The false argument makes the prefix check case-sensitive. In a redirect wrapper
                // the target is percent-encoded, so the whole string is decoded before searching.
                if (StringsKt.startsWith(data.toString(), "https://twitter.com/i/redirect?url=", false)) {
                    // find scans anywhere in the decoded string. For example
                    // "...?url=https%3A%2F%2Ftwitter.com%2Fjack%2Fstatus%2F20" decodes to contain
                    // ".../jack/status/20", which gives ID 20.
                    MatchResult matchEntire = new Regex("https://twitter.com/[A-Za-z0-9_]*/status/[0-9]*").find(URLDecoder.decode(data.toString(), "UTF-8"), 0);
                    // If no embedded status URL is found, nothing is started, but finish still
                    // runs.
                    if (matchEntire != null) {
                        Uri tweetUri = Uri.parse(matchEntire.getValue());
                        Intent viewTweetIntent = new Intent(this, ViewTweetActivity.class);
                        String lastPathSegment = tweetUri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            // toLongOrNull yields null for non-digits or values beyond the long
                            // range, and those become ID 0.
                            Long parsedId = StringsKt.toLongOrNull(lastPathSegment);
                            if (parsedId == null) {
                                tweetId = 0;
                            } else {
                                tweetId = parsedId.longValue();
                            }
                        } else {
                            tweetId = 0;
                        }
                        viewTweetIntent.putExtra("ID", tweetId);
                        startActivity(viewTweetIntent);
                    }
                } else {
                    String uri = data.toString();
                    // find matches "/status/" or "/statuses/" anywhere in the URI, including the
                    // query.
                    if (!Pattern.compile("/status(es)?/").matcher(uri).find()) {
                        String link = data.toString();
                        Pattern profilePattern = Pattern.compile("https://twitter.com/[A-Za-z0-9_]*");
                        if (profilePattern.matcher(link).matches()) {
                            Intent profileIntent = new Intent(this, ProfileActivity.class);
                            profileIntent.putExtra("TAG", data.getLastPathSegment());
                            startActivity(profileIntent);
                        } else {
                            Uri fallbackUri = getIntent().getData();
                            if (fallbackUri != null) {
                                LinkUtils.openLinkInBrowser(this, fallbackUri);
                            }
                        }
                    } else {
                        Intent statusIntent = new Intent(this, ViewTweetActivity.class);
                        // This reads the id from the segment after "status", so for a link like
                        // ".../status/123" the ID extra is 123.
                        List<String> pathSegments = data.getPathSegments();
                        int statusIndex = pathSegments.indexOf("status");
                        String statusSegment = statusIndex >= 0 && statusIndex + 1 < pathSegments.size() ? pathSegments.get(statusIndex + 1) : data.getLastPathSegment();
                        if (statusSegment != null) {
                            Long statusId = StringsKt.toLongOrNull(statusSegment);
                            if (statusId == null) {
                                tweetId = 0;
                            } else {
                                tweetId = statusId.longValue();
                            }
                        } else {
                            tweetId = 0;
                        }
                        statusIntent.putExtra("ID", tweetId);
                        startActivity(statusIntent);
                    }
                }
            }
            // Runs on every path, including when nothing was started, so this screen never stays
            // on the back stack.
            finish();
        } catch (Throwable throwable) {
            // Exceptions from decoding, super.onCreate or startActivity surface unwrapped. The
            // outer throw is never reached and only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable (such as the checked one from URLDecoder.decode) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, and T is inferred as unchecked at the call site, so no
        // throws clause spreads to onCreate.
        throw (T) thrown;
    }
}
