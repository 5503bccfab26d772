package com.solvonex.mowen.albatross.search

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SearchBinding
import app.search.FilterDialog
import app.search.HistoryAdapter
import app.search.HistoryAddHandler
import app.search.HistoryFilterWatcher
import app.search.HistoryItemClickHandler
import app.search.SearchDismissListener
import app.search.SearchEditorActionListener
import app.search.SearchResultsAdapter
import app.search.SearchResultsHandler
import app.tweet.ui.TweetPresenter
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.R

/**
 * The search screen: the query field with its saved history, the results (users, then tweets) and
 * the filter dialog. Opened from the timeline's toolbar, or with extra SEARCH (a tapped #tag or
 * $cash link) to search for it at once.
 */
class SearchActivity : BaseActivity() {

    override lateinit var binding: SearchBinding

    /** Java readers see the field; it is set in onCreate before any listener can run. */
    @JvmField var historyAdapter: HistoryAdapter? = null

    val viewModel: SearchViewModel by viewModels { SearchViewModel.Factory(settings) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ready) return
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        val history = binding.history
        historyAdapter = HistoryAdapter(this, HistoryItemClickHandler(this, history))
        history.layoutManager = LinearLayoutManager(this)
        history.adapter = historyAdapter
        binding.search.addTextChangedListener(HistoryFilterWatcher(this))
        binding.search.setOnEditorActionListener(SearchEditorActionListener(this))

        val resultsAdapter = SearchResultsAdapter(this, TweetPresenter(this))
        binding.secondaryRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.secondaryRecyclerView.adapter = resultsAdapter
        val resultsHandler = SearchResultsHandler(resultsAdapter)
        viewModel.searchResults.observe(this, Observer { resultsHandler.invoke(it) })
        val historyAddHandler = HistoryAddHandler(this)
        viewModel.searchQuery.observe(this, Observer { historyAddHandler.invoke(it) })

        binding.dismissLayout.addListener(SearchDismissListener(this))
        binding.root.findViewById<android.view.View>(R.id.filter).setOnClickListener {
            FilterDialog(this, settings.searchFilter) { filter ->
                // The chosen filter is kept for later searches and narrows the current one now.
                settings.preferences.edit().putString("searchFilter", filter.toPreference()).apply()
                viewModel.searchQuery.value?.let { viewModel.search(it) }
            }.dialog.show()
        }

        intent.getStringExtra("SEARCH")?.let {
            // Searching writes the query into the field, which shows the history; hide it after.
            viewModel.search(it)
            history.visibility = android.view.View.GONE
        }
    }
}
