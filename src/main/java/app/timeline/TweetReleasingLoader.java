package app.timeline;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.CursorUtils;
import app.db.DbUtil;

import com.solvonex.mowen.albatross.tweet.Tweet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Same row mapping as TweetLoader, but the statement is released as soon as the first call()
 * finishes. This callable is therefore single-use.
 */
public final class TweetReleasingLoader implements Callable<List<? extends Tweet>> {
   public final TimelineDaoImpl this$0;
   public final RoomSQLiteQuery $_statement;

   @Override
   public final List<Tweet> call() throws Exception {
      // Opens a cursor for this run. The finally block below covers both the cursor and the
      // statement, so neither is left open if mapping throws.
      Cursor cursor = DbUtil.query(this.this$0.__db, this.$_statement);
      List<Tweet> tweets;
      try {
         // Indexes are resolved by column name once per query, not per row, so the column order in
         // the SQL is free to change.
         int idIndex = CursorUtils.columnIndex(cursor, "id");
         int sessionIdIndex = CursorUtils.columnIndex(cursor, "sessionId");
         int replyToIdIndex = CursorUtils.columnIndex(cursor, "replyToId");
         int conversationIdIndex = CursorUtils.columnIndex(cursor, "conversationId");
         int sourceIndex = CursorUtils.columnIndex(cursor, "source");
         int tagIndex = CursorUtils.columnIndex(cursor, "tag");
         int fullNameIndex = CursorUtils.columnIndex(cursor, "fullName");
         int verifiedIndex = CursorUtils.columnIndex(cursor, "verified");
         int profileUrlIndex = CursorUtils.columnIndex(cursor, "profileUrl");
         int bodyIndex = CursorUtils.columnIndex(cursor, "body");
         int replyChainIndex = CursorUtils.columnIndex(cursor, "replyChain");
         int favoritedIndex = CursorUtils.columnIndex(cursor, "favorited");
         int favoriteCountIndex = CursorUtils.columnIndex(cursor, "favoriteCount");
         int retweetedIndex = CursorUtils.columnIndex(cursor, "retweeted");
         int retweetCountIndex = CursorUtils.columnIndex(cursor, "retweetCount");
         int quoteCountIndex = CursorUtils.columnIndex(cursor, "quoteCount");
         int replyCountIndex = CursorUtils.columnIndex(cursor, "replyCount");
         int timestampIndex = CursorUtils.columnIndex(cursor, "timestamp");
         int imagesIndex = CursorUtils.columnIndex(cursor, "images");
         int isRetweetIndex = CursorUtils.columnIndex(cursor, "isRetweet");
         int originalIdIndex = CursorUtils.columnIndex(cursor, "originalId");
         int originalTagIndex = CursorUtils.columnIndex(cursor, "originalTag");
         int originalNameIndex = CursorUtils.columnIndex(cursor, "originalName");
         int originalProfileUrlIndex = CursorUtils.columnIndex(cursor, "originalProfileUrl");
         int originalBodyIndex = CursorUtils.columnIndex(cursor, "originalBody");
         int originalImagesIndex = CursorUtils.columnIndex(cursor, "originalImages");
         int isQuoteIndex = CursorUtils.columnIndex(cursor, "isQuote");
         int quoteIdIndex = CursorUtils.columnIndex(cursor, "quoteId");
         int quoteTagIndex = CursorUtils.columnIndex(cursor, "quoteTag");
         int quoteNameIndex = CursorUtils.columnIndex(cursor, "quoteName");
         int quoteProfileUrlIndex = CursorUtils.columnIndex(cursor, "quoteProfileUrl");
         int quoteBodyIndex = CursorUtils.columnIndex(cursor, "quoteBody");
         int quoteImagesIndex = CursorUtils.columnIndex(cursor, "quoteImages");
         int pollIdIndex = CursorUtils.columnIndex(cursor, "pollId");
         int pollOptionsIndex = CursorUtils.columnIndex(cursor, "pollOptions");
         int pollStatusIndex = CursorUtils.columnIndex(cursor, "pollStatus");
         // Capacity comes from the row count. No rows yields an empty list.
         tweets = new ArrayList<Tweet>(cursor.getCount());
         while(cursor.moveToNext()) {
            // Integer and long columns are read with no null check and are treated as non-null.
            long id = cursor.getLong(idIndex);
            long sessionId = cursor.getLong(sessionIdIndex);
            long replyToId = cursor.getLong(replyToIdIndex);
            long conversationId = cursor.getLong(conversationIdIndex);
            // Nullable text columns map SQL NULL to Java null.
            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
            String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
            String fullName = cursor.isNull(fullNameIndex) ? null : cursor.getString(fullNameIndex);
            // Integer flags become booleans by comparing with 0, so any non-zero value reads as
            // true.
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
            long pollId = cursor.getLong(pollIdIndex);
            String pollOptions = cursor.isNull(pollOptionsIndex) ? null : cursor.getString(pollOptionsIndex);
            String pollStatus = cursor.isNull(pollStatusIndex) ? null : cursor.getString(pollStatusIndex);
            // The argument order must match the Tweet constructor exactly. Same-typed neighbours
            // swapped by mistake would compile silently.
            tweets.add(new Tweet(id, sessionId, replyToId, conversationId, source, tag, fullName, verified, profileUrl, body, replyChain, favorited, favoriteCount, retweeted, retweetCount, quoteCount, replyCount, timestamp, images, isRetweet, originalId,
                  originalTag, originalName, originalProfileUrl, originalBody, originalImages, isQuote, quoteId, quoteTag, quoteName, quoteProfileUrl, quoteBody, quoteImages, pollId, pollOptions, pollStatus));
         }
      } finally {
         // The cursor is closed before the statement is released.
         cursor.close();
         // Releasing here hands the statement back, so calling call() a second time on this object
         // would run a statement it no longer owns.
         this.$_statement.release();
      }

      return tweets;
   }

   public TweetReleasingLoader(TimelineDaoImpl dao, RoomSQLiteQuery statement) {
      this.this$0 = dao;
      this.$_statement = statement;
   }
}
