/*
 * Hosts one direct-message conversation inside a notification bubble. It inflates the mini
 * conversation layout, sets it as content, themes it, and on first creation places a
 * DmConvoFragment in it for the id from the launching intent.
 */
package com.solvonex.mowen.albatross.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.ui2.BaseActivity;
import app.binding2.ChatBinding;
import app.misc.ThemeUtils;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.dms.DmConvoFragment;

public final class BubbleActivity extends BaseActivity {
    public ChatBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, then passed to setContentView so its root becomes the
        // activity's view.
        binding = (ChatBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.activity_mini_conversation, null, false);
        setContentView(binding.getRoot());
        ThemeUtils.applyThemeToBinding(this, binding);
        // The bubble shows the conversation its notification names (extra RECIPIENT_ID). No name
        // is passed, so the conversation takes its title from the user lookup.
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragment, and replacing it
            // again would swap it for a fresh one and lose its state.
            Bundle arguments = new Bundle();
            // A missing extra yields -1 as the conversation id.
            arguments.putLong("ID", getIntent().getLongExtra("RECIPIENT_ID", -1L));
            arguments.putBoolean("IS_FOLDABLE", true);
            DmConvoFragment conversation = new DmConvoFragment();
            conversation.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.mini_conversation, conversation).commit();
        }
    }

    /**
     * Returns the binding set in onCreate, which is null before onCreate runs.
     */
    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }
}
