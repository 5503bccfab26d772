package app.main

import app.binding2.HomeScreenBase
import com.solvonex.mowen.albatross.main.MainActivity

/**
 * Drives the home screen of MainActivity: the fragment shown in its container, the navigation
 * menu (MultiListener kind 18 handles its items) and the drawer.
 */
class MainController(val activity: MainActivity, val binding: HomeScreenBase) {
    init {
        // The home navigation (Timeline, Mentions, Scheduled, Trends, messages) is MultiListener's kind 18; every
        // route it takes leads to a screen still out of the build.
        binding.bottomNav?.setOnItemSelectedListener { app.callback.MultiListener(18, this).onMenuItemClick(it) }
    }

    /** The same activity and binding under the names the navigation listener reads. */
    @JvmField val host: MainActivity = activity
    @JvmField val homeScreen: HomeScreenBase = binding

    /** The timeline shown as home; the timeline and the controller are linked both ways. */
    @JvmField var timelineFragment: com.solvonex.mowen.albatross.timeline.TimelineFragment? = null

    /** Conversations open as group conversations when set; one-to-one conversations otherwise. */
    var groupConversations = false

    /**
     * Opens the direct messages inbox in the container; dualPane shows a conversation beside it.
     * The inbox (DmInboxFragment) joins with the direct messages screens. A screen whose layout has no
     * side pane (content_container) opens conversations in the main container.
     */
    fun openMessages(dualPane: Boolean) {
        val sidePane = dualPane && activity.findViewById<android.view.View>(com.solvonex.mowen.albatross.R.id.content_container) != null
        activity.supportFragmentManager.beginTransaction()
        .replace(com.solvonex.mowen.albatross.R.id.fragment_container, com.solvonex.mowen.albatross.dms.DmInboxFragment.newInstance(sidePane))
        .addToBackStack(null).commit()
    }

    /**
     * The inbox opened by MainActivity's "DM" extra: posted, so it goes on top of the home screen that
     * MainActivity commits right after this call instead of being replaced by it.
     */
    fun openDirectMessages(dualPane: Boolean) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { openMessages(dualPane) }
    }
}
