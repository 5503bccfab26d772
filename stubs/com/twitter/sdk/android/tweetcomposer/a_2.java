// Stand-in for Twitter Kit's tweet-composer ComposerController (not served here), under the short name the app's
// merged click class uses: its callbacks type (a_3) and their implementation (b_2), whose a(text) posts the text.
package com.twitter.sdk.android.tweetcomposer;

public class a_2 {
    public interface a_3 {
        void a(String tweetText);
    }

    /** Hands the composed text to the poster given. */
    public static class b_2 implements a_3 {
        private final a_3 poster;

        public b_2(a_3 poster) {
            this.poster = poster;
        }

        @Override
        public void a(String tweetText) {
            poster.a(tweetText);
        }
    }
}
