/*
 * Reloads the customer detail unless the observed state currently holds a SuccessResult. A null
 * state or any other OptionalValue triggers loadCustomerDetail for the captured customer id.
 * create copies the view model, id and state into a new instance, and invoke runs that copy once
 * with Unit.
 */
package app.customer.form;

import app.camera.OptionalValue;
import app.camera.SuccessResult;

import app.lambda.MutableValue;
import app.lambda.ObservableValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RetryIfNotLoadingSuspend extends SuspendLambda implements Function2 {

    public final CustomerFollowUpViewModel viewModel;
    public final int customerId;
    public final ObservableValue state;

    public RetryIfNotLoadingSuspend(
            CustomerFollowUpViewModel viewModel,
            int customerId,
            MutableValue state,
            Continuation downstream) {
        super(2, downstream);

        this.viewModel = viewModel;
        this.customerId = customerId;
        this.state = state;
    }


    @Override
    public Continuation create(Object param, Continuation downstream) {
        return new RetryIfNotLoadingSuspend(
                viewModel,
                customerId,
                (MutableValue)state,
                downstream
        );
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RetryIfNotLoadingSuspend retrySuspend = (RetryIfNotLoadingSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        return retrySuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        int marker = FormConstants.value;
        OptionalValue optionalValue = (OptionalValue) state.getValue();

        // For example, a SuccessResult skips the load, while null fails the instanceof test and
        // starts a new load.
        if (!(optionalValue instanceof SuccessResult)) {
            viewModel.loadCustomerDetail(customerId);
        }
        return Unit.INSTANCE;
    }

}
