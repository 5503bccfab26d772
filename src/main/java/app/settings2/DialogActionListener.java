/*
 * A single dialog click listener that serves two actions chosen by the action code. Code 0 opens
 * the app's store listing from the about screen, and any other code quotes the tweet held by a
 * retweet dialog. The target object is cast to the type its action expects, so a mismatched pair
 * throws ClassCastException on click.
 */
package app.settings2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.tweet.ui.RetweetDialog;

import com.solvonex.mowen.albatross.settings.DeveloperAboutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0: {
                // The about activity serves as the context that launches the view intent.
                Context context = (DeveloperAboutActivity) obj;
                int defaultFlag = DeveloperAboutActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Prefer the store app, fall back to the web listing
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.albatross");
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException unused) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.albatross");
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                return;
            }
            default: {
                RetweetDialog retweetDialog = (RetweetDialog) obj;
                Intrinsics.checkNotNullParameter(retweetDialog, "this$0");
                // The dialog passes the id of the tweet it currently holds.
                retweetDialog.quoteTweetWithId(retweetDialog.tweet.id);
                return;
            }
        }
    }

    public DialogActionListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
