/*
 * Hosts the home screen. onCreate inflates the binding, applies the theme and insets, and sets up
 * the tablet panels. On a fresh start it puts either a saved list or the timeline into the
 * fragment container, then stacks a fragment named by the launching intent on top of it.
 * MainController is built lazily from the activity and binding, and it holds the timeline fragment
 * that refresh updates. Back presses close open drawers first, then use the visible fragment and
 * the back stack depth to decide whether to finish.
 */
package com.solvonex.mowen.albatross.main

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.HomeScreenBase
import app.discussion.DiscussionAdapter
import app.group.GroupConvoFragment
import app.handlers.MediaSelectedHandler
import app.main.loadDrawerJob
import app.main.MainBindViewsJob
import app.main.MainController
import app.main.MainViewModel
import app.main.windowLayoutJob
import app.main.ReplyProvider
import mentions.MentionsFragment
import app.misc.applyBindingInsets
import app.misc.themeBinding
import app.timeline.LoadAvatarCoroutine
import app.trends.TrendFragment
import app.ui2.ConnectivityCallback
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.DmConvoFragment
import com.solvonex.mowen.albatross.timeline.TimelineFragment
import com.solvonex.mowen.albatross.twitterlists.ListViewFragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as c_2
import follow.FollowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : app.ui2.BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: MainViewModel by viewModels()
    override lateinit var binding: HomeScreenBase

    /**
     * Built on first access, which must come after binding is assigned in onCreate, because the
     * controller takes the binding.
     */
    val mainViewModel: MainController by lazy { MainController(this, binding) }

    /**
     * The main timeline fragment
     */
    val timelineFragment = com.solvonex.mowen.albatross.timeline.TimelineFragment()

    /**
     * These three launchers discard their results. They are registered as fields because result
     * launchers have to be registered before the activity reaches STARTED.
     */
    val primaryResultLauncher = registerForActivityResult(c_2()) { }

    val secondaryResultLauncher = registerForActivityResult(c_2()) { }

    val tertiaryResultLauncher = registerForActivityResult(c_2()) { }

    /**
     * Only the settings launcher routes its result anywhere, through MultiDispatcher kind 13.
     */
    val settingsResultLauncher = registerForActivityResult(c_2(), app.dispatch.MultiDispatcher(13, this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    /**
     * In offline mode this touches nothing and returns false. Otherwise it returns true even when
     * the controller holds no timeline fragment, because both calls are null-safe.
     */
    override fun refresh(): Boolean {
        if (!Albatross.offlineMode) {
            mainViewModel.timelineFragment?.getViewModel4()?.updateTimeline()
            // The avatar reload runs on the main dispatcher, scoped to the timeline fragment
            // itself.
            mainViewModel.timelineFragment?.let { it.launch(Dispatchers.Main, block = LoadAvatarCoroutine(it)) }
            return true
        }
        return false
    }

    /**
     * Ignores the clicked view and only logs two analytics events with empty bundles.
     */
    fun accountSettings(view: View) {
        analytics.firebase.logEvent("timeline_account_settings", Bundle.EMPTY)
        analytics.firebase.logEvent("multi_open", Bundle.EMPTY)
    }

    /**
     * An open drawer absorbs the press, and the start drawer is checked before the end drawer.
     */
    override fun onBackPressed() {
        when {
            binding.drawer?.isDrawerOpen(Gravity.START) == true -> binding.drawer?.closeDrawer(Gravity.START)
            binding.drawer?.isDrawerOpen(Gravity.END) == true -> binding.drawer?.closeDrawer(Gravity.END)
            else -> when {
                // && binds tighter than ||, so a visible TimelineFragment finishes at any stack
                // depth, while a ListViewFragment finishes only when it is the single entry.
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is TimelineFragment || supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is ListViewFragment && supportFragmentManager.backStackEntryCount == 1 -> finish()
                // With exactly three entries, the two pops remove the top two and leave depth 1,
                // so the home entry is shown again.
                supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is GroupConvoFragment && supportFragmentManager.backStackEntryCount == 3 -> {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                }
                else -> super.onBackPressed()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The theme is set before super.onCreate so that it applies to everything inflated
        // afterward.
        setTheme(R.style.NoActionBar)
        super.onCreate(bundle)
        // When the base activity is not ready, nothing below runs, so binding stays unset and
        // mainViewModel must not be touched.
        if (!ready) { return }
        setupBase()

        // The null check prevents registering a second callback. onResume repeats the same guard.
        if (connectivityCallback == null) {
            getSystemService<ConnectivityManager>()?.registerDefaultNetworkCallback(ConnectivityCallback(this).also { connectivityCallback = it })
        }
        binding = HomeScreenBase.inflate(layoutInflater)
        setContentView(binding.root)
        themeBinding(binding)
        binding.applyBindingInsets()

        if (Albatross.tablet) {
            // The navigation tab is hidden by default on tablets, while the reply panel further
            // down is off by default.
            if (settings.prefs.getBoolean("tabletNavTab", true)) {
                binding.navigation.visibility = View.GONE
            }

            if (settings.prefs.getBoolean("tabletReplyTab", false)) {
                binding.recycler?.apply {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(context)
                    val selectListener = MediaSelectedHandler(this@MainActivity)
                    adapter = DiscussionAdapter(this@MainActivity, -1L, selectListener, ReplyProvider).also {
                        // launchWhenStarted runs the bind job only while the lifecycle is at least
                        // STARTED, and suspends it below that.
                        lifecycleScope.launchWhenStarted(MainBindViewsJob(this@MainActivity, it))
                    }
                }
            } else {
                binding.recycler?.visibility = View.GONE
            }
        }

        // The drawer contents are loaded only when online.
        if (!Albatross.offlineMode) {
            launch(Dispatchers.Main) { loadDrawerJob() }
        }

        // A restored back stack already holds its fragments, so the home and intent fragments are
        // added only on a fresh start.
        if (supportFragmentManager.backStackEntryCount == 0) {
            val controller = mainViewModel
            val host = controller.activity
            var transaction = host.supportFragmentManager.beginTransaction()
            val containerId = controller.binding.fragmentContainer.id
            // A saved list replaces the timeline as the home screen when one is set
            val homeFragment = if (host.settings.customHomeEnabled && host.settings.prefs.getLong("defaultHomeId", -1L) != -1L) {
                ListViewFragment().also {
                    it.arguments = bundleOf("ID" to host.settings.prefs.getLong("defaultHomeId", -1L), "showBack" to false)
                }
            } else {
                TimelineFragment().also {
                    // Only a timeline home is linked to the controller. With a list home,
                    // controller.timelineFragment stays unset, so refresh has no fragment to
                    // update.
                    it.controller = controller
                    controller.timelineFragment = it
                }
            }
            transaction.replace(containerId, homeFragment)
            // The home entry makes the depth 1, which is the depth onBackPressed finishes at for a
            // list home.
            transaction.addToBackStack(null)
            transaction.commit()
            // The fragment extra gets its own back stack entry above the home entry. DM does not
            // add to this transaction.
            transaction = host.supportFragmentManager.beginTransaction()
            // A back stack entry is added only when the extra is present. Without the extra, the
            // commit below sends an empty transaction.
            if (host.intent.hasExtra("fragment")) {
                when (host.intent.getStringExtra("fragment")) {
                    "FOLLOW" -> transaction.add(containerId, FollowFragment().also { it.arguments = host.intent.extras })
                    "MENTIONS" -> transaction.add(containerId, MentionsFragment())
                    "TREND" -> transaction.add(containerId, TrendFragment())
                    "DM" -> controller.openDirectMessages(false)
                    "DC" -> {
                        // A missing extras bundle yields id -1 and an empty name.
                        val id = host.intent.extras?.getLong("ID") ?: -1L
                        val name = host.intent.extras?.getString("NAME") ?: ""
                        // The controller's groupConversations flag decides whether a group or a
                        // one-to-one conversation fragment opens.
                        if (controller.groupConversations) {
                            transaction.add(containerId, GroupConvoFragment.newInstance(id, name))
                        } else {
                            // The intent's TEXT extra, which may be null, is copied into the new
                            // fragment's arguments.
                            transaction.add(containerId, DmConvoFragment.newInstance(id, name, false).apply { requireArguments().putString("TEXT", host.intent.getStringExtra("TEXT")) })
                        }
                    }
                }
                transaction.addToBackStack(null)
            }
            transaction.commit()
        } else {
            // The controller is still created when the back stack is restored
            mainViewModel
        }

        // Started on the lifecycle scope, so the layout job is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) { windowLayoutJob() }

        // The drawer menu opens the settings, filter, muted users and about screens. Settings come back through
        // MultiDispatcher kind 13, which restarts the app when a preference changed.
        binding.navView.inflateMenu(R.menu.menu_drawer)
        binding.navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_settings -> settingsResultLauncher.launch(android.content.Intent(this, com.solvonex.mowen.albatross.settings.SettingsActivity::class.java))
                R.id.action_filters -> startActivity(android.content.Intent(this, com.solvonex.mowen.albatross.filter.FilterActivity::class.java))
                R.id.action_about -> startActivity(android.content.Intent(this, com.solvonex.mowen.albatross.settings.DeveloperAboutActivity::class.java))
                // The muted users screen is added over the current fragment with its own back
                // stack entry, so Back removes it.
                R.id.action_muted -> supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, app.taltedex.TalteDexFragment()).addToBackStack(null).commit()
            }
            // The drawer closes after any item, including ids not matched above, and returning
            // true marks the item as handled.
            binding.drawer?.closeDrawer(Gravity.START)
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // This registers the callback if none is held yet, which includes the case where onCreate
        // returned early before registering.
        if (connectivityCallback == null) {
            getSystemService<ConnectivityManager>()?.registerDefaultNetworkCallback(ConnectivityCallback(this).also { connectivityCallback = it })
        }
    }
}
