/*
 * A coroutine body for the send button. create makes a fresh copy for a new completion, invoke
 * creates that copy and runs it at once, and invokeSuspend passes the message to
 * DMViewModel.sendMessage and returns Unit without suspending.
 */
package com.solvonex.mowen.albatross.dms;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of the conversation's send button: hands the typed text to the view model, which
 * sends it with the pending media and stores the result.
 */
public final class SendMessageCoroutine
        extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final DMViewModel viewModel;
    public final String message;

    public SendMessageCoroutine(DMViewModel viewModel, String message, Continuation completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation<Object>) completion);
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object state, Continuation<?> completion) {
        // The state argument is ignored, and the copy keeps the same view model and text, so every
        // run sends the same message.
        return (Continuation<Unit>) (Continuation) new SendMessageCoroutine(this.viewModel, this.message, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((SendMessageCoroutine) (Continuation) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the result is rethrown before any send happens.
        ResultKt.throwOnFailure(result);
        this.viewModel.sendMessage(this.message);
        return Unit.INSTANCE;
    }
}
