/*
 * Shows the tweets for one trend. The fragment parses a JSON trend from its arguments, binds it to
 * the layout and asks the view model to load matching tweets. It then pushes each emitted list
 * into the tweet list's adapter. The binding is lateinit, so inflateBinding must run before
 * setupViews. The view model comes from a factory built with getViewModel().
 */
package com.solvonex.mowen.albatross.trends

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.TrendItemBaseBinding as FragmentTrendyTweetsBinding
import app.misc.applyBindingInsets
import app.tweet.ui.TweetPresenter
import app.trends.TrendsButtonHolder
import albatross.twitterlists.TweetAdapter
import app.ui2.BindingFragment
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

class TrendyTweetsFragment: BindingFragment() {
    private lateinit var binding: FragmentTrendyTweetsBinding
    override fun getBinding2(): FragmentTrendyTweetsBinding = binding
    private val viewModel: TrendyTweetsViewModel by viewModels()

    private val buttonHolder: TrendsButtonHolder by lazy { TrendsButtonHolder(requireBaseActivity(), getBinding2()) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = TrendyTweetsViewModel.TrendsViewModelFactory(getViewModel())

    override fun setupViews() {
        applyBindingInsets(getBinding2())
        val args = arguments
        args?.let {
            // A missing TREND argument yields an empty string, which JSONObject rejects with a
            // JSONException. The get calls below also throw if trend, tweetCount or searchTerm is
            // absent.
            val trendyJson = it.getString("TREND","")
            val newTrend = Trend()
            with(JSONObject(trendyJson)) {
                newTrend.trend = getString("trend")
                newTrend.tweetCount = getInt("tweetCount")
                newTrend.searchTerm = getString("searchTerm")
            }

            getBinding2().trend = newTrend

            lifecycleScope.launchWhenStarted {
                viewModel.launchTrendLoader(newTrend)
                // collectLatest cancels the handling of an older list when a newer one arrives.
                // The adapter is looked up on each emission, and if it is not set yet, that list
                // is skipped.
                viewModel.trendList.collectLatest { tweetList ->
                    val trendyAdapter: TweetAdapter? =
                        getBinding2().tweetsList.adapter as TweetAdapter?
                    trendyAdapter?.submitList(tweetList)
                }
            }
        }

        with(getBinding2().tweetsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = TweetAdapter(requireBaseActivity(), TweetPresenter(requireBaseActivity()))
        }

        // Reading the lazy property here forces TrendsButtonHolder to be built now with the
        // current binding.
        buttonHolder
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?) {
        binding = FragmentTrendyTweetsBinding.inflate(inflater, group, false)
    }

    companion object {
        /** A decompiler-left constant the trend rows' click handler reads into an unused local. */
        const val DEFAULT_FLAG = 0
    }
}
