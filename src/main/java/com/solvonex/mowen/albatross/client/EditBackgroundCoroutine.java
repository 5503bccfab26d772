package com.solvonex.mowen.albatross.client;

import android.util.Base64;

import cc.Unit;
import gc.Continuation;
import ic.DebugMetadata;
import ic.SuspendLambda;
import nc.Function2;
import vd.Response;

@DebugMetadata(c = "com.solvonex.mowen.albatross.client.AlbatrossClient$editBackground$2", f = "AlbatrossClient.kt", l = {}, m = "invokeSuspend")
public final class EditBackgroundCoroutine extends SuspendLambda implements Function2 {
    public final byte[] $backgroundBytes;
    public final AlbatrossClient client;

    public EditBackgroundCoroutine(AlbatrossClient $receiver, byte[] backgroundBytes, Continuation<? super EditBackgroundCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.client = $receiver;
        this.$backgroundBytes = backgroundBytes;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((EditBackgroundCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditBackgroundCoroutine(this.client, this.$backgroundBytes, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Nothing is caught here: any exception reaches the caller unchanged through rethrow
        // instead of turning into false.
        try {
            kotlinx.coroutines.d0_2.E(obj);
            AlbatrossClient albatrossClient = this.client;
            boolean sessionValid = albatrossClient.isSessionValid();
            boolean z = false;
            // Without a valid session no request is made and the result is false.
            if (sessionValid) {
                AlbatrossClient.PrivateClient privateClient = albatrossClient.client;
                if (privateClient == null) {
                    oc.i_2.k("client");
                    throw null;
                }
                // Flag 0 is Base64.DEFAULT, which breaks long output into lines; the text is sent
                // as is.
                String imageData = Base64.encodeToString(this.$backgroundBytes, 0);
                oc.i_2.d("encodeToString(array, Base64.DEFAULT)", imageData);
                Response response = privateClient.service.editBackground(imageData).execute();
                // Only a non-null, successful response yields true; the response body is ignored.
                if (response != null && response.isSuccessful()) {
                    z = true;
                }
            }
            return z;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception is thrown unwrapped; the return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
