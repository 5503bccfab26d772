/*
 * Runs the compose-style dialog for retweeting or quoting a tweet. The retweet button toggles the
 * retweet over the network and then mirrors the change in the local timeline DAO. The tweet button
 * posts the typed text and any chosen media as a quote, and first asks which tweet to quote when
 * the target is itself a quote or a retweet. Text edits show or hide the tweet button and, after a
 * 300 ms debounce, pass the text to EntityParseHelper. The dialog's own coroutines run in a
 * main-dispatcher scope whose job is the public delayer.
 */
package app.tweet.ui

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding2.ComposeBinding3 as ComposeBinding
import app.compose.EntityParseHelper
import app.compose.ImageSelectSheet
import app.misc.DialogClickDispatcher
import app.misc.LinkUtils
import app.misc.ThemeUtils
import app.misc.createNotificationChannels
import app.misc.hideKeyboard
import app.settings2.DialogActionListener
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ImageTweetService
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * contextScope is only handed to EntityParseHelper, while this class launches its work in scope.
 */
internal class RetweetDialog(
        private val context: BaseActivity,
        @JvmField val tweet: Tweet,
        private val database: TwitterDatabase?,
        contextScope: CoroutineScope
) :
        View.OnClickListener,
        TextWatcher {
    private val binding = ComposeBinding.inflate(LayoutInflater.from(context), null, false)
    private val searchSuggester = EntityParseHelper(context, binding.field, contextScope)

    /**
     * This supervisor job is the parent of every coroutine in scope, so one failing child does not
     * cancel the others. It is public, so holders of the dialog can cancel all of its work.
     */
    @JvmField val delayer = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main) + delayer
    /**
     * Holds the latest debounce timer, which afterTextChanged cancels when a newer edit arrives.
     */
    private var searchJob: Deferred<Any>? = null

    val dialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()
    /**
     * Stays empty until the ImageSelectSheet listener replaces it with the user's selection.
     */
    private var media: List<UploadMedia> = emptyList()

    init {
        ThemeUtils.applyThemeToBinding(context, binding)
        binding.retweet.setOnClickListener(this)
        binding.tweet.setOnClickListener(this)
        binding.media.setOnClickListener(this)
        binding.field.addTextChangedListener(this)
        dialog.setOnDismissListener(TweetDialogDismissListener(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tweet -> {
                // A quote or retweet carries a second tweet, so a chooser dialog lets the user
                // pick, and each listener receives this dialog.
                if (tweet.isQuote) {
                    AlertDialog.Builder(context)
                            .setTitle(R.string.title_quote_which_tweet)
                            .setPositiveButton(
                                    R.string.action_original,
                                    TweetDialogClickListener(this, 0)
                            )
                            .setNegativeButton(
                                    R.string.text_retweet,
                                    DialogActionListener(1, this)
                            )
                            .show()
                } else if (tweet.isRetweet) {
                    AlertDialog.Builder(context)
                            .setTitle(R.string.title_quote_which_tweet)
                            .setPositiveButton(
                                    R.string.action_original,
                                    DialogClickDispatcher(3, this)
                            )
                            .setNegativeButton(R.string.text_retweet, TweetDialogClickListener(this, 1))
                            .show()
                } else {
                    // A plain tweet is quoted directly, with no chooser.
                    quoteTweetWithId(tweet.id)
                }
            }
            R.id.retweet -> {
                scope.launch(Dispatchers.Default) {
                    // Captured before the request to pick undo or retweet. The flag is read again
                    // afterwards to update the local copy.
                    val undoing = tweet.retweeted
                    val tweetId = tweet.id
                    try {
                        with(LinkUtils.client) {
                            if (undoing) {
                                withContext(defaultDispatcher) {
                                    undoRetweetCoroutine(this@with, tweetId)
                                }
                            } else {
                                withContext(defaultDispatcher) {
                                    retweetCoroutine(this@with, tweetId)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine ends as cancelled. Any other
                        // failure only closes the dialog on the main thread and leaves the local
                        // tweet unchanged.
                        if (e is CancellationException) throw e
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                        }
                        return@launch
                    }
                    // With no database, the network change happens but the local copy stays as it
                    // was. Example: a retweeted tweet with 5 retweets becomes not retweeted with
                    // 4.
                    val dao = database?.getTimelineDao()
                    if (dao != null) {
                        val retweeted = tweet.retweeted
                        tweet.retweetCount = if (retweeted) tweet.retweetCount - 1 else tweet.retweetCount + 1
                        tweet.retweeted = !retweeted
                        dao.saveTweet(tweet)
                    }
                    // This child of the outer coroutine closes the dialog on the main thread after
                    // the local save.
                    launch(Dispatchers.Main) {
                        dialog.dismiss()
                    }
                }
            }
            R.id.media -> {
                ImageSelectSheet(2)
                        .apply {
                            // The selection is used only on the next quoteTweetWithId call.
                            listener = { media = it }
                        }
                        .show(context.supportFragmentManager, "Retweet Image")
            }
        }
    }

    fun quoteTweetWithId(id: Long) {
        val text = binding.field.text.toString()
        // When both text and media are empty, nothing is posted and the dialog stays open.
        if (text.isNotEmpty() || media.isNotEmpty()) {
            // Posts with media go to ImageTweetService with text, quote id and images as extras.
            // Text-only quotes post directly through the client, where media is empty.
            if (media.isNotEmpty()) {
                val imageTweetIntent =
                        Intent(context, ImageTweetService::class.java).apply {
                            putExtra("TEXT", text)
                            putExtra("QUOTE_ID", id)
                            putExtra("IMAGES", media.toTypedArray())
                        }
                // From Android O the service starts as a foreground service, which needs its
                // notification channel to exist first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannels(context)
                    context.startForegroundService(imageTweetIntent)
                } else {
                    context.startService(imageTweetIntent)
                }
            } else {
                scope.launch(Dispatchers.Default) {
                    LinkUtils.client.postTweet(text, id, media)
                }
            }
            // The dialog closes as soon as the post is handed off, without waiting for it to
            // finish.
            binding.field.hideKeyboard()
            dialog.dismiss()
        }
    }


    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty, so the tweet button only shows when there is text.
        binding.tweet.visibility = if ((s ?: "").isEmpty()) View.GONE else View.VISIBLE
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        scope.launch(Dispatchers.Main) {
            // Debounce typing before parsing the text
            searchJob = async {
                delay(300)
                yield()
                8
            }

            if (searchJob?.await() != null) {
                searchSuggester.parseForLinkables(s?.toString())
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
