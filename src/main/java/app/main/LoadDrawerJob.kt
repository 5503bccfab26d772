/*
 * Builds the navigation drawer for the current user. It inflates a themed account header,
 * optionally appends a lists view below it, and then either embeds the user's profile fragment or
 * removes the frame that would hold it. The choices depend on the drawerLists and profileDrawer
 * preferences and on whether the device is a tablet.
 */
package app.main

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding2.MultiAccountBinding
import app.listeners.HeaderClickListener
import app.misc.LinkUtils
import app.misc.ThemeUtils
import app.misc.applyBindingInsets
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.twitterlists.DrawerListsView

internal suspend fun MainActivity.loadDrawerJob() {
    val user = LinkUtils.client.getCurrentUser()
    val inflater = LayoutInflater.from(this)

    val drawerHeaderView = DataBindingUtil.inflate<MultiAccountBinding>(
        inflater, R.layout.layout_drawer_header, binding.navView, false
    )
    ThemeUtils.applyTheme(this, drawerHeaderView)
    drawerHeaderView.applyBindingInsets()
    drawerHeaderView.user = user
    drawerHeaderView.selected = false
    drawerHeaderView.checkIcon.setOnClickListener(HeaderClickListener(10, drawerHeaderView))
    // The navigation view's header layout holds the header views.
    binding.navView.addHeaderView(drawerHeaderView.root)
    // The header's parent is the container that addHeaderView placed it in, so clearing its top
    // and side padding lets the header fill that space.
    val header = drawerHeaderView.root.parent as android.view.ViewGroup
    header.setPadding(0, 0, 0, header.paddingBottom)
    if (settings.preferences.getBoolean("drawerLists", false)) {
        val drawerListsView = DrawerListsView(this@loadDrawerJob)
        // Adding the lists view to the same container places it below the account header.
        header.addView(drawerListsView.binding.root)
        header.setPadding(0, 0, 0, header.paddingBottom)
    }
    if (!Albatross.tablet && settings.preferences.getBoolean("profileDrawer", false)) {
        val ft = supportFragmentManager.beginTransaction()
        val profileFragment = ProfileFragment()
        // If there is no current user, TAG is null.
        val bundle = bundleOf(Pair("TAG", user?.screenName))
        profileFragment.arguments = bundle
        ft.add(R.id.drawer_profile, profileFragment)
        // commitAllowingStateLoss still commits if the activity's state has already been saved.
        ft.commitAllowingStateLoss()
    } else {
        // When the profile drawer is not shown, the frame is removed; if drawer is null, nothing
        // happens.
        binding.drawer?.removeView(binding.frame)
    }
}
