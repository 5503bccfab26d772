package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.settings2.AppPreferences
import app.ui2.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the fragments shown in BaseActivity screens: the subclass inflates its binding in
 * [inflateViews] and wires it in [bindViews]; the fragment is a coroutine scope that ends with it.
 */
abstract class BaseFragment : Fragment(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    abstract val binding: ViewDataBinding

    val baseActivity: BaseActivity get() = requireActivity() as BaseActivity

    /** The app's settings. */
    val viewModelDataStore: AppPreferences by lazy { AppPreferences(requireContext()) }

    /** Analytics, as `momentRecorder.tracker`. */
    val momentRecorder: AnalyticsTracker by lazy { AnalyticsTracker.holder.getInstance(requireContext()) }

    abstract fun inflateViews(layoutInflater: LayoutInflater, parent: ViewGroup?)

    abstract fun bindViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflateViews(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
