package app.main

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding2.MultiAccountBinding
// joins later: import app.listeners.HeaderClickListener
import app.misc.LinkUtils
// joins later: import app.misc.ThemeUtils
import app.misc.applyBindingInsets
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
// joins later: import com.solvonex.mowen.albatross.profile.ProfileFragment
// joins later: import com.solvonex.mowen.albatross.twitterlists.DrawerListsView

internal suspend fun MainActivity.loadDrawerJob() {
    // user may be null; the profile fragment then gets a null screen name.
    val user = LinkUtils.client.getCurrentUser()
    val inflater = LayoutInflater.from(this)

    val drawerHeaderView = DataBindingUtil.inflate<MultiAccountBinding>(
        inflater, R.layout.layout_drawer_header, binding.navView, false
    )
    // joins later: ThemeUtils.applyTheme(this, drawerHeaderView)
    drawerHeaderView.applyBindingInsets()
    drawerHeaderView.user = user
    drawerHeaderView.selected = false
    // joins later: drawerHeaderView.checkIcon.setOnClickListener(HeaderClickListener(10, drawerHeaderView))
    // The navigation view's header layout holds the header views.
    binding.navView.addHeaderView(drawerHeaderView.root)
    val header = drawerHeaderView.root.parent as android.view.ViewGroup
    // Zeroes left, top and right padding and keeps the current bottom padding.
    header.setPadding(0, 0, 0, header.paddingBottom)
    if (settings.preferences.getBoolean("drawerLists", false)) {
        // joins later: val drawerListsView = DrawerListsView(this@loadDrawerJob)
        // joins later: navViewBinding.drawerContainer.addView(drawerListsView.binding.root)
        // joins later: navViewBinding.header.setPadding(0, 0, 0, navViewBinding.header.paddingBottom)
    }
    if (!Albatross.tablet && settings.preferences.getBoolean("profileDrawer", false)) {
        // joins later: val ft = supportFragmentManager.beginTransaction()
        // joins later: val profileFragment = ProfileFragment()
        // joins later: val bundle = bundleOf(Pair("TAG", user?.screenName))
        // joins later: profileFragment.arguments = bundle
        // joins later: ft.add(R.id.drawer_profile, profileFragment)
        // joins later: // Allows committing after state is saved, since this suspend function may resume late.
        // joins later: ft.commitAllowingStateLoss()
    } else {
        // Without a profile fragment the frame is removed; drawer may be absent in some layouts.
        binding.drawer?.removeView(binding.frame)
    }
}
