/*
 * Fetches mentions through client.getMentions and shows them in a RecyclerView, with a loading
 * indicator until the first list arrives. inflateBinding must run first to assign binding.
 * bindViews then configures the list, launches the fetch in the view model's scope on
 * Dispatchers.Default and collects viewModel.mentions, handing each emitted list to a
 * TweetAdapter. The view model comes from the factory returned by defaultViewModelProviderFactory.
 */
package mentions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LoadingListBinding as FragmentMentionsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.misc.applyBindingInsets
import app.misc.applyThemeToBinding
import app.misc.client
import app.tweet.ui.TweetPresenter
import albatross.twitterlists.TweetAdapter
import app.ui2.BindingFragment

class MentionsFragment : BindingFragment() {
    /**
     * The viewModels() delegate uses defaultViewModelProviderFactory, so this instance is built by
     * MentionsViewModel.Factory.
     */
    private val viewModel: MentionsViewModel by viewModels()
    /**
     * Assigned only in inflateBinding; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMentionsBinding

    override fun getBinding2(): FragmentMentionsBinding = binding
    /**
     * The lazy block reads binding on first access, so it must not be touched before
     * inflateBinding has run; bindViews reads it at its end to force creation.
     */
    private val mentionsAdapter by lazy {
        MentionsAdapter(baseActivity, binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance rather than on each call to
        // bindViews.
        prefs.firebase.logEvent("mentions_open", Bundle.EMPTY)
    }


    override fun bindViews() {
        applyThemeToBinding(requireContext(), binding)
        binding.applyBindingInsets()
        binding.loading.isVisible = true

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)

            val tweetPresenter = TweetPresenter(baseActivity)
            val adapter = TweetAdapter(baseActivity, tweetPresenter)
            // The fetch runs in viewModelScope, so it is not cancelled when this lifecycle scope
            // suspends below STARTED; the collect below then keeps this block suspended, hiding
            // the loading indicator and replacing the adapter's items on every emission.
            lifecycleScope.launchWhenStarted {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    val tweets = client.getMentions(this, viewModel.prefs).tweets
                    viewModel.mentions.value = tweets
                }
                viewModel.mentions.collect {
                    binding.loading.isGone = true
                    adapter.setItems(it)
                }
            }

            this.adapter = adapter
            (itemAnimator as DefaultItemAnimator?)?.apply {
                // With change animations off, rows updated by setItems redraw in place instead of
                // crossfading.
                supportsChangeAnimations = false
            }

            // Pads the bottom by the system window inset and turns off clipToPadding, so the last
            // rows can scroll clear of the bottom system bar; the insets are returned unconsumed.
            setOnApplyWindowInsetsListener { v, insets ->
                (v as? RecyclerView)?.apply {
                    fitsSystemWindows = false
                    clipToPadding = false
                    updatePadding(bottom = insets.systemWindowInsetBottom)
                }
                insets
            }
            if (getViewModel().isShowDividers) addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        mentionsAdapter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentMentionsBinding.inflate(inflater, container, false)
    }

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory get() = MentionsViewModel.Factory(getViewModel())
}
