/*
 * Splits a long text into tweet parts, shows them in an editable list in a bottom sheet, and posts
 * them as one thread. onViewCreated builds the parts once and gives that list to the adapter as
 * items. Each view holder's text watcher gets the adapter's TweetTextSetter, which replaces a
 * part's text in items by position. On tap, MultiTweetSubmitCoroutine posts the items off the main
 * thread. Then it either re-enables the button and shows a toast, or calls onDismiss and closes
 * the sheet.
 */
package app.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AbstractComposeBinding
import app.binding2.ImageButtonListBinding
import app.misc.LinkUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.TweetThreadPoster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launches in MainScope, so the submit coroutine starts on the main thread and can touch views
 * before and after its withContext switch.
 */
class MultiTweetDialog(private val text: String) : BottomSheetDialogFragment(), CoroutineScope by MainScope() {

    private lateinit var binding: ImageButtonListBinding
    /**
     * Lazy so requireContext runs only once the fragment is attached; the view setup and the
     * submit step share this one adapter.
     */
    private val adapterLazy : Lazy<TweetPartAdapter> = lazy { TweetPartAdapter(requireContext()) }
    /**
     * Called only after a successful post, right before dismiss; closing through the image skips
     * it.
     */
    var onDismiss: (() -> Any?)? = null

    /** The system re-creates a shown sheet through this constructor, for example after a rotation. */
    constructor() : this("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_multi_tweet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = binding.recycler
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        val adapter = adapterLazy.value
        recycler.adapter = adapter

        binding.button.setOnClickListener { launch { MultiTweetSubmitCoroutine(this@MultiTweetDialog).run() } }
        binding.image.setOnClickListener { dismiss() }
        // items and the submitted list are one object, so text set through TweetTextSetter is what
        // the submit step posts. An empty text, as from the no-argument constructor, yields no
        // parts.
        adapter.items = text.splitTextIntoTweets()
        adapter.submitList(adapter.items)
    }

    private fun String.splitTextIntoTweets(): List<TweetPart> {
        // Every part after the first is prefixed with "@name ", so leave room for it.
        val maxTweetLength = 280 - (LinkUtils.client.userName.length + 2)

        // With userName "bob", maxTweetLength is 280 - 5 = 275. A 600-character text splits into
        // chunks of 275, 275 and 50. The second and third chunks get "@bob " in front, so each
        // stays within 280 characters.
        return chunked(maxTweetLength).mapIndexed { index, s -> TweetPart( if (index != 0) {
            "@" + LinkUtils.client.userName + " " + s
        } else {
            s
        }, index) }.toMutableList()
    }

    class TweetPartAdapter(context: Context) : ListAdapter<TweetPart, TweetPartAdapter.TweetPartViewHolder>(TweetPart.DIFF_CALLBACK) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        var items: List<TweetPart> = ArrayList()

        /**
         * Inner so it reaches the adapter's items; p1 is the position in items and p2 the new text
         * for that part.
         */
        inner class TweetTextSetter : Function2<Int, String, Unit> {
            override fun invoke(p1: Int, p2: String) {
                items[p1].text = p2
            }
        }

        private val textSetter: TweetTextSetter = TweetTextSetter()

        override fun onBindViewHolder(holder: TweetPartViewHolder, position: Int) {
            val tweetPart = getItem(position)
            val binding = holder.binding
            // Skips setText when the field already shows this text, since setText fires the text
            // watcher again and resets the cursor while the user types.
            if (binding.composeEditText.text.toString() != tweetPart.text) {
                binding.composeEditText.setText(tweetPart.text)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetPartViewHolder {
            val binding = DataBindingUtil.inflate<AbstractComposeBinding>(inflater, R.layout.view_holder_tweet_part, parent, false)
            return TweetPartViewHolder(binding, textSetter)
        }

        /**
         * The watcher is added once per holder in init, not on each bind, so a recycled holder
         * keeps a single listener.
         */
        class TweetPartViewHolder(val binding: AbstractComposeBinding, onEdit: TweetTextSetter) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.composeEditText.addTextChangedListener(SearchTextWatcher(onEdit, this))
            }
        }
    }

    data class TweetPart(
        var text: String,
        val index: Int
    ) {
        /**
         * Two parts count as the same item when their text matches, and as unchanged when their
         * index matches.
         */
        class TweetPartDiffCallback : DiffUtil.ItemCallback<TweetPart>() {
            override fun areItemsTheSame(oldItem: TweetPart, newItem: TweetPart): Boolean {
                return oldItem.text == newItem.text
            }

            override fun areContentsTheSame(oldItem: TweetPart, newItem: TweetPart): Boolean {
                return oldItem.index == newItem.index
            }
        }

        companion object {
            val DIFF_CALLBACK = TweetPartDiffCallback()
        }
    }

    class MultiTweetSubmitCoroutine(private val dialog: MultiTweetDialog) {
        /** The form ClickDispatcher's kind 1 builds it in. */
        constructor(dialog: MultiTweetDialog, continuation: kotlin.coroutines.Continuation<*>?) : this(dialog)

        suspend fun run() {
            // Off while the thread posts, so a second tap cannot post it again.
            dialog.binding.button.isEnabled = false
            val client = LinkUtils.client
            // Drops empty parts and parts whose whole text equals the user name; the rest keep
            // their list order.
            val tweets = dialog.adapterLazy.value.items.filter { it.text.length > 0 && it.text != client.userName }.map { it.text }
            withContext(client.defaultDispatcher) {
                TweetThreadPoster(client, tweets).post()
            }
                // A failed post keeps the dialog and its text, and the button can be tapped again.
                .let { posted ->
                    if (!posted) {
                        Toast.makeText(dialog.requireContext(), "Tweet failed, try again", Toast.LENGTH_SHORT).show()
                        dialog.binding.button.isEnabled = true
                        return
                    }
                }
            dialog.onDismiss?.invoke()
            dialog.dismiss()
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
