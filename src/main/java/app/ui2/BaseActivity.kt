package app.ui2

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.getSystemService
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsTracker
import app.misc.ThemeUtils
import app.settings2.AppPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.Purchase
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.premium.PremiumShowcaseDialogFragment
import com.solvonex.mowen.albatross.profile.AuthenticationActivity
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import permissions.PermissionRequest

/**
 * Base of the app's activities (the code also names it AbstractActivity): theme, sign-in check,
 * settings, analytics, a coroutine scope, connectivity and the premium unlock.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {
    companion object {
        const val BASE_VALUE = 0

        /**
         * Called by ConnectivityCallback after Albatross.offlineMode changed, on the callback's
         * thread. Back online the activity refreshes; offline it tells the user.
         */
        @JvmStatic
        fun updateConnectivity(activity: BaseActivity) {
            activity.runOnUiThread {
                if (activity.isDestroyedOrFinishing()) return@runOnUiThread
                if (Albatross.offlineMode) activity.showOfflineMessage() else activity.refresh()
            }
        }
    }

    abstract val binding: ViewDataBinding

    /** Cancelled in onDestroy, so work launched here ends with the activity. */
    @JvmField val scope = MainScope()
    val scopeHolder: CoroutineScope get() = scope
    override val coroutineContext get() = scope.coroutineContext

    /** False when the activity must not build its UI: nobody is signed in. */
    var ready = false

    val settings: AppPreferences by lazy { AppPreferences(this) }
    val preferences: AppPreferences get() = settings
    val appPreferences: AppPreferences get() = settings
    fun preferences(): AppPreferences = settings
    fun appPreferences(): AppPreferences = settings
    /** Whether screens may be swiped away (SwipeDismissSetting.isSwipeDismissEnabled). */
    val dismissSettings: app.settings.SwipeDismissSetting by lazy { app.settings.SwipeDismissSetting(this) }

    /** The settings a user search reads (UserSearchWatcher). */
    fun searchSource(): AppPreferences = settings

    /** The settings a thread's timeline walk reads (ThreadViewModel; the code's settings.PreferencesProvider). */
    fun getPreferencesProvider(): AppPreferences = settings

    val analytics: AnalyticsTracker by lazy { AnalyticsTracker.holder.getInstance(this) }
    val analyticsTracker: AnalyticsTracker get() = analytics

    var connectivityCallback: ConnectivityCallback? = null

    /** The account switcher's listener and its state: true while the other account shows. */
    var toolbarListener: ((Boolean) -> Unit)? = null
    var toolbarState = false
        set(value) {
            field = value
            toolbarListener?.invoke(value)
        }

    /** The signed-in session, read by initSession. */
    var session: TwitterSession? = null

    fun initSession() {
        session = TwitterCore.getInstance().sessionManager.activeSession
        toolbarListener?.invoke(toolbarState)
    }

    var isPremium = false
    var premiumListener: ((Boolean) -> Unit)? = null
    val unlocked: Boolean get() = isPremium
    @JvmField var billingClient: b_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme goes on before super.onCreate so that every view created afterwards has it.
        applyTheme()
        super.onCreate(savedInstanceState)
        if (TwitterCore.getInstance().sessionManager.activeSession == null) {
            startActivity(Intent(this, AuthenticationActivity::class.java).putExtra("INITIAL_AUTH", true))
            finish()
            return
        }
        ready = true
        scope.launch { checkPremium() }
    }

    /** The common setup after onCreate for screens that draw behind the system bars. */
    fun setupBase() {
        setupWindow()
    }

    fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, !settings.isFullscreen)
    }

    fun prepareWindow() = setupWindow()

    fun applyTheme() {
        ThemeUtils.applyActivityTheme(this)
    }

    /** Reloads the screen's content; in offline mode nothing is reloaded and false is returned. */
    open fun refresh(): Boolean = !Albatross.offlineMode

    fun showOfflineMessage() {
        Toast.makeText(this, R.string.warning_offline, Toast.LENGTH_SHORT).show()
    }

    fun isDestroyedOrFinishing() = isDestroyed || isFinishing

    /** Runs the block for a premium user; anyone else is offered the unlock instead. */
    fun launch(block: () -> Unit) {
        if (isPremium) block() else startUnlock()
    }

    /** Runs the block for a premium user; anyone else is offered the unlock instead. */
    fun requirePremium(block: () -> Unit) = launch(block)

    /** Offers the unlock: the premium showcase, whose button (through ClickRouter) starts the purchase. */
    fun startUnlock() {
        PremiumShowcaseDialogFragment { purchasePremium() }.show(supportFragmentManager, "premium")
    }

    /** Starts the purchase of the premium unlock through Play Billing. */
    fun purchasePremium() {
        val client = billing()
        val params = com.android.billingclient.api.SkuDetailsParams.newBuilder()
            .setSkusList(listOf("premium")).setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { _, details ->
            val sku = details?.firstOrNull()
            if (sku == null) {
                Toast.makeText(this, R.string.warning_purchase_unavailable, Toast.LENGTH_LONG).show()
            } else {
                analytics.firebase.logEvent("purchase_start", Bundle.EMPTY)
                client.launchBillingFlow(this, d_2().also { it.g = arrayListOf(sku) })
            }
        }
    }

    /** Asks Play Billing whether the premium unlock was bought and updates isPremium. */
    suspend fun checkPremium() {
        val client = billing()
        val purchases = suspendCoroutine<List<Purchase>> { continuation ->
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, list -> continuation.resume(list) }
        }
        updatePremium(purchases)
    }

    // The one billing client, connected on first use; purchases made later update isPremium.
    private fun billing(): b_2 = billingClient ?: BillingClient.newBuilder(this).setListener { _, purchases ->
        runOnUiThread { updatePremium(purchases.orEmpty()) }
    }.enablePendingPurchases().build().also {
        billingClient = it
        it.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun updatePremium(purchases: List<Purchase>) {
        isPremium = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        premiumListener?.invoke(isPremium)
    }

    // The answer to AppUtils.requestPermissions goes to the request's listener.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionRequest.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onPause() {
        super.onPause()
        connectivityCallback?.let { getSystemService<ConnectivityManager>()?.unregisterNetworkCallback(it) }
        connectivityCallback = null
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
