/*
 * Asks the service for up to a given number of trends and returns the parsed body list as it is.
 * There is no status check. Retrofit leaves body() null for non-2xx replies, so a rejected
 * request, an invalid session and any exception all give null. Instances run through invoke, which
 * makes a fresh copy via create.
 */
package com.solvonex.mowen.albatross.client;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$searchTrends$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class SearchTrendsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The requested number of trends. It is sent as a boxed Integer.
    public final int $count;
    public final AlbatrossClient client;

    public SearchTrendsCoroutine(AlbatrossClient $receiver, int count, Continuation<? super SearchTrendsCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$count = count;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SearchTrendsCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchTrendsCoroutine(this.client, this.$count, (Continuation) continuation);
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
                AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService service = privateClient.service;
                int count = this.$count;
                Response response = service.searchTrends(new Integer(count)).execute();
                if (response != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "execute()");
                    // This unchecked cast trusts the converter to have produced a List, and
                    // element types are not checked here.
                    list = (List) response.body();
                }
            } catch (Exception exception) {
                // Failures leave the result null.
            }
        }
        return list;
    }
}
