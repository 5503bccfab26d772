/*
 * Searches users by query and returns the parsed response body as a list. The query, count and
 * filterList flag pass straight through to the service. As with the trends search there is no
 * status check, so a non-2xx reply, an invalid session or any exception all give null. Instances
 * run through invoke, which makes a fresh copy via create.
 */
package com.solvonex.mowen.albatross.client;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$searchUsers$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class SearchUsersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $count;
    // Passed unchanged to the service, and no filtering happens in this code.
    public final boolean $filterList;
    public final String $query;
    public final AlbatrossClient client;

    public SearchUsersCoroutine(AlbatrossClient $receiver, String query, int count, boolean filterList, Continuation<? super SearchUsersCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$query = query;
        this.$count = count;
        this.$filterList = filterList;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SearchUsersCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchUsersCoroutine(this.client, this.$query, this.$count, this.$filterList, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AlbatrossClient albatrossClient = this.client;
        boolean sessionValid = albatrossClient.isSessionValid();
        List list = null;
        if (sessionValid) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    // Throws if the private client was never initialised, which the catch below
                    // turns into null.
                    throw null;
                }
                Response response = privateClient.service.searchUsers(this.$query, this.$count, this.$filterList).execute();
                if (response != null) {
                    // This unchecked cast trusts the converter's List, and Retrofit leaves it null
                    // for non-2xx replies.
                    list = (List) response.body();
                }
            } catch (Exception exception) {
                // Failures leave the result null.
            }
        }
        return list;
    }
}
