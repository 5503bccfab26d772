/*
 * Fetches one page of direct-message conversations and returns the parsed ConversationList, or
 * null. invoke copies the fetch through create and runs invokeSuspend, which calls the service
 * synchronously with a page size of 50 and null as the second argument.
 */
package com.solvonex.mowen.albatross.client;

// Coroutine body of AlbatrossClient.getDirectMessages.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$getDirectMessages$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class DirectMessagesFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AlbatrossClient albatrossClient;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DirectMessagesFetch) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        AlbatrossClient albatrossClient = this.albatrossClient;
        // Stays null when the session is invalid, the body is absent, or any exception is caught.
        ConversationList conversationList = null;
        if (albatrossClient.isSessionValid()) {
            try {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient != null) {
                    // Success is not checked; Retrofit's body() is null for non-2xx responses, so
                    // those also yield null.
                    retrofit2.Response response = privateClient.service.getDirectMessages(50, null).execute();
                    if (response != null) {
                        conversationList = (ConversationList) response.body();
                    }
                } else {
                    // The exception thrown here is caught below and discarded silently, so an
                    // unset client returns null with no log.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
            } catch (Exception ignored) {
            }
        }
        return conversationList;
    }

    public DirectMessagesFetch(AlbatrossClient albatrossClient, kotlin.coroutines.Continuation<? super DirectMessagesFetch> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.albatrossClient = albatrossClient;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) ((kotlin.coroutines.Continuation) new DirectMessagesFetch(this.albatrossClient, (kotlin.coroutines.Continuation) continuation));
    }
}
