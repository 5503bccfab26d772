/*
 * Shows the about screen and wires its four actions. onCreate stops at once when getReady() is
 * false; otherwise it inflates the layout, makes it the content view, applies the theme and sets a
 * click listener on each of four views. Rate and thanks each open an alert dialog, share opens a
 * text chooser, and sources opens a dialog whose list is an InformationAdapter over SOURCES.
 * getBinding returns the binding that onCreate stored.
 */
package com.solvonex.mowen.albatross.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AboutBinding;
import app.binding2.DeveloperAboutItemBinding;
import app.settings2.DialogActionListener;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;

import java.util.Arrays;
import java.util.List;

/**
 * The about screen: the developer and the app, with rating, sharing, thanks and the open source
 * pieces the app is built on.
 */
public final class DeveloperAboutActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned only when onCreate gets past getReady(). If onCreate returns early, the field stays
     * null and getBinding returns null.
     */
    public AboutBinding binding;

    /** One row of the sources list: a title and what it is. */
    public static final class Information {
        public final String title;
        public final String description;

        public Information(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Arrays.asList gives a fixed-size list, so rows cannot be added to or removed from it. The
     * sources dialog shows exactly these seven entries, in this order.
     */
    public static final List<Information> SOURCES = Arrays.asList(
            new Information("AndroidX", "Jetpack libraries, Apache License 2.0"),
            new Information("Material Components", "Material design views, Apache License 2.0"),
            new Information("Kotlin coroutines", "Asynchronous code, Apache License 2.0"),
            new Information("Retrofit and OkHttp", "HTTP client, Apache License 2.0"),
            new Information("Gson", "JSON parsing, Apache License 2.0"),
            new Information("Coil", "Image loading, Apache License 2.0"),
            new Information("ProcessPhoenix", "App restart, Apache License 2.0"));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not ready, nothing is inflated and no content view or listener is
        // set.
        if (!getReady()) {
            return;
        }
        prepareWindow();
        // The layout is inflated with no parent and is not attached. setContentView on the next
        // line makes its root the window content, and findViewById only finds the click targets
        // after that.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_developer_about, null, false);
        setContentView(this.binding.getRoot());
        app.misc.ThemeUtils.applyThemeToBinding(this, this.binding);
        // Each click builds a new dialog. A negative button with a null listener only dismisses
        // the dialog.
        findViewById(R.id.app_rate).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.title_rate_app)
                .setMessage(R.string.message_rate_app)
                .setPositiveButton(R.string.action_rate, new DialogActionListener(0, this))
                .setNegativeButton(R.string.action_later, null)
                .show());
        findViewById(R.id.app_thanks).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.title_thanks)
                .setMessage(R.string.message_thanks)
                .setPositiveButton(R.string.action_rate, new app.compose.DialogOptionClickListener(2, this))
                .setNegativeButton(R.string.action_okay, null)
                .show());
        // createChooser shows the app picker on every tap, titled with the share string, instead
        // of reusing a remembered default app.
        findViewById(R.id.app_share).setOnClickListener(v -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.albatross"),
                getString(R.string.action_share_app))));
        // A new RecyclerView is built on each tap and becomes the dialog's content view. Without
        // the LinearLayoutManager set below it would lay out no rows.
        findViewById(R.id.app_sources).setOnClickListener(v -> {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new InformationAdapter(SOURCES));
            new AlertDialog.Builder(this).setTitle(R.string.title_sources).setView(list)
                    .setPositiveButton(R.string.action_okay, null).show();
        });
    }

    @Override
    public final AboutBinding getBinding() {
        return this.binding;
    }

    /** Shows Information rows in view_holder_information. */
    public static final class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {
        /**
         * Holds the list it was given. The adapter is never notified of changes to that list, so
         * it is only read through position and size.
         */
        public final List<Information> items;

        public InformationAdapter(List<Information> items) {
            this.items = items;
        }

        @Override
        public final InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent so the parent's layout params apply, but not attached,
            // because RecyclerView adds the row itself.
            DeveloperAboutItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_holder_information, parent, false);
            return new InformationViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(InformationViewHolder holder, int position) {
            // executePendingBindings applies the new model at once, so a recycled row does not
            // show the previous row's title for a frame.
            holder.binding.setModel(this.items.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        /**
         * Keeps the row's binding so onBindViewHolder can set the model without looking up views.
         */
        public static final class InformationViewHolder extends RecyclerView.ViewHolder {
            public final DeveloperAboutItemBinding binding;

            public InformationViewHolder(DeveloperAboutItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
