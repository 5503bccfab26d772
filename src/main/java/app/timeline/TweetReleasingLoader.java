/*
 * Runs a prepared Room query on the DAO's database once and maps each cursor row into a Tweet,
 * returning them in cursor order. The row mapping matches TweetLoader column for column; the
 * difference is ownership: here the finally block closes the cursor and then releases the
 * statement, so each instance must be called only once. Column positions are looked up by name
 * before the loop, text columns keep SQL NULL as null, and integer flags become booleans.
 */
package app.timeline;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solvonex.mowen.albatross.tweet.Tweet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TweetReleasingLoader implements Callable<List<? extends Tweet>> {
   /**
    * DAO supplying the database for the query.
    */
   public final TimelineDaoImpl this$0;
   /**
    * Statement owned by this loader and released at the end of its single call.
    */
   public final RoomSQLiteQuery $_statement;

   /**
    * Returns the mapped rows; any SQL or mapping exception reaches the caller after cleanup has
    * run.
    */
   @Override
   public final List<Tweet> call() throws Exception {
      // false asks Room not to copy the cursor, and null gives the query no cancellation signal.
      Cursor cursor = DBUtil.query(this.this$0.database, this.$_statement, false, null);
      List<Tweet> tweets;
      try {
         // A missing column makes this lookup throw IllegalArgumentException before any row is
         // read; the finally block then still closes the cursor and releases the statement.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
         int replyToIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyToId");
         int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
         int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
         int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
         int fullNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
         int verifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
         int profileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profileUrl");
         int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
         int replyChainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyChain");
         int favoritedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorited");
         int favoriteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteCount");
         int retweetedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retweeted");
         int retweetCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retweetCount");
         int quoteCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteCount");
         int replyCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyCount");
         int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
         int imagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "images");
         int isRetweetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRetweet");
         int originalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalId");
         int originalTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalTag");
         int originalNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
         int originalProfileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalProfileUrl");
         int originalBodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalBody");
         int originalImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalImages");
         int isQuoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isQuote");
         int quoteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteId");
         int quoteTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteTag");
         int quoteNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteName");
         int quoteProfileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteProfileUrl");
         int quoteBodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteBody");
         int quoteImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quoteImages");
         int pollIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pollId");
         int pollOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pollOptions");
         int pollStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pollStatus");
         // Capacity is the row count; zero rows give an empty list rather than null.
         tweets = new ArrayList<Tweet>(cursor.getCount());
         // moveToNext steps from before the first row and returns false past the last.
         while(cursor.moveToNext()) {
            // Ids, counts and the timestamp come straight from getLong or getInt, with no null
            // check.
            long id = cursor.getLong(idIndex);
            long sessionId = cursor.getLong(sessionIdIndex);
            long replyToId = cursor.getLong(replyToIdIndex);
            long conversationId = cursor.getLong(conversationIdIndex);
            // Text columns test isNull first, so SQL NULL becomes a Java null.
            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
            String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
            String fullName = cursor.isNull(fullNameIndex) ? null : cursor.getString(fullNameIndex);
            // Integer flags turn into booleans by a nonzero test: 2 gives true, 0 gives false.
            boolean verified = cursor.getInt(verifiedIndex) != 0;
            String profileUrl = cursor.isNull(profileUrlIndex) ? null : cursor.getString(profileUrlIndex);
            String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
            String replyChain = cursor.isNull(replyChainIndex) ? null : cursor.getString(replyChainIndex);
            boolean favorited = cursor.getInt(favoritedIndex) != 0;
            int favoriteCount = cursor.getInt(favoriteCountIndex);
            boolean retweeted = cursor.getInt(retweetedIndex) != 0;
            int retweetCount = cursor.getInt(retweetCountIndex);
            int quoteCount = cursor.getInt(quoteCountIndex);
            int replyCount = cursor.getInt(replyCountIndex);
            long timestamp = cursor.getLong(timestampIndex);
            String images = cursor.isNull(imagesIndex) ? null : cursor.getString(imagesIndex);
            // The retweet and quote flags gate nothing; their related columns are read on every
            // row.
            boolean isRetweet = cursor.getInt(isRetweetIndex) != 0;
            long originalId = cursor.getLong(originalIdIndex);
            // Fields prefixed original get the same null handling as the main tweet's fields.
            String originalTag = cursor.isNull(originalTagIndex) ? null : cursor.getString(originalTagIndex);
            String originalName = cursor.isNull(originalNameIndex) ? null : cursor.getString(originalNameIndex);
            String originalProfileUrl = cursor.isNull(originalProfileUrlIndex) ? null : cursor.getString(originalProfileUrlIndex);
            String originalBody = cursor.isNull(originalBodyIndex) ? null : cursor.getString(originalBodyIndex);
            String originalImages = cursor.isNull(originalImagesIndex) ? null : cursor.getString(originalImagesIndex);
            boolean isQuote = cursor.getInt(isQuoteIndex) != 0;
            long quoteId = cursor.getLong(quoteIdIndex);
            String quoteTag = cursor.isNull(quoteTagIndex) ? null : cursor.getString(quoteTagIndex);
            String quoteName = cursor.isNull(quoteNameIndex) ? null : cursor.getString(quoteNameIndex);
            String quoteProfileUrl = cursor.isNull(quoteProfileUrlIndex) ? null : cursor.getString(quoteProfileUrlIndex);
            String quoteBody = cursor.isNull(quoteBodyIndex) ? null : cursor.getString(quoteBodyIndex);
            String quoteImages = cursor.isNull(quoteImagesIndex) ? null : cursor.getString(quoteImagesIndex);
            // Poll data is one numeric id plus nullable text for options and status.
            long pollId = cursor.getLong(pollIdIndex);
            String pollOptions = cursor.isNull(pollOptionsIndex) ? null : cursor.getString(pollOptionsIndex);
            String pollStatus = cursor.isNull(pollStatusIndex) ? null : cursor.getString(pollStatusIndex);
            // Argument order must line up with Tweet's constructor; adjacent parameters of the
            // same type, like id, sessionId, replyToId and conversationId, would accept a swap
            // silently.
            tweets.add(new Tweet(id, sessionId, replyToId, conversationId, source, tag, fullName, verified, profileUrl, body, replyChain, favorited, favoriteCount, retweeted, retweetCount, quoteCount, replyCount, timestamp, images, isRetweet, originalId,
                  originalTag, originalName, originalProfileUrl, originalBody, originalImages, isQuote, quoteId, quoteTag, quoteName, quoteProfileUrl, quoteBody, quoteImages, pollId, pollOptions, pollStatus));
         }
      } finally {
         // Both steps run whether mapping succeeds or throws; after release this loader does not
         // use the statement again.
         cursor.close();
         this.$_statement.release();
      }

      // Each call builds its own ArrayList, which the caller may keep.
      return tweets;
   }

   public TweetReleasingLoader(TimelineDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$_statement = statement;
   }
}
