package app.search;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.d_2;
import androidx.databinding.ViewDataBinding;

import app.binding2.CheckBoxesBinding;
import app.dm.ui.DialogButtonListener;
import app.misc.ThemeUtils;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.search.Filter;

import java.util.Locale;

public final class FilterDialog {
    public final CheckBoxesBinding binding;
    public final d_2 dialog;

    public FilterDialog(final Context context, Filter startingFilter, final DialogTarget target) {
        super();
        oc.i_2.e("context", context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        CheckBoxesBinding inflated = (CheckBoxesBinding) ViewDataBinding.h(layoutInflater, R.layout.dialog_filter, null, false, null);
        oc.i_2.d("inflate(LayoutInflater.from(context), null, false)", inflated);
        this.binding = inflated;
        d_2.a_2 builder = new d_2.a_2(context)
                .setView(this.binding.e_3);
        String string = context.getString(R.string.action_okay);
        oc.i_2.d("context.getString(R.string.action_okay)", string);
        // Locale.ROOT keeps the upper-casing the same on every device locale, so a locale such as
        // Turkish cannot change letters like i.
        String upperCase = string.toUpperCase(Locale.ROOT);
        oc.i_2.d("this as java.lang.String).toUpperCase(Locale.ROOT)", upperCase);
        builder.a(upperCase, new DialogButtonListener(1, target, this));
        // negative button: cancel text without a listener
        String cancel = context.getString(android.R.string.cancel);
        AlertController.b_2 params = builder.a;
        params.i = cancel;
        params.j = null;
        d_2 create = builder.create();
        oc.i_2.d("Builder(context)\n       …, null)\n        .create()", create);
        this.dialog = create;
        // Theming is applied to the binding after the dialog is built and before the checkboxes
        // are set.
        ThemeUtils.applyThemeToBinding(context, this.binding);
        // Content 2 leaves checkBox4 unchecked and content 1 leaves checkBox3 unchecked. Any other
        // value checks both boxes.
        this.binding.checkBox4.setChecked(startingFilter.getContent() != 2);
        this.binding.checkBox3.setChecked(startingFilter.getContent() != 1);
        this.binding.checkBox5.setChecked(startingFilter.getVerified());
        this.binding.checkBox1.setChecked(startingFilter.getMedia());
        this.binding.checkBox2.setChecked(startingFilter.getRetweets());
    }
}
