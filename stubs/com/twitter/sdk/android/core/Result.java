// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Result (twitter-core, not served here):
// the data of a successful call and the HTTP response it came from (may be null).
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
