/*
 * Shows the trends list screen. After the binding is inflated, setupViews applies theme and insets
 * and starts watching window layout changes. Each change picks the list's layout manager, and the
 * first one also attaches an adapter fed by the view model's trendsLiveData. The same call then
 * reads the woeid from the defaultWoeid preference, starts loadTrends on a background dispatcher
 * and creates the presenter. The presenter is held by the viewLifecycle delegate and read again in
 * onStart.
 */
package app.trends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import app.binding2.TrendsAppBarBaseBinding
import obrivo.RecyclerInsetsListener
import app.misc.applyBindingInsets
import app.misc.applyThemeToBinding
import app.misc.clearTallWindowLayout
import app.settings2.AppPreferences
import app.ui2.BindingFragment
import app.util.AppUtils
import com.solvonex.mowen.albatross.binding.viewLifecycle
import com.solvonex.mowen.albatross.trends.TrendPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrendFragment : BindingFragment() {

    /**
     * Assigned in inflateBinding; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: TrendsAppBarBaseBinding

    override fun getBinding2() = binding

    private val viewModel: TrendViewModel by viewModels()

    private var presenter: TrendPresenter by viewLifecycle()

    /**
     * Supplies the factory viewModels() uses, built from AppPreferences on requireContext(), so
     * the view model must first be requested while the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        TrendsViewModel.TrendsViewModelFactory(AppPreferences(requireContext()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs.firebase.logEvent("trends_open", Bundle.EMPTY)
    }

    override fun onStart() {
        super.onStart()
        presenter
    }

    override fun setupViews() {
        applyThemeToBinding(requireActivity(), binding)
        applyBindingInsets(binding)

        // repeatOnLifecycle restarts collection each time the lifecycle reaches STARTED and
        // cancels it when it drops below, so layout updates only arrive while started.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(requireActivity())
                    .windowLayoutInfo(requireActivity())
                    .collect { layoutInfo ->
                        val foldingFeature =
                            layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>()
                                .firstOrNull()


                        // clearTallWindowLayout may turn the fold into null, which the branches
                        // below treat as having no fold.
                        val filteredFeature =
                            clearTallWindowLayout(requireActivity(), foldingFeature)

                        with(binding.trendsList) {
                            // Swap the layout manager when a folding feature appears or goes away
                            if (layoutManager !is LinearLayoutManager || filteredFeature != null) {
                                if (layoutManager !is LinearLayoutManager && filteredFeature == null) {
                                    layoutManager =
                                        AppUtils.getLayoutManager(requireActivity(), null)
                                } else if (layoutManager == null) {
                                    layoutManager =
                                        AppUtils.getLayoutManager(requireActivity(), filteredFeature)
                                }
                            } else {
                                layoutManager =
                                    AppUtils.getLayoutManager(requireActivity(), filteredFeature)
                            }
                            // The adapter is attached once, so later layout emissions only swap
                            // the layout manager and never register the observer or insets
                            // listener twice.
                            if (adapter == null) {
                                val trendAdapter = TrendAdapter(baseActivity)
                                val trendsLoadedHandler =
                                    TrendsLoadedHandler(this@TrendFragment, trendAdapter)
                                // Uses the fragment itself as lifecycle owner; TrendsLoadedHandler
                                // receives each posted list together with the adapter it was built
                                // with.
                                viewModel.trendsLiveData.observe(
                                    this@TrendFragment,
                                    Observer(trendsLoadedHandler)
                                )
                                adapter = trendAdapter
                                ViewCompat.setOnApplyWindowInsetsListener(
                                    binding.trendsList,
                                    RecyclerInsetsListener(binding.trendsList)
                                )
                            }
                        }
                    }
            }
        }
        val trendsViewModel = viewModel

        // Falls back to 1 when defaultWoeid is absent; it must be set before loadTrends reads it
        // below.
        trendsViewModel.woeid = settings.preferences.getInt("defaultWoeid", 1)

        // Runs in the view model's scope on Dispatchers.Default, so the fetch is tied to the view
        // model, and results return through postValue.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            loadTrends(trendsViewModel)
        }
        // Assigned after the load is launched; the assignment goes through the viewLifecycle
        // delegate.
        presenter = TrendPresenter(baseActivity, binding, trendsViewModel)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Passes false for attachToParent, so inflation does not add the root view to container.
        binding =
            TrendsAppBarBaseBinding.inflate(inflater, container, false)
    }
}
