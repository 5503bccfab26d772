/*
 * Turns a biometric prompt's outcome into one Boolean passed to continuation: true on success, and
 * false on an error or a rejected attempt.
 */
package app.ui2;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    @NonNull
    public final Function1<Boolean, Unit> continuation;

    public BiometricCallback(@NonNull Function1<Boolean, Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        continuation.invoke(false);
    }

    /**
     * The prompt can report a rejected attempt and stay open, so continuation may be called with
     * false more than once for one prompt.
     */
    @Override
    public final void onAuthenticationFailed() {
        continuation.invoke(false);
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        continuation.invoke(true);
    }
}
