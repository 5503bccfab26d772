/*
 * Uploads a background image as Base64 text and reports whether the server accepted it. A caller
 * builds the object with a client and the raw bytes, then calls run() to execute the body on the
 * current thread. Coroutine code goes through invoke instead, which uses create to make a fresh
 * instance before running invokeSuspend. The request is a blocking execute(), and any exception it
 * throws reaches the caller unchanged.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Base64;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$editBackground$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class EditBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public EditBackgroundCoroutine(AlbatrossClient client, byte[] backgroundBytes) {
        // A null completion is enough here because run() calls invokeSuspend directly and nothing
        // resumes a continuation.
        this(client, backgroundBytes, null);
    }

    // Runs the body in the caller's coroutine, as `X(client, value).run()`.
    public final Boolean run() {
        // Unit is passed in so that throwOnFailure finds no failure to rethrow. The cast matches
        // the boxed boolean that invokeSuspend returns.
        return (Boolean) invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final byte[] $backgroundBytes;
    public final AlbatrossClient client;

    public EditBackgroundCoroutine(AlbatrossClient $receiver, byte[] backgroundBytes, Continuation<? super EditBackgroundCoroutine> $completion) {
        // Arity 2 matches the Function2 shape that invoke receives: a scope value plus a
        // continuation.
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$backgroundBytes = backgroundBytes;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation runs on its own new instance tied to the given continuation, while the
        // captured client and bytes are shared.
        return ((EditBackgroundCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditBackgroundCoroutine(this.client, this.$backgroundBytes, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            AlbatrossClient albatrossClient = this.client;
            boolean sessionValid = albatrossClient.isSessionValid();
            // Stays false unless the session is valid and the server answers with a 2xx status.
            boolean z = false;
            if (sessionValid) {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient == null) {
                    // This throws when the client's private client was never initialised, so the
                    // throw null after it never runs.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // Flag 0 is Base64.DEFAULT, which pads with '=' and wraps long output into lines.
                // Every 3 input bytes become 4 characters.
                String imageData = Base64.encodeToString(this.$backgroundBytes, 0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageData, "encodeToString(array, Base64.DEFAULT)");
                // execute() blocks the current thread until the reply arrives.
                Response response = privateClient.service.editBackground(imageData).execute();
                if (response != null && response.isSuccessful()) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable throwable) {
            // Failures such as an IOException from execute() propagate instead of becoming false.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
