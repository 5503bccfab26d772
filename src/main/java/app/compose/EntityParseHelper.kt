/*
 * Offers mention and hashtag suggestions for a text field as the user types. When it is created,
 * it fetches the signed-in account's following list in the background. parseForLinkables looks at
 * the last word of the text. For an "@" word it runs a user search and lists matching followed
 * users ahead of the results; for a "#" word it runs a hashtag search. Each result set replaces
 * the popup held by SuggestionPresenter, anchored to the input, with a click listener given the
 * word's start offset and the shown list.
 */
package app.compose

import android.content.Context
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import mentions.UserListAdapter
import app.misc.LinkUtils
import app.settings.HashtagSearch
import app.settings.searchTwitter
import app.settings2.AppPreferences
import com.google.android.material.textfield.TextInputEditText
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.search.Filter
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

class EntityParseHelper(
        private val context: Context,
        @JvmField val input: TextInputEditText?,
        private val contextScope: CoroutineScope
) : SuggestionPresenter(), CoroutineScope {
    /**
     * Preferences are built only on the first search that needs them.
     */
    private val lazyHelper = lazy { AppPreferences(context) }
    /**
     * Stays empty until the init fetch finishes, so mention popups shown earlier list search
     * results only.
     */
    private var users: List<User> = emptyList()

    init {
        launch(Dispatchers.Default) {
            val client = LinkUtils.client
            // A null reply from getFollowing leaves the list empty.
            users = AlbatrossClient.getFollowing(client, client.userId) ?: emptyList()
        }
    }

    /**
     * Because this delegates to the given scope, every launch here is cancelled along with that
     * scope.
     */
    override val coroutineContext: CoroutineContext
        get() = contextScope.coroutineContext

    fun parseForLinkables(text: String?) {
        if (text.isNullOrEmpty()) {
            popup?.dismiss()
            return
        }

        // Find the space before the last word, if any
        var start = -1
        var index = text.length - 1
        // Walks back to the last space or to index 0. For "hi @bo" it stops at 2. For "@bo" it
        // reaches 0 without finding a space, so start stays -1.
        while (text[index] != ' ' && index > 0) index--
        if(text[index] == ' ') start = index

        // Fewer than two characters from the space to the end means the text ends in a space, so
        // there is no word to complete.
        if (text.length - start < 2)  {
            popup?.dismiss()
            return
        }

        // Moves start onto the word's first character: 3 for "hi @bo", 0 for "@bo".
        start++
        if (text[start] == '@') {
            // username keeps its "@", since it is matched against "@screenName" below.
            val username = text.substring(start)
            launch(Dispatchers.Default) {
                searchTwitter(
                        8, Filter(1, true, false, false),
                        lazyHelper.value,
                        username
                ) { userResults, _ ->
                    popup?.apply {
                        // The previous popup is detached and dismissed before a new one is built,
                        // so only one suggestion list shows at a time.
                        onItemClickListener = null
                        dismiss()
                    }
                    popup = ListPopupWindow(context).apply {
                        anchorView = input
                        val filteredFollowing = ArrayList<User>()
                        users.forEach {user ->
                            val query = Pattern.compile(Pattern.quote(username), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                            if (query.matcher("@${user.screenName}").find()) {
                                filteredFollowing.add(user)
                            }
                        }

                        // Followed users come first, then the search results; the click listener
                        // receives this same list.
                        val results = ArrayList<User>()
                        results.addAll(filteredFollowing)
                        results.addAll(userResults)

                        adapter = UserListAdapter(context, results)
                        onItemClickListener = MentionClickListener(this@EntityParseHelper, start, username, results, this)
                        show()
                    }
                }
            }
        } else if (text[start] == '#') {
            // query keeps the leading "#".
            val query = text.substring(start)
            launch(Dispatchers.Default) {
                withContext(
                        Dispatchers.Default,
                        HashtagSearch(query, lazyHelper.value, 40, { hashtagResults ->
                            popup?.apply {
                                onItemClickListener = null
                                dismiss()
                            }
                            popup = ListPopupWindow(context).apply {
                                anchorView = input
                                adapter = ArrayAdapter(
                                        context,
                                        android.R.layout.simple_list_item_1,
                                        hashtagResults
                                )
                                onItemClickListener = HashtagClickListener(this@EntityParseHelper, start, query, hashtagResults, this)
                                show()
                            }
                        }, null)
                )
            }
        } else {
            // Any other word closes an open popup.
            popup?.dismiss()
        }
    }
}
