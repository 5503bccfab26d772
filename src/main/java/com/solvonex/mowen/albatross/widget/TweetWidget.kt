/*
 * Builds a home-screen widget that shows a scrolling list of timeline tweets, with a header
 * holding app, refresh and compose buttons. For each widget id, onUpdate tints the header icons
 * with the theme colors, wires their click intents and binds the list to TweetWidgetAdapter,
 * passing the widget id and colors in the service intent. That service creates a
 * TweetsViewFactory, which loads tweets from the network client or the local database in
 * onDataSetChanged and turns each one into a row in getViewAt. Every broadcast handled by
 * onReceive asks the list to reload, which runs onDataSetChanged again. onEnabled and onDisabled
 * keep the "widgets" flag in the default shared preferences in step with whether any instance
 * exists.
 */
package com.solvonex.mowen.albatross.widget

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import android.preference.PreferenceManager

import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

import androidx.core.graphics.drawable.toBitmap
import app.settings2.AppPreferences
import app.util.AppUtils.formatRelativeDate
import app.misc.client
import app.misc.getWidgetThemeColors
import app.misc.withMutableFlag

import kotlinx.coroutines.runBlocking

import java.net.URL

/**
 * A simple widget that lets the user view some tweets
 */
class TweetWidget : AppWidgetProvider() {
    /**
     * Runs when the last instance of this widget is removed, so the "widgets" flag is cleared.
     */
    override fun onDisabled(context: Context) {
        //disable widgets setting
        val preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
        preferences.edit {
            putBoolean("widgets", false)
        }
    }

    /**
     * Runs when the first instance is placed, so the "widgets" flag is set.
     */
    override fun onEnabled(context: Context) {
        //enable widgets setting
        val preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
        preferences.edit {
            putBoolean("widgets", true)
        }
    }

    /**
     * Nothing is drawn if any argument is null; otherwise each widget id gets its own RemoteViews
     * built from scratch.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if(context != null && appWidgetManager != null && appWidgetIds != null){
            for(i in appWidgetIds){
                val views = RemoteViews(context.packageName, R.layout.widget_tweets)
                // Index 0 of this array is used as a background color and index 1 as the text and
                // icon tint, here and in the row factory.
                val colors = getWidgetThemeColors(context)

                //Use RemoteViewsService to poulate the ListViews
                views.setRemoteAdapter(R.id.widget_list, Intent(context, TweetWidgetAdapter::class.java).apply {
                    // Turning the intent into its own URI makes intents that differ only in their
                    // extras compare as different, since Intent.filterEquals ignores extras;
                    // otherwise separate widget ids could share one list factory.
                    data = toUri(Intent.URI_INTENT_SCHEME).toUri()
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, i)
                    // The colors travel to the factory so list rows match the header.
                    putExtra("THEME_COLORS", colors)
                })

                // The vector drawable is tinted with the foreground color and rasterised, because
                // RemoteViews cannot take a tint list directly; a missing drawable passes null.
                views.setImageViewBitmap(R.id.widget_icon, ContextCompat.getDrawable(context, R.drawable.ic_albatross_web)?.run {
                    setTintList(ColorStateList.valueOf(colors[1]))
                    toBitmap()
                })
                views.setInt(R.id.widget_header, "setBackgroundColor", colors[0])
                views.setTextColor(R.id.widget_name, colors[1])
                views.setImageViewBitmap(R.id.widget_refresh, ContextCompat.getDrawable(context, R.drawable.ic_cycle_web)?.run {
                    setTintList(ColorStateList.valueOf(colors[1]))
                    toBitmap()
                })
                views.setImageViewBitmap(R.id.widget_compose, ContextCompat.getDrawable(context, R.drawable.ic_tweet_web)?.run {
                    setTintList(ColorStateList.valueOf(colors[1]))
                    toBitmap()
                })

                views.setOnClickPendingIntent(R.id.widget_icon, PendingIntent.getActivity(context, 1, Intent(context, MainActivity::class.java), FLAG_UPDATE_CURRENT.withMutableFlag()))
                views.setOnClickPendingIntent(R.id.widget_compose, PendingIntent.getActivity(context, 2, Intent(context, ComposeActivity::class.java), FLAG_UPDATE_CURRENT.withMutableFlag()))
                // The refresh button sends a broadcast marked "TWEET" to RefreshWidgetReceiver;
                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code
                // before making the new one.
                views.setOnClickPendingIntent(R.id.widget_refresh, PendingIntent.getBroadcast(context, 8, Intent(context, RefreshWidgetReceiver::class.java).apply {
                    putExtra("EXTRA_WIDGET_TYPE", "TWEET")
                }, FLAG_CANCEL_CURRENT.withMutableFlag()))

                // This template is merged with each row's fill-in intent, so a tap opens
                // ViewTweetActivity carrying that row's "ID" extra.
                views.setPendingIntentTemplate(R.id.widget_list, PendingIntent.getActivity(context, 8, Intent(context, ViewTweetActivity::class.java), FLAG_UPDATE_CURRENT.withMutableFlag()))

                appWidgetManager.updateAppWidget(i, views)
            }
        }
    }

    /**
     * After the base class dispatches the broadcast (update, enable, disable and so on), every
     * instance's list is told its data changed, which makes the factory run onDataSetChanged
     * again.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if(context == null){
            return
        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context.packageName, TweetWidget::class.java.name)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        if(appWidgetIds != null){
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, RemoteViews(context.packageName, R.layout.widget_tweets))
        }
    }

    class TweetWidgetAdapter : RemoteViewsService() {
        /**
         * The colors extra may be absent, in which case the factory falls back to its defaults.
         */
        override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory = TweetsViewFactory(applicationContext, intent?.getIntArrayExtra("THEME_COLORS"))

