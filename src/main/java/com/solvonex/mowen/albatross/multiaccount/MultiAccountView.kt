/*
 * A FrameLayout that inflates the account-switch layout and, when hosted by a BaseActivity outside
 * the layout editor, wires the current-user avatar to switch accounts and the reset button to sign
 * out. Setup launches session-id assignment on the view model's scope, and user fetch and view
 * binding on the main thread through the activity. It also installs a toolbar listener on the
 * activity. Switching rotates the Twitter SDK's active session, then restarts the process into
 * MainActivity. Signing out clears stored auth preferences and replaces the activity with the
 * authentication screen.
 */
package com.solvonex.mowen.albatross.multiaccount

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.jakewharton.processphoenix.ProcessPhoenix
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.profile.AuthenticationActivity
import com.twitter.sdk.android.core.TwitterCore
import app.binding2.UserSwitchBinding
import app.misc.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.multiaccount.assignSessionIdsCoroutine
import app.multiaccount.bindViewsPostTask
import app.multiaccount.deleteDataCoroutine
import app.multiaccount.loadSecondAccountCoroutine
import app.multiaccount.MultiAccountViewModel
import app.multiaccount.ToolbarStateListener
import app.multiaccount.userFetchContinuation
import app.settings2.AppPreferences
import app.settings2.UserAuthWriter
import app.ui2.BaseActivity

class MultiAccountView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var binding: UserSwitchBinding
    private lateinit var activity: BaseActivity
    /**
     * Created on first access, which happens during init, and holds a reference to this view.
     */
    private val viewModel: MultiAccountViewModel by lazy {
        MultiAccountViewModel(this)
    }

    private val userPreferences: AppPreferences by lazy {
        AppPreferences(context)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Signs the current account out (the merged dialog listener's call form). */
        @JvmStatic
        fun logout(view: MultiAccountView) = view.logout()
    }

    init {
        val inflater = LayoutInflater.from(context)
        val layoutToInflate = R.layout.view_multi_account

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutToInflate,
            this,
            true
        )

        // In the layout editor the context is not a BaseActivity, so the cast and every launch
        // below are skipped and only the inflated layout renders.
        if (!isInEditMode) {
            // Throws ClassCastException if the view is hosted by any other kind of context.
            activity = context as BaseActivity
            ThemeUtils.applyThemeToBinding(activity, binding)

            viewModel.viewModelScope.launch(
                context = Dispatchers.Default,
                block = { assignSessionIdsCoroutine(viewModel) }
            )

            binding.currentUser.apply {
                activity.launch(
                    Dispatchers.Main, block = { userFetchContinuation(this@apply) }
                )

                avatarImage.apply {
                    backgroundTintList = ColorStateList.valueOf(Color.RED)
                    setImageResource(R.drawable.ic_close)
                }.setOnClickListener {
                    switchAccount(context)
                }
            }

            binding.resetButton.setOnClickListener {
                logout()
            }

            activity.apply {
                // The listener is stored on the activity and invoked at once with the current
                // toolbarState.
                toolbarListener = ToolbarStateListener(this@MultiAccountView, context)
                toolbarListener!!.invoke(toolbarState)

                // Without a session the activity creates one; otherwise the listener is applied a
                // second time.
                if (session == null) {
                    initSession()
                } else {
                    toolbarListener?.invoke(toolbarState)
                }
            }

            activity.launch(
                Dispatchers.Main, block = { bindViewsPostTask(this@MultiAccountView) }
            )
        }
    }

    private fun logout() {
        // Runs on the Default dispatcher alongside the steps below, which do not wait for it.
        viewModel.viewModelScope.launch(
            Dispatchers.Default,
            block = { deleteDataCoroutine(
                viewModel
            ) }
        )

        val sharedPreferences: SharedPreferences =
            activity.getSharedPreferences(
                "preference_auth",
                Context.MODE_PRIVATE
            )

        // Removes every key in the "preference_auth" file; apply() writes to disk asynchronously.
        sharedPreferences.edit().apply {
            clear()
            apply()
        }

        // Finishing removes this screen from the back stack, so Back does not return to the
        // signed-out account.
        activity.apply {
            startActivity(Intent(this, AuthenticationActivity::class.java))
            finish()
        }
    }

    private fun switchAccount(context: Context) {
        val twitterManager = TwitterCore.getInstance().sessionManager

        if (twitterManager.sessionMap.size > 1) {
            val activeSessionId = twitterManager.activeSession.id
            // Pick the first stored session other than the active one
            val newActiveSession =
                twitterManager.sessionMap.toList()
                    .find {
                        it.first != activeSessionId
                    }?.second

            twitterManager.apply {
                clearActiveSession()
                setActiveSession(newActiveSession)
            }
        } else {
            // With one or no stored session there is nothing to rotate to, so the session is only
            // cleared.
            twitterManager.clearActiveSession()

            // runBlocking blocks the calling thread until the preference write finishes, so it
            // completes before the process restart.
            runBlocking { UserAuthWriter(userPreferences, false) }
        }

        // Restarts the whole process so every component reloads with the new active session.
        ProcessPhoenix.triggerRebirth(activity, Intent(context, MainActivity::class.java))
    }

    /** Adds another account: the sign-in screen, whose login then switches to the new account. */
    fun showEditAddModal() {
        // The INITIAL_AUTH extra set to false marks this as adding an account rather than a first
        // sign-in.
        activity.startActivity(Intent(activity, AuthenticationActivity::class.java).putExtra("INITIAL_AUTH", false))
    }

    /**
     * Runs the loader on the main thread because it works on this view; callers suspend until it
     * returns.
     */
    suspend fun loadAccounts() =
        withContext(Dispatchers.Main) { loadSecondAccountCoroutine(this@MultiAccountView) }
}
