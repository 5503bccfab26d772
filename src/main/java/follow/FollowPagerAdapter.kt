package follow

import app.binding2.UserProfileBinding4
import app.ui2.BaseActivity

/**
 * The two tabs of the followers screen: the following chip (tab 0) and the followers chip; a tap
 * shows that list from the ones already loaded.
 */
class FollowPagerAdapter(val activity: BaseActivity, val binding: UserProfileBinding4, val viewModel: FollowViewModel) {
    init {
        binding.secondChip.setOnClickListener { selectTab(0) }
        binding.firstChip.setOnClickListener { selectTab(1) }
    }

    /** The name ReplyClickListener's follow reset (type 3) calls. */
    fun setTab(tab: Int) = selectTab(tab)

    fun selectTab(tab: Int) {
        viewModel.tab = tab
        binding.secondChip.isChecked = tab == 0
        binding.firstChip.isChecked = tab != 0
        SetTabCoroutine(viewModel).setTab()
    }
}
