/*
 * Replaces a partly typed hashtag in the host's input field with the suggestion tapped in a popup.
 * Everything the tap needs is captured at construction. On a tap the text is rebuilt, the cursor
 * is moved to its end and the popup is closed.
 */
package app.compose;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class HashtagClickListener implements AdapterView.OnItemClickListener {
    public final EntityParseHelper host;
    public final int start;
    public final String partial;
    public final List choices;
    public final ListPopupWindow popup;

    public HashtagClickListener(EntityParseHelper entityParseHelper, int i, String str, List list, ListPopupWindow listPopupWindow) {
        this.host = entityParseHelper;
        this.start = i;
        this.partial = str;
        this.choices = list;
        this.popup = listPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        EntityParseHelper entityParseHelper = host;
        Intrinsics.checkNotNullParameter(entityParseHelper, "this$0");
        TextInputEditText input = entityParseHelper.input;
        String str = partial;
        Intrinsics.checkNotNullParameter(str, "$partial");
        List list = choices;
        Intrinsics.checkNotNullParameter(list, "$it");
        ListPopupWindow listPopupWindow = popup;
        Intrinsics.checkNotNullParameter(listPopupWindow, "$this_apply");
        try {
            // With text "hi #fo", start 3 and partial "#fo", offsets 3 to 5 are cut, leaving "hi
            // ". An empty partial cuts nothing. A cut or a row position out of range throws into
            // the catch and leaves the text as it was.
            String sequence = StringsKt.removeRange((CharSequence) String.valueOf(input.getText()), RangesKt.until(start, str.length() + start)).toString();
            StringBuilder sb = new StringBuilder();
            sb.append(sequence);
            sb.append("#");
            // Any leading "#" on the choice is stripped so exactly one is written: "#food" gives
            // "hi #food ". Text that followed the partial stays in place, and the tag goes at the
            // very end.
            sb.append(StringsKt.removePrefix((String) list.get(i), (CharSequence) "#"));
            sb.append(" ");
            String sb2 = sb.toString();
            input.setText(sb2);
            input.setSelection(sb2.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so the popup closes even when the rewrite failed.
        listPopupWindow.dismiss();
    }
}
