/*
 * Updates a list's name, description and privacy with one synchronous request whose body is a JSON
 * object. It returns true only when the response status is successful, and the response body is
 * never read. An invalid session, a null response and any exception all give false, and exceptions
 * are printed.
 */
package com.solvonex.mowen.albatross.client;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$updateList$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class UpdateListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlbatrossClient this$0;
    public final long listId;
    public final String name;
    public final String description;
    // Sent as the JSON "private" flag.
    public final boolean isPrivate;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateListCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        AlbatrossClient albatrossClient = this.this$0;
        boolean result = false;
        if (albatrossClient.isSessionValid()) {
            boolean successful;
            try {
                AlbatrossClient.PrivateClient client = albatrossClient.client;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService getUsersShowAPICustomerService = client.service;
                long listId = this.listId;
                // The request body holds exactly three properties: name, description and private.
                com.google.gson.JsonObject data = new com.google.gson.JsonObject();
                String str = this.name;
                String str2 = this.description;
                boolean z = this.isPrivate;
                // Gson's addProperty writes a JSON null for a null string, so a null name or
                // description is sent as null rather than left out.
                data.addProperty("name", str);
                data.addProperty("description", str2);
                // Boxing a primitive boolean never gives null, so the JsonNull branch is not taken
                // and "private" is always true or false.
                Boolean privateValue = z;
                data.add("private", privateValue == null ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(privateValue));
                // Only the status counts: for example, a 200 with any body yields true and a 403
                // yields false.
                retrofit2.Response<com.google.gson.JsonElement> responseHolder = getUsersShowAPICustomerService.updateList(listId, data).execute();
                if (responseHolder != null) {
                    successful = responseHolder.isSuccessful();
                } else {
                    successful = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                successful = false;
            }
            // Every failure path above leaves successful false, so result stays false.
            if (successful) {
                result = true;
            }
        }
        return result;
    }

    public UpdateListCoroutine(AlbatrossClient albatrossClient, long j, String str, String str2, boolean z, Continuation<? super UpdateListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = albatrossClient;
        this.listId = j;
        this.name = str;
        this.description = str2;
        this.isPrivate = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies all four captured values and the client into a new instance bound to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new UpdateListCoroutine(this.this$0, this.listId, this.name, this.description, this.isPrivate, (Continuation) continuation);
    }
}
