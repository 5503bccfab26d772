/*
 * Shows a list of users for configuring a user widget. onCreate inflates the layout and gives the
 * RecyclerView a linear layout manager and a UserAdapter, whose row clicks go through
 * UserClickListener to a WidgetUserSaveCallback built on this activity. It then launches the user
 * load in the view model's scope and observes users to feed the adapter. Pressing back returns a
 * cancelled result carrying the widget id, which is read lazily from the launching intent.
 */
package com.solvonex.mowen.albatross.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.WidgetUserSaveCallback;

import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.binding2.ListBinding;
import app.binding2.UserCardBase;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.compose.ReplyClickListener;

import app.callback.MultiListener;

import app.settings2.AppPreferences;

public final class UserWidgetConfigActivity extends AppCompatActivity {
    /**
     * A configuration activity that ends with RESULT_CANCELED tells the widget host not to add the
     * widget.
     */
    public final static int NO_RESULT = RESULT_CANCELED;

    public final static class UserAdapter extends ListAdapter<User, RecyclerView.ViewHolder> {
        public static final class UserViewHolder extends RecyclerView.ViewHolder {
            public static final int DEFAULT_VIEW_TYPE = 0;
            public final UserCardBase binding;

            public UserViewHolder(UserCardBase binding, UserClickListener onClick) {
                super(binding.getRoot());
                this.binding = binding;
                // Hide the follow button.
                View followButton = this.binding.followButton;
                followButton.setVisibility(View.GONE);
                // Set once when the holder is created, not on bind, so a recycled holder keeps
                // this same listener.
                this.binding.getRoot().setOnClickListener(new ReplyClickListener(7, onClick, this));
            }
        }

        public final LayoutInflater inflater;
        public final UserClickListener clickListener;

        /**
         * All holders share one UserClickListener, which keeps this adapter so a click reads
         * getCurrentList at that moment.
         */
        public UserAdapter(final Context context, final WidgetUserSaveCallback userSaveCallback) {
            // ListAdapter uses this callback to diff each submitted list against the old one and
            // dispatch only the changed rows.
            super(new UserDiffCallback());
            inflater = LayoutInflater.from(context);
            // Handles clicks on a user.
            clickListener = new UserClickListener(userSaveCallback, this);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflate the user card.
            final UserCardBase binding = UserCardBase.inflate(this.inflater, parent);

            // Attach the user click listener.
            final UserClickListener listener = this.clickListener;
            return new UserViewHolder(binding, listener);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final UserViewHolder viewHolder = (UserViewHolder) holder;
            final User user = (User) this.getItem(position);
            // Bind the user to the card.
            final UserCardBase card = viewHolder.binding;
            // Binding runs right after setUser rather than on the next frame, so a recycled card
            // never shows its previous user while being laid out.
            card.setUser(user);
            // Update the values for the view.
            card.executePendingBindings();
        }
    }

    public static final class UsersViewModel extends ViewModel {
        public final MutableLiveData<List<User>> users = new MutableLiveData<>();
    }

    public ListBinding binding;
    /**
     * Created on first use in onCreate; the provider returns the same retained instance after a
     * configuration change.
     */
    public final Lazy viewModel = LazyKt.lazy(new Function0() {
        public Object invoke() {
            return new ViewModelProvider(UserWidgetConfigActivity.this).get(UserWidgetConfigActivity.UsersViewModel.class);
        }
    });
    public final Lazy appWidgetManager = LazyKt.lazy(new Function0() {
        public Object invoke() {
            return AppWidgetManager.getInstance(UserWidgetConfigActivity.this);
        }
    });
    public final Lazy helper = LazyKt.lazy(new Function0() {
        public Object invoke() {
            return new AppPreferences(UserWidgetConfigActivity.this);
        }
    });
    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent or its extras are missing; the value is
     * computed once and cached.
     */
    public final Lazy widgetId = LazyKt.lazy(new Function0() {
        public Object invoke() {
            Intent intent = UserWidgetConfigActivity.this.getIntent();
            int id = AppWidgetManager.INVALID_APPWIDGET_ID;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    id = extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
                }
            }
            return id;
        }
    });

    public final int getWidgetId() {
        return ((Number) this.widgetId.getValue()).intValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with no parent and then set as the content view; binding is null until this
        // runs.
        ListBinding inflated = DataBindingUtil.inflate(inflater, R.layout.activity_user_widget_config, (ViewGroup) null, false, null);
        this.binding = inflated;
        this.setContentView(inflated.getRoot());

        ListBinding currentBinding = this.binding;
        final RecyclerView recyclerView = currentBinding.recyclerView;
        final Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final Context context2 = recyclerView.getContext();
        final UserAdapter adapter = new UserAdapter(context2, new WidgetUserSaveCallback(this));
        // Load the users.
        final UsersViewModel usersViewModel = (UsersViewModel) this.viewModel.getValue();
        // The job belongs to the view model's scope, so it is cancelled when the view model is
        // cleared, not on recreation, and each recreated activity starts another load into the
        // same view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(usersViewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new GetUsersContinuation(usersViewModel, null));
        // Observing before setAdapter works because LiveData delivers only once the activity
        // reaches STARTED, and it drops the observer on destroy.
        usersViewModel.users.observe(this, new MultiListener(23, adapter));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        final Intent intent = new Intent();
        // The host expects the widget id with the result, so it knows which widget's configuration
        // ended.
        intent.putExtra("appWidgetId", this.getWidgetId());
        // The result must be set before super finishes the activity, or it would not reach the
        // caller.
        this.setResult(NO_RESULT, intent);
        super.onBackPressed();
    }
}
