/*
 * Fetches the relationship between two user ids for AlbatrossClient as a suspend block. invoke
 * builds a fresh copy through create and runs invokeSuspend, which makes one synchronous Retrofit
 * call and returns the TwitterRelationship body. An invalid session, a failed call or a response
 * without a body all yield null instead of an exception, so callers must read null as "unknown".
 */
package com.solvonex.mowen.albatross.client;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getRelationship$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class GetRelationshipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owning client; its session check and client field are read again on every run.
    public final AlbatrossClient this$0;
    public final long userId;
    public final long targetId;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetRelationshipCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resumed result is a failure; this block never suspends, so it is
        // normally resumed with Unit.
        kotlin.ResultKt.throwOnFailure(object);
        AlbatrossClient albatrossClient = this.this$0;
        TwitterRelationship twitterRelationship = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.client;
                // Reading client before it is set up throws the uninitialized-property exception,
                // which the catch below turns into a printed trace and a null result.
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // execute() blocks the dispatching thread until the response arrives.
                retrofit2.Response execute = client.service.getRelationship(this.userId, this.targetId).execute();
                if (execute != null) {
                    // Retrofit leaves body() null for a non-2xx status, so an error status also
                    // ends as null.
                    twitterRelationship = (TwitterRelationship) execute.body();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return twitterRelationship;
    }

    public GetRelationshipCoroutine(AlbatrossClient albatrossClient, long j, long j2, Continuation<? super GetRelationshipCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = albatrossClient;
        this.userId = j;
        this.targetId = j2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the client and both ids into a new instance bound to the given continuation; the
        // scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new GetRelationshipCoroutine(this.this$0, this.userId, this.targetId, (Continuation) continuation);
    }
}
