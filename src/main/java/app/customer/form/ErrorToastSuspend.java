/*
 * Shows the observed message string as a short toast whenever it is not blank. After the toast it
 * sets the view model's keyword flow to "" if that flow still holds null. A blank message, such as
 * "" or only spaces, skips both steps. create copies the context, view model and state into a
 * fresh instance, and invoke runs it once with Unit.
 */
package app.customer.form;

import android.content.Context;
import android.widget.Toast;

import app.flow.ValueFlow;
import app.lambda.MutableValue;
import app.lambda.ObservableValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

public final class ErrorToastSuspend extends SuspendLambda implements Function2 {

    public final ObservableValue state;
    public final Context context;
    public final CustomerFollowUpViewModel viewModel;

    public ErrorToastSuspend(Context ctx, CustomerFollowUpViewModel vm, MutableValue st, Continuation downstream) {
        super(2, downstream);

        this.context = ctx;
        this.viewModel = vm;
        this.state = st;
    }

    @Override
    public Continuation create(Object param, Continuation downstream) {
        ErrorToastSuspend continuation = new ErrorToastSuspend(context, viewModel, (MutableValue) state, downstream);
        return continuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ErrorToastSuspend toastSuspend = (ErrorToastSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        return toastSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        String message = (String) state.getValue();
        if (!StringsKt.isBlank(message)) {
            message = (String) state.getValue();
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, message, 0).show();

            ValueFlow keywordFlow = viewModel.mutableKeyword;
            // compareAndSet writes "" only when the current value is null. Any keyword already
            // present, including "", is kept.
            keywordFlow.compareAndSet(null, "");
        }

        return Unit.INSTANCE;
    }

}
