package app.measure;

import android.content.Context;

import android.widget.Toast;

import A0.f0_2;

import A0.h1_2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows a short toast for the current message in messageFlow, then calls
 * l(null) on the view model's errorMessage. A null message does nothing. create rebuilds the
 * instance from the same state, context and view model.
 */
public final class ShowErrorToastSuspend extends SuspendLambda implements Function2 {
    public final CreateMeasureViewModel viewModel;
    public final Context context;
    public final h1_2 messageFlow;

    public ShowErrorToastSuspend(f0_2 mutableState, Context context, CreateMeasureViewModel createMeasureViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = createMeasureViewModel;
        this.context = context;
        this.messageFlow = mutableState;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ShowErrorToastSuspend((f0_2) this.messageFlow, this.context, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowErrorToastSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        float f = MeasureScreensKt.spacingSmall;
        String msg = (String) this.messageFlow.getValue();
        // Only null is skipped; an empty string still produces a toast and the l(null) call.
        if (msg != null) {
            Toast.makeText(this.context, msg, 0)
                    .show();
            // Runs after show, so the toast is already displayed before l(null) is called.
            this.viewModel.errorMessage.l(null);
        }
        return Unit.INSTANCE;
    }
}
