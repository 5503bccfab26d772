/*
 * Shows a user's profile header above a list of users, both fed by flows from a view model. When
 * the views are bound, the fragment arguments pick the starting tab and the user id. If that id
 * differs from the one the view model already holds, a coroutine is started to set the new id. The
 * list and the header each collect their own flow while the fragment is at least started, and
 * collectLatest drops stale work when a newer value arrives.
 */
package follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solvonex.mowen.albatross.binding.viewLifecycle
import app.binding2.UserProfileBinding4 as FragmentFollowBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.ActionClickListener
import app.misc.ThemeUtils
import app.misc.applyBindingInsets
import app.ui2.BindingFragment

class FollowFragment : BindingFragment() {
    var binding: FragmentFollowBinding by viewLifecycle()

    override fun getBinding2(): FragmentFollowBinding = binding

    private val viewModel: FollowViewModel by viewModels()

    /**
     * Built on first use in bindViews, once per fragment instance.
     */
    private val adapterLazy: FollowPagerAdapter by lazy {
        FollowPagerAdapter(baseActivity, binding, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs.firebase.logEvent("follow_open", Bundle.EMPTY)
    }

    override fun bindViews() {
        ThemeUtils.applyTheme(requireContext(), binding)
        applyBindingInsets(binding)

        val args = arguments
        if (args != null) {
            // Bundle getters return 0 for a missing key, so a missing tab selects tab 0 and a
            // missing id gives user id 0.
            adapterLazy.selectTab(args.getInt("TAB"))
            val model = viewModel
            val userId = args.getLong("USER_ID")
            // The view model outlives a recreated view, so this check stops the same user from
            // being set up again, for example after rotation.
            if (model.userId != userId) {
                model.viewModelScope.launch(block = SetupUserIdCoroutine(model, userId))
            }
        }

        with(binding) {
            avatar.setOnClickListener(ActionClickListener(9, this@FollowFragment))

            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                // A null callback means row taps open the tapped user's profile.
                val followAdapter = FollowAdapter(baseActivity, null)
                // Collection pauses while the fragment is below started, and a newer list replaces
                // an older one before it is submitted.
                lifecycleScope.launchWhenStarted {
                    viewModel.userList.collectLatest { following ->
                        followAdapter.submitList(following)
                    }
                }
                adapter = followAdapter
                (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            }

            lifecycleScope.launchWhenStarted {
                viewModel.user.collectLatest { user ->
                    binding.setUser(user)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentFollowBinding.inflate(inflater, container, false)
    }
}
