/*
 * Drives a home-screen widget that shows one account's timeline. onUpdate builds each widget's
 * frame: a list backed by UserWidgetAdapter, a header with the stored tag, a refresh button that
 * broadcasts to RefreshWidgetReceiver, and a tap template that opens ViewTweetActivity. onReceive
 * tells every placed widget that its list data changed. The list's factory then fetches the
 * timeline for the tag in onDataSetChanged and builds one row per tweet in getViewAt. The
 * provider's userPreferences is shared by these callbacks and is created on demand when a callback
 * runs before onReceive sets it.
 */
package com.solvonex.mowen.albatross.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.preference.PreferenceManager
import app.misc.LinkUtils
import app.misc.ThemeUtils
import app.misc.withMutableFlag
import app.settings2.AppPreferences
import app.settings2.getTagForWidget
import app.util.AppUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import java.net.URL
import kotlinx.coroutines.runBlocking

class UserWidget : AppWidgetProvider() {

    /**
     * Replaced with a new instance on every onReceive, but onEnabled and onUpdate can run first,
     * so both create it if it is unset.
     */
    lateinit var userPreferences: AppPreferences

    override fun onEnabled(context: Context) {
        // onReceive hands the broadcast on before it sets userPreferences.
        if (!::userPreferences.isInitialized) {
            userPreferences = AppPreferences(context)
        }
        if (::userPreferences.isInitialized) {
            // Records in shared preferences that a widget of this app exists.
            userPreferences.preferences.edit().putBoolean("widgets", true).apply()
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // If the framework passes any null argument, the update is skipped and no widget is
        // redrawn.
        if (context == null || appWidgetManager == null || appWidgetIds == null) {
            return
        }
        if (!::userPreferences.isInitialized) {
            userPreferences = AppPreferences(context)
        }
        // Each widget id gets its own RemoteViews, tag and intents, so several widgets can show
        // different accounts.
        appWidgetIds.forEach { appWidgetId ->
            val preferences = userPreferences
            val viewList = RemoteViews(context.packageName, R.layout.widget_user)

            val widgetIntent = Intent(context, UserWidgetAdapter::class.java).run {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // runBlocking holds the broadcast thread until the tag for this widget id is read.
                runBlocking { putExtra("EXTRA_TAG", preferences.getTagForWidget(appWidgetId)) }
                putExtra("EXTRA_THEME_COLORS", ThemeUtils.getThemeColors(context))
                // Putting the intent's own URI into its data makes the intents for different
                // widget ids compare as unequal, so each widget gets its own list factory instead
                // of sharing one.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                this
            }
            viewList.setRemoteAdapter(R.id.widget_list, widgetIntent)
            // The header reads the tag again and shows it as "@tag".
            runBlocking { viewList.setTextViewText(R.id.widget_username, "@${preferences.getTagForWidget(appWidgetId)}") }

            val refreshIntent = Intent(context, RefreshWidgetReceiver::class.java).apply {
                putExtra("EXTRA_WIDGET_TYPE", "USER")
            }
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so
            // the latest extras are used.
            val refreshButton = PendingIntent.getBroadcast(context, 9, refreshIntent, PendingIntent.FLAG_CANCEL_CURRENT.withMutableFlag())
            viewList.setOnClickPendingIntent(R.id.widget_refresh, refreshButton)

            val tapIntent = PendingIntent.getActivity(
                context,
                88,
                Intent(context, ViewTweetActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT.withMutableFlag())
            // Rows do not start the activity themselves; their fill-in intents from getViewAt add
            // ID and AUTHOR to this template.
            viewList.setPendingIntentTemplate(R.id.widget_list, tapIntent)

            appWidgetManager.updateAppWidget(appWidgetId, viewList)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) return

        // super.onReceive has already dispatched to onUpdate or onEnabled by this point, so those
        // callbacks saw the previous value or created their own.
        userPreferences = AppPreferences(context)
        val widgetManager = AppWidgetManager.getInstance(context)
        // Targets every placed instance of this provider. The data-changed call makes each list
        // factory run onDataSetChanged again. An empty array causes no visible change.
        widgetManager.getAppWidgetIds(ComponentName(context.packageName, UserWidget::class.java.name))?.apply {
            widgetManager.notifyAppWidgetViewDataChanged(this, R.id.widget_list)
            widgetManager.partiallyUpdateAppWidget(this, RemoteViews(context.packageName, R.layout.widget_user))
        }
    }

    class UserWidgetAdapter : RemoteViewsService() {
        /**
         * A missing tag becomes an empty string, and a missing color array stays null so the
         * factory's init falls back to its default colors.
         */
        override fun onGetViewFactory(intent: Intent?): RemoteViewsService.RemoteViewsFactory {
            val applicationContext = applicationContext
            val tag: String = intent?.getStringExtra("EXTRA_TAG") ?: ""
            val theme = intent?.getIntArrayExtra("EXTRA_THEME_COLORS")
            return UserViewFactory(applicationContext, tag, theme)
        }

        class UserViewFactory(
            private val context: Context,
            private val tag: String,
            theme: IntArray?
        ) : RemoteViewsService.RemoteViewsFactory {

            private val userPreferences = AppPreferences(context)

            /**
             * Empty until the first onDataSetChanged, so getCount is 0 and no rows are drawn
             * before then.
             */
            private var tweets: List<Tweet> = listOf()

            private val themeEnabled: Boolean

            private val themeColors: IntArray



            override fun onCreate() {

            }

            /**
             * The framework calls this off the main thread, so the lookup and the timeline fetch
             * run synchronously here. An unknown username yields id 0, which is still passed to
             * the timeline call.
             */
            override fun onDataSetChanged() {
                runBlocking {
                    val userId = LinkUtils.client.getUserByUsername(tag)?.id ?: 0L
                    tweets = LinkUtils.client.getUserTimeline2(this, userId, userPreferences).tweets
                }
            }

            override fun onDestroy() {

            }

            override fun getCount(): Int = tweets.size

            /**
             * Any index at or past the current list size yields no row.
             */
            override fun getViewAt(newIndex: Int): RemoteViews? {
                if (newIndex >= tweets.size) return null
                val tweet = tweets[newIndex]
                val remoteViews = RemoteViews(context.packageName, R.layout.widget_tweet_row)
                try {
                    // A retweet shows the original author's avatar. If the download or decode
                    // fails, the trace is printed and the row is still built without the image.
                    val url = URL(if (tweet.isRetweet) tweet.originalProfileUrl else tweet.profileUrl)
                    val connection = url.openStream()
                    val bitmap = BitmapFactory.decodeStream(connection)
                    remoteViews.setImageViewBitmap(R.id.widget_profile, bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // For a retweet, the banner names the retweeter (fullName), while the username and
                // name fields below show the original author.
                if (tweet.isRetweet) {
                    remoteViews.setViewVisibility(R.id.widget_retweeted, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.widget_retweeted, context.getString(R.string.format_retweet, tweet.fullName))
                } else {
                    remoteViews.setViewVisibility(R.id.widget_retweeted, View.GONE)
                }
                remoteViews.setTextViewText(R.id.widget_username, context.getString(R.string.format_username, if (tweet.isRetweet) tweet.originalTag else tweet.tag).format())
                remoteViews.setTextViewText(R.id.widget_name, if (tweet.isRetweet) tweet.originalName else tweet.fullName)
                remoteViews.setTextViewText(R.id.widget_time, AppUtils.formatRelativeDate(tweet.timestamp, context))
                remoteViews.setTextViewText(R.id.widget_body, tweet.body)

                // AUTHOR is always tweet.tag, which for a retweet is the retweeter rather than the
                // original author shown in the row.
                val fillInIntent = Intent().also {
                    it.putExtra("ID", tweet.id)
                    it.putExtra("AUTHOR", tweet.tag)
                }
                remoteViews.setOnClickFillInIntent(R.id.widget_content, fillInIntent)
                // The quoted tweet has its own fill-in, so tapping the inner block opens the
                // quoted tweet instead of the outer one.
                if (tweet.isQuote) {
                    remoteViews.setViewVisibility(R.id.widget_inner, View.VISIBLE)
                    try {
                        val url = URL(tweet.quoteProfileUrl)
                        val connection = url.openStream()
                        val bitmap = BitmapFactory.decodeStream(connection)
                        remoteViews.setImageViewBitmap(R.id.widget_inner_profile, bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    remoteViews.setTextViewText(R.id.widget_inner_username, context.getString(R.string.format_username, tweet.quoteTag))
                    remoteViews.setTextViewText(R.id.widget_inner_body, tweet.quoteBody)
                    val quoteFillInIntent = Intent().also {
                        it.putExtra("ID", tweet.quoteId)
                        it.putExtra("AUTHOR", tweet.quoteTag)
                    }
                    remoteViews.setOnClickFillInIntent(R.id.widget_inner, quoteFillInIntent)
                } else {
                    remoteViews.setViewVisibility(R.id.widget_inner, View.GONE)
                }
                // Index 0 is the content background and index 1 is every text color. The quote
                // fields are recolored only when they are shown.
                if (themeEnabled) {
                    remoteViews.setTextColor(R.id.widget_username, themeColors[1])
                    remoteViews.setTextColor(R.id.widget_name, themeColors[1])
                    remoteViews.setTextColor(R.id.widget_time, themeColors[1])
                    remoteViews.setTextColor(R.id.widget_body, themeColors[1])
                    if (tweet.isQuote) {
                        remoteViews.setTextColor(R.id.widget_inner_username, themeColors[1])
                        remoteViews.setTextColor(R.id.widget_inner_body, themeColors[1])
                    }
                    remoteViews.setInt(R.id.widget_content, "setBackgroundColor", themeColors[0])
                }
                return remoteViews
            }

            /**
             * Returning null keeps the framework's default loading row.
             */
            override fun getLoadingView(): RemoteViews? = null

            override fun getViewTypeCount(): Int = 1

            /**
             * Positions past the end map to -1 and do not match any tweet id.
             */
            override fun getItemId(position: Int): Long {
                return if (position < tweets.size) tweets[position].id else -1
            }

            /**
             * Ids are tweet ids, so rows keep their identity when the list is refetched.
             */
            override fun hasStableIds(): Boolean = true

            init {
                val currentTheme = PreferenceManager.getDefaultSharedPreferences(context)
                themeEnabled = currentTheme.getBoolean("themeWidget", false)
                // themeEnabled and themeColors are assigned once here. The widget theme switch
                // defaults to off, and a fixed two-color pair is used when the adapter intent
                // carried no colors.
                themeColors = theme ?: intArrayOf(Color.WHITE, Color.parseColor("#8C000000"))
            }
        }
    }

}
