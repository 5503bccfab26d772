/*
 * Runs a prepared Room query on the DAO's database and turns each cursor row into a Tweet,
 * returning them in cursor order. Column positions are found by name once, before the loop, and
 * reused for every row; text columns keep SQL NULL as null, and integer flag columns become
 * booleans. The cursor is closed after each call but the statement is not, so the same loader can
 * be called repeatedly; the statement is released only in finalize.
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

public final class TweetLoader implements Callable<List<? extends Tweet>> {
   /**
    * DAO whose database field the query runs against.
    */
   public final TimelineDaoImpl this$0;
   /**
    * Bound query reused by every call; this loader releases it only in finalize.
    */
   public final RoomSQLiteQuery $_statement;

   // The query is kept alive while the callable can still be re-run, and released once it is collected.
   @Override
   public final void finalize() {
      // finalize runs on the garbage collector's schedule, possibly never, so the release is not
      // tied to any call.
      this.$_statement.release();
   }

   /**
    * Each call reruns the query from the start and maps a fresh result.
    */
   @Override
   public final List<Tweet> call() throws Exception {
      // false tells Room not to copy the cursor into memory, and null passes no cancellation
      // signal.
      Cursor cursor = DBUtil.query(this.this$0.database, this.$_statement, false, null);
      List<Tweet> tweets;
      try {
         // Each lookup throws IllegalArgumentException if the result lacks that column, so a query
         // missing any of these columns fails before a row is read; the finally block still closes
         // the cursor.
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
         // Sized to the row count up front; an empty result gives an empty list, never null.
         tweets = new ArrayList<Tweet>(cursor.getCount());
         // The cursor starts before the first row, so the first moveToNext lands on row one, and
         // false ends the loop.
         while(cursor.moveToNext()) {
            // Numeric columns are read without an isNull check, unlike the text columns.
            long id = cursor.getLong(idIndex);
            long sessionId = cursor.getLong(sessionIdIndex);
            long replyToId = cursor.getLong(replyToIdIndex);
            long conversationId = cursor.getLong(conversationIdIndex);
            // isNull is checked first, so an SQL NULL arrives in Tweet as null.
            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
            String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
            String fullName = cursor.isNull(fullNameIndex) ? null : cursor.getString(fullNameIndex);
            // Flags are stored as integers, and any nonzero value counts as true: 1 and -1 give
            // true, 0 gives false.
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
            // isRetweet and isQuote decide nothing here; the original and quote columns are read
            // on every row regardless.
            boolean isRetweet = cursor.getInt(isRetweetIndex) != 0;
            long originalId = cursor.getLong(originalIdIndex);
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
            // Polls follow the same pattern: a numeric id, plus nullable text for options and
            // status.
            long pollId = cursor.getLong(pollIdIndex);
            String pollOptions = cursor.isNull(pollOptionsIndex) ? null : cursor.getString(pollOptionsIndex);
            String pollStatus = cursor.isNull(pollStatusIndex) ? null : cursor.getString(pollStatusIndex);
            // Arguments must follow Tweet's constructor order exactly; many neighbours share a
            // type, such as the four leading longs or the runs of strings, so a swap would still
            // compile but fill the wrong fields.
            tweets.add(new Tweet(id, sessionId, replyToId, conversationId, source, tag, fullName, verified, profileUrl, body, replyChain, favorited, favoriteCount, retweeted, retweetCount, quoteCount, replyCount, timestamp, images, isRetweet, originalId,
                  originalTag, originalName, originalProfileUrl, originalBody, originalImages, isQuote, quoteId, quoteTag, quoteName, quoteProfileUrl, quoteBody, quoteImages, pollId, pollOptions, pollStatus));
         }
      } finally {
         // Closes the cursor on success and on any exception, but leaves the statement open for
         // later calls.
         cursor.close();
      }

      // The list is a fresh ArrayList per call, so callers get independent results.
      return tweets;
   }

   public TweetLoader(TimelineDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$_statement = statement;
   }
}
