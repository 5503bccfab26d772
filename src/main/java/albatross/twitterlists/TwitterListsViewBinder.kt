package albatross.twitterlists

import androidx.fragment.app.FragmentActivity
import app.binding2.ListsScreenBase
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel

/** The name the list screen's Java callers use for [TwitterListsViewPresenter] (same constructor). */
class TwitterListsViewBinder(
    activity: FragmentActivity?,
    binding: ListsScreenBase,
    viewModel: TwitterListsViewModel,
) : TwitterListsViewPresenter(activity as BaseActivity, binding, viewModel)
