/*
 * Keeps a single x_2 holder of the tweet list on a ViewModelBase subclass.
 */
package obrivo;

import androidx.lifecycle.x_2;

import com.solvonex.mowen.albatross.tweet.Tweet;

import java.util.List;

import app.ui2.ViewModelBase;

public final class TweetsViewModel extends ViewModelBase {
    public final x_2<List<Tweet>> tweets = new x_2<>();
}
