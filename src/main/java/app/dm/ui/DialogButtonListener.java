/*
 * One click listener serves two dialogs, chosen by mode. Mode 0 submits the users chosen in a
 * ChooseUsersDialog. Any other mode reads a FilterDialog's check boxes into a Filter and hands it
 * to a listener. The roles of target and extra swap between modes, so the constructor arguments
 * must match the mode, or the casts in onClick throw ClassCastException.
 */
package app.dm.ui;

import android.content.DialogInterface;

import app.binding2.CheckBoxesBinding;
import app.search.FilterDialog;

import com.solvonex.mowen.albatross.search.Filter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    /**
     * The which argument is ignored, so every button this listener is attached to behaves the
     * same.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type;
        int mode = this.mode;
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                ChooseUsersDialog chooseUsersDialog = (ChooseUsersDialog) target;
                Function0 function0 = (Function0) extra;
                Intrinsics.checkNotNullParameter(chooseUsersDialog, "this$0");
                Intrinsics.checkNotNullParameter(function0, "$onUserAdded");
                // Submission runs on the default dispatcher in the dialog's scope, and onClick
                // returns at once.
                BuildersKt.launch(chooseUsersDialog, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) new AddUsersSubmit(chooseUsersDialog, function0, null));
                return;
            default:
            {
                Function1 function1 = (Function1) target;
                FilterDialog filterDialog = (FilterDialog) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$listener");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterDialog, "this$0");
                CheckBoxesBinding checkBoxesBinding = filterDialog.binding;
                // Filter type comes from two boxes. checkBox3 off gives 1. checkBox3 on with
                // checkBox4 off gives 2. Both on gives 0. For example, checkBox3 checked and
                // checkBox4 unchecked yields type 2.
                if (checkBoxesBinding.checkBox3.isChecked()) {
                    type = !checkBoxesBinding.checkBox4.isChecked() ? 2 : 0;
                } else {
                    type = 1;
                }
                // The remaining Filter arguments come from checkBox5, checkBox1 and checkBox2, in
                // that order.
                function1.invoke(new Filter(type, checkBoxesBinding.checkBox5.isChecked(), checkBoxesBinding.checkBox1.isChecked(), checkBoxesBinding.checkBox2.isChecked()));
                return;
            }
        }
    }

    public DialogButtonListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
}
