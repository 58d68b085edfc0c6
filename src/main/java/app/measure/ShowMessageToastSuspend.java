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
 * Coroutine body for MeasureUploadViewModel that toasts the string held in messageFlow, then calls
 * l(null) on errorState. A null value returns immediately. Each start goes through create, which
 * copies the same state, context and view model into a new instance.
 */
public final class ShowMessageToastSuspend extends SuspendLambda implements Function2 {
    public final h1_2 messageFlow;
    public final Context context;
    public final MeasureUploadViewModel viewModel;

    public ShowMessageToastSuspend(f0_2 mutableState, Context context, MeasureUploadViewModel measureUploadViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = measureUploadViewModel;
        this.messageFlow = mutableState;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ShowMessageToastSuspend((f0_2) this.messageFlow, this.context, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowMessageToastSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        float f = MeasureComposables.DefaultSpacing;
        // The state's value is cast to String, so it must hold a String or null.
        CharSequence charSequence = (String) this.messageFlow.getValue();
        if (charSequence != null) {
            Context context = this.context;
            // Duration 0 is Toast.LENGTH_SHORT; an empty string is not filtered out.
            Toast.makeText(context, charSequence, 0)
                    .show();
            this.viewModel.errorState.l(null);
        }
        return Unit.INSTANCE;
    }
}
