/*
 * Hosts the preferences screen: onCreate logs an analytics event, inflates the app-bar layout,
 * makes its toolbar the support action bar and places a new SettingsFragment in the
 * preference_screen container. The toolbar navigation button, the back press and the home menu
 * item each finish with RESULT_OK and a "REFRESH" extra copied from the fragment's prefsChanged
 * flag, so the caller can tell whether a setting changed. The toolbar menu can also clear the
 * popupLogs preference and open the experimental settings dialog, or start the unlock flow when
 * getUnlocked() is false.
 */
package com.solvonex.mowen.albatross.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.preference.PreferenceManager;

import app.binding2.AbstractAppBarBinding;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;
import app.settings2.ExperimentalSettingsDialog;
import app.settings2.SettingsFragment;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;

/**
 * An activity containing a single SettingsFragment used to display user preferences.
 */
public final class SettingsActivity extends BaseActivity {

    /** The primary UI of this Activity. */
    public AbstractAppBarBinding binding;
    /** The Fragment to show when on the Settings Activity. */
    public SettingsFragment fragment;

    /**
     * Sets up the UI.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAnalytics().firebase.logEvent("prefs_open", Bundle.EMPTY);

        prepareWindow();
        // Inflated with no parent and not attached, because the root view is handed to
        // setContentView on the next line.
        this.binding = (AbstractAppBarBinding) androidx.databinding.DataBindingUtil.inflate(this.getLayoutInflater(),
                R.layout.activity_settings, null, false, null);
        // getBinding() only returns the field, so it stays null until the inflate above has run.
        setContentView(this.getBinding().getRoot());
        ThemeUtils.applyThemeToBinding(this, this.getBinding());
        ViewUtilsKt.applyBindingInsets(this.getBinding());
        // The fragment field is read only when the button is clicked, and by then the end of
        // onCreate has assigned it.
        this.getBinding().toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("REFRESH", fragment.prefsChanged);
            this.setResult(RESULT_OK, intent);
            this.finishAfterTransition();
        });

        // Making the toolbar the support action bar is what routes its menu and home clicks to
        // onCreateOptionsMenu and onOptionsItemSelected.
        getDelegate().setSupportActionBar(this.getBinding().toolbar);

        this.fragment = new SettingsFragment();
        final androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace rather than add, so after a recreation any restored fragment in the
        // container is swapped for this new instance, which is the one the fragment field points
        // at when prefsChanged is read.
        transaction.replace(R.id.preference_screen, this.fragment);
        transaction.commit();
    }

    /**
     * Returns to the caller whether any setting was changed in the SettingsFragment.
     */
    @Override
    public final void onBackPressed() {
        // Builds the same result as the toolbar navigation button, so the caller sees the flag
        // whichever way the user leaves.
        final Intent intent = new Intent();
        intent.putExtra("REFRESH", this.fragment.prefsChanged);
        this.setResult(RESULT_OK, intent);
        this.finishAfterTransition();
    }

    /**
     * Inflates toolbar menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Handles toolbar click events.
     *
     * @param item the MenuItem that was clicked
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                final Intent intent = new Intent();
                intent.putExtra("REFRESH", this.fragment.prefsChanged);
                this.setResult(RESULT_OK, intent);
                this.finishAfterTransition();
                break;
            case R.id.action_toggle_logs:
                // The file name packageName + "_preferences" with mode 0 (private) is the file
                // PreferenceManager uses for its defaults; apply() writes it in the background.
                final SharedPreferences prefs = getSharedPreferences(
                        getPackageName() + "_preferences", 0);
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("popupLogs", false);
                editor.apply();
                break;
            case R.id.action_experiment:
                // The dialog is shown only when getUnlocked() reports true; otherwise the user is
                // sent into startUnlock() instead.
                if (getUnlocked()) {
                    final ExperimentalSettingsDialog dialog = new ExperimentalSettingsDialog(this);
                    dialog.show(this.getSupportFragmentManager(), "Experimental Settings");
                } else {
                    this.startUnlock();
                }
                break;
            default:
                // Items not handled here return the superclass result instead of true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Logs the unlock request and starts the unlock flow.
     *
     * @param view the clicked view
     */
    public final void unlock(final View view) {
        // Unlike the menu path, this entry logs a prefs_unlock event before starting the same
        // unlock flow.
        this.getAnalytics().firebase.logEvent("prefs_unlock", Bundle.EMPTY);
        this.startUnlock();
    }

    @Override
    public final AbstractAppBarBinding getBinding() {
        return this.binding;
    }
}
