package app.compose;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputEditText;
import com.twitter.sdk.android.core.models.User;

import app.store.ChildViews;
import internal.Intrinsics;
import text.StringUtils2;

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
        Intrinsics.checkNotNullParameter("this$0", entityParseHelper);
        TextInputEditText input = entityParseHelper.input;
        String str = partial;
        Intrinsics.checkNotNullParameter("$partial", str);
        ArrayList arrayList = suggestions;
        Intrinsics.checkNotNullParameter("$suggestions", arrayList);
        ListPopupWindow listPopupWindow = popup;
        Intrinsics.checkNotNullParameter("$this_apply", listPopupWindow);
        try {
            String sequence = StringUtils2.replaceRange(String.valueOf(input.getText()), ChildViews.textRange(start, str.length() + start)).toString();
            StringBuilder sb = new StringBuilder();
            sb.append(sequence);
            sb.append("@");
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
