package app.compose;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputEditText;

import app.store.ChildViews;
import internal.Intrinsics;
import text.StringUtils2;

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
        Intrinsics.checkNotNullParameter("this$0", entityParseHelper);
        TextInputEditText input = entityParseHelper.input;
        String str = partial;
        Intrinsics.checkNotNullParameter("$partial", str);
        List list = choices;
        Intrinsics.checkNotNullParameter("$it", list);
        ListPopupWindow listPopupWindow = popup;
        Intrinsics.checkNotNullParameter("$this_apply", listPopupWindow);
        try {
            String sequence = StringUtils2.replaceRange(String.valueOf(input.getText()), ChildViews.textRange(start, str.length() + start)).toString();
            StringBuilder sb = new StringBuilder();
            sb.append(sequence);
            sb.append("#");
            sb.append((String) list.get(i));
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
