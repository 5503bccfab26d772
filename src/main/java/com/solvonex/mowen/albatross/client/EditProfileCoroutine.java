/*
 * Uploads a new profile image as Base64 text and returns the updated User from the reply. run()
 * executes the body on the current thread. invoke first builds a fresh instance through create and
 * then runs invokeSuspend. The request is a blocking execute(), and its exceptions reach the
 * caller unchanged.
 */
package com.solvonex.mowen.albatross.client;

import android.util.Base64;

import com.twitter.sdk.android.core.models.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$editProfile$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class EditProfileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public EditProfileCoroutine(AlbatrossClient client, byte[] imageBytes) {
        // A null completion is enough because run() calls invokeSuspend directly.
        this(client, imageBytes, null);
    }

    // Runs the body in the caller's coroutine, as `X(client, value).run()`.
    public final User run() {
        // A null result means either no valid session or a response with no parsed body.
        return (User) invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final byte[] $imageBytes;
    public final AlbatrossClient client;

    public EditProfileCoroutine(AlbatrossClient $receiver, byte[] imageBytes, Continuation<? super EditProfileCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$imageBytes = imageBytes;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((EditProfileCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditProfileCoroutine(this.client, this.$imageBytes, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            AlbatrossClient albatrossClient = this.client;
            boolean sessionValid = albatrossClient.isSessionValid();
            // Stays null when the session is invalid.
            User user = null;
            if (sessionValid) {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient == null) {
                    // Throws if the private client was never initialised, so the throw null after
                    // it never runs.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // Flag 0 is Base64.DEFAULT, which pads with '=' and wraps long output into lines.
                // For example, 300 image bytes become 400 characters before line breaks.
                String imageString = Base64.encodeToString(this.$imageBytes, 0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageString, "encodeToString(imageBytes, Base64.DEFAULT)");
                Response response = privateClient.service.editProfile(imageString).execute();
                if (response != null) {
                    // Retrofit leaves body() null for non-2xx replies, so a rejected image gives
                    // null rather than an exception.
                    user = (User) response.body();
                }
            }
            return user;
        } catch (Throwable throwable) {
            // Network errors from execute() propagate to the caller as they are.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, even when it is
        // a checked exception.
        throw (T) thrown;
    }
}
