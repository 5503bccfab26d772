/*
 * Replaces a partly typed mention in the host's input field with the screen name of the user
 * tapped in a suggestion popup. The offset, partial, suggestions and popup are captured when the
 * listener is built. A tap rewrites the text, puts the cursor at the end and dismisses the popup,
 * even if the rewrite threw.
 */
package app.compose;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputEditText;
import com.twitter.sdk.android.core.models.User;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class MentionClickListener implements AdapterView.OnItemClickListener {
    public final EntityParseHelper host;
    public final int start;
    public final String partial;
    public final ArrayList suggestions;
    public final ListPopupWindow popup;

    public MentionClickListener(EntityParseHelper entityParseHelper, int i, String str, ArrayList arrayList, ListPopupWindow listPopupWindow) {
        this.host = entityParseHelper;
        this.start = i;
        this.partial = str;
        this.suggestions = arrayList;
        this.popup = listPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        EntityParseHelper entityParseHelper = host;
        Intrinsics.checkNotNullParameter(entityParseHelper, "this$0");
        TextInputEditText input = entityParseHelper.input;
        String str = partial;
        Intrinsics.checkNotNullParameter(str, "$partial");
        ArrayList arrayList = suggestions;
        Intrinsics.checkNotNullParameter(arrayList, "$suggestions");
        ListPopupWindow listPopupWindow = popup;
        Intrinsics.checkNotNullParameter(listPopupWindow, "$this_apply");
        try {
            // Cuts from start up to start plus the partial's length, so "hey @jo" with start 4 and
            // partial "@jo" becomes "hey ". Anything typed after the partial stays, and the
            // mention is added after it. An out-of-range cut is caught and leaves the text
            // unchanged.
            String sequence = StringsKt.removeRange((CharSequence) String.valueOf(input.getText()), RangesKt.until(start, str.length() + start)).toString();
            StringBuilder sb = new StringBuilder();
            sb.append(sequence);
            sb.append("@");
            // The tapped row's position indexes suggestions directly, so the list must be in the
            // popup's row order. "jo" as the screen name yields "hey @jo ".
            sb.append(((User) arrayList.get(i)).screenName);
            sb.append(" ");
            String sb2 = sb.toString();
            input.setText(sb2);
            input.setSelection(sb2.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        listPopupWindow.dismiss();
    }
}
