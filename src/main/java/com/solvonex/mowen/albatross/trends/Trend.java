/*
 * Gson model of one trend with its name, search query and tweet volume. toJson writes these back
 * out as a JSON string under its own keys trend, tweetCount and searchTerm, not the serialized
 * names.
 */
package com.solvonex.mowen.albatross.trends;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

@Keep
public final class Trend {
    @SerializedName("query")
    private String searchTerm;
    @SerializedName("tweet_volume")
    private int tweetCount;
    @SerializedName("name")
    private String trend;
    public static final TrendCompanion Companion;
    
    static {
        Companion = new TrendCompanion();
    }
    
    /**
     * Strings absent from the JSON stay empty; tweetCount stays 0.
     */
    public Trend() {
        this.trend = "";
        this.searchTerm = "";
    }
    
    public final String getSearchTerm() {
        return this.searchTerm;
    }
    
    public final String getTrend() {
        return this.trend;
    }
    
    public final int getTweetCount() {
        return this.tweetCount;
    }
    
    public final void setSearchTerm(final String searchTerm) {
        this.searchTerm = searchTerm;
    }
    
    public final void setTrend(final String trend) {
        this.trend = trend;
    }
    
    public final void setTweetCount(final int tweetCount) {
        this.tweetCount = tweetCount;
    }
    
    public final String toJson() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("trend", this.trend);
            jsonObject.put("tweetCount", this.tweetCount);
            jsonObject.put("searchTerm", this.searchTerm);
            final String string = jsonObject.toString();
            return string;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which is rethrown as is instead
            // of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Only the trend name, so a view that prints the object shows just the name.
        return trend;
    }

    // Rethrows the exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception is thrown and the declared return never happens.
        throw (T) thrown;
    }
    
    public static final class TrendCompanion {
    }
}