        /**
         * Holds the tweet list in memory between onDataSetChanged and the getCount, getViewAt and
         * getItemId calls that read it.
         */
        class TweetsViewFactory(val context: Context, colors: IntArray?) : RemoteViewsFactory {
            private var tweets: List<Tweet> = emptyList()
            private val database = TwitterDatabase.getInstance(context)
            private val session = AppPreferences(context)
            // Time of the last network fetch in milliseconds, used to throttle refreshes.
            var lastFetchTime = 0L
            // Defaults are a white background and a translucent black foreground.
            val themeColors = colors ?: intArrayOf(Color.WHITE, Color.parseColor("#8C000000"))

            override fun onCreate() {}

            // runBlocking lets the suspend fetch finish before the list reads the data. A fetch
            // happens only if the last one was over three seconds ago: with lastFetchTime 10000
            // and now 12000, 10000 < 9000 is false, so the previous list is kept.
            override fun onDataSetChanged() = runBlocking {
                if(lastFetchTime < System.currentTimeMillis() - 3000){
                    // Up to 200 tweets are requested; retweets are dropped unless the setting
                    // includes them, and a null result becomes an empty list.
                    tweets = client.refreshTimeline(this, 200, session)?.filter{ session.isIncludeRetweet() || !it.isRetweet } ?: emptyList()
                    lastFetchTime = System.currentTimeMillis()
                }

                // When the network gave nothing, or was skipped with an empty list, up to 200
                // stored tweets are read with the same retweet filter.
                if(tweets.isEmpty()){
                    tweets = database.timelineDao.getTweetsFiltered(session.isIncludeRetweet(), 200)
                }

                // Makes the runBlocking block return Unit so it matches the overridden signature.
                Unit
            }

            override fun onDestroy() {}

            // An empty list still reports 100 positions; getViewAt returns null and getItemId
            // returns -1 for each of them.
            override fun getCount() = if(tweets.isNotEmpty()) tweets.size else 100

            // Row images are downloaded synchronously here; a failed download prints the stack
            // trace and leaves the image unset.
            override fun getViewAt(position: Int): RemoteViews? {
                if(position >= tweets.size){
                    return null
                }
                val tweet = tweets[position]
                val views = RemoteViews(context.packageName, R.layout.widget_tweet_row)

                try {
                    // For a retweet the original author's avatar is shown, not the retweeter's.
                    views.setImageViewBitmap(R.id.widget_profile, BitmapFactory.decodeStream(URL(if(tweet.isRetweet) tweet.originalProfileUrl else tweet.profileUrl).openStream()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if(tweet.isRetweet){
                    views.setViewVisibility(R.id.widget_retweeted, View.VISIBLE)
                    // The label names the retweeter, while the name and tag below show the
                    // original author.
                    views.setTextViewText(R.id.widget_retweeted, context.getString(R.string.format_retweet, tweet.fullName))
                }else{
                    views.setViewVisibility(R.id.widget_retweeted, View.GONE)
                }
                views.setTextViewText(R.id.widget_username, String.format(context.getString(R.string.format_username, if(tweet.isRetweet) tweet.originalTag else tweet.tag)))
                views.setTextViewText(R.id.widget_name, if(tweet.isRetweet) tweet.originalName else tweet.fullName)
                views.setTextViewText(R.id.widget_time, formatRelativeDate(tweet.timestamp, context))
                views.setTextViewText(R.id.widget_body, tweet.body)

                // This extra is merged into the list's PendingIntent template to identify the
                // tapped tweet.
                views.setOnClickFillInIntent(R.id.widget_content, Intent().apply { putExtra("ID", tweet.id) })

                // A quoted tweet gets its own avatar, text and click target carrying the quoted
                // tweet's id.
                if (tweet.isQuote) {
                    views.setViewVisibility(R.id.widget_inner, View.VISIBLE)
                    try {
                        views.setImageViewBitmap(R.id.widget_inner_profile, BitmapFactory.decodeStream(URL(tweet.quoteProfileUrl).openStream()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    views.setTextViewText(R.id.widget_inner_username, context.getString(R.string.format_username, tweet.quoteTag))
                    views.setTextViewText(R.id.widget_inner_body, tweet.quoteBody)
                    views.setOnClickFillInIntent(R.id.widget_inner, Intent().apply { putExtra("ID", tweet.quoteId) })
                } else {
                    views.setViewVisibility(R.id.widget_inner, View.GONE)
                }

                // Colors are applied after the content; quote text is recolored only when the
                // quote block is visible.
                views.setTextColor(R.id.widget_username, themeColors[1])
                views.setTextColor(R.id.widget_name, themeColors[1])
                views.setTextColor(R.id.widget_time, themeColors[1])
                views.setTextColor(R.id.widget_body, themeColors[1])
                if (tweet.isQuote) {
                    views.setTextColor(R.id.widget_inner_username, themeColors[1])
                    views.setTextColor(R.id.widget_inner_body, themeColors[1])
                }
                views.setInt(R.id.widget_content, "setBackgroundColor", themeColors[0])
                return views
            }

            override fun getLoadingView(): RemoteViews? = null

            override fun getViewTypeCount() = 1

            // Tweet ids serve as stable item ids, matching hasStableIds; positions past the list
            // give -1.
            override fun getItemId(position: Int): Long = if(position < tweets.size) tweets[position].id else  -1

            override fun hasStableIds() = true
        }
    }
}
