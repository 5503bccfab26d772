/*
 * Builds a filter dialog from a data-bound checkbox layout, with an upper-cased okay button and a
 * cancel button, then sets five checkboxes from a starting Filter. The constructor only creates
 * the dialog, and the caller shows it through the public dialog field. The target callback goes,
 * together with this instance, to the positive button's listener; the negative button gets no
 * listener.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding2.CheckBoxesBinding;
import app.dm.ui.DialogButtonListener;
import app.misc.ThemeUtils;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.search.Filter;

import java.util.Locale;

public final class FilterDialog {
    public final CheckBoxesBinding binding;
    public final AlertDialog dialog;

    public FilterDialog(final Context context, Filter startingFilter, final kotlin.jvm.functions.Function1<Filter, kotlin.Unit> target) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // No parent is passed and nothing is attached, because the root view goes to the dialog
        // builder next rather than into a view group.
        CheckBoxesBinding inflated = (CheckBoxesBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_filter, null, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), null, false)");
        this.binding = inflated;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(this.binding.getRoot());
        String string = context.getString(R.string.action_okay);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.action_okay)");
        // Locale.ROOT keeps the casing the same on every device locale, so a letter such as i does
        // not turn into a locale-specific capital.
        String upperCase = string.toUpperCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        builder.setPositiveButton(upperCase, new DialogButtonListener(1, target, this));
        // negative button: cancel text without a listener
        String cancel = context.getString(android.R.string.cancel);
        // With a null listener the button only dismisses the dialog, so the target callback is not
        // reached on cancel.
        builder.setNegativeButton(cancel, null);
        AlertDialog create = builder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "Builder(context)\n       …, null)\n        .create()");
        this.dialog = create;
        ThemeUtils.applyThemeToBinding(context, this.binding);
        // Both checkBox4 and checkBox3 come from the single content value, and each is cleared by
        // one value: content 1 leaves checkBox4 checked and checkBox3 cleared, content 2 does the
        // reverse, and any other value checks both.
        this.binding.checkBox4.setChecked(startingFilter.getContent() != 2);
        this.binding.checkBox3.setChecked(startingFilter.getContent() != 1);
        this.binding.checkBox5.setChecked(startingFilter.getVerified());
        this.binding.checkBox1.setChecked(startingFilter.getMedia());
        this.binding.checkBox2.setChecked(startingFilter.getRetweets());
    }
}
