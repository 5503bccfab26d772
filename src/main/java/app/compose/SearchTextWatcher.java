/*
 * Text watcher for one tweet part's editor that forwards every text change to a two-argument
 * callback, passing the holder's position and the new text.
 */
package app.compose;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function2;
import app.compose.MultiTweetDialog.TweetPartAdapter.TweetPartViewHolder;
import app.compose.MultiTweetDialog.TweetPartAdapter.TweetTextSetter;

public final class SearchTextWatcher implements TextWatcher {
    public final Function2 listener;
    public final TweetPartViewHolder source;

    /**
     * Both this hook and beforeTextChanged are empty; only onTextChanged reports changes.
     */
    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public SearchTextWatcher(TweetTextSetter callback, TweetPartViewHolder tweetPartViewHolder) {
        this.listener = callback;
        this.source = tweetPartViewHolder;
    }

    // Reports the holder's position together with the new text
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Function2 callback = this.listener;
        // The position is read at each change rather than stored at construction, so the callback
        // gets the holder's position at that moment.
        Integer position = this.source.getPosition();
        callback.invoke(position, String.valueOf(charSequence));
    }
}
