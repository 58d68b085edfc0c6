/*
 * Runs as a coroutine body that asks the view model to load the detail for the captured customer
 * id, with no condition attached. create builds a new instance carrying the same viewModel and
 * customerId. invoke runs that copy with Unit, so each launch works on its own instance.
 */
package app.customer.form;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RefreshItemSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CustomerFollowUpViewModel viewModel;
    public final int customerId;

    public RefreshItemSuspend(CustomerFollowUpViewModel viewModel, int customerId, Continuation downstream) {
        super(2, downstream);

        this.viewModel = viewModel;
        this.customerId = customerId;
    }

    @Override
    public Continuation create(Object param, Continuation downstream) {
        return new RefreshItemSuspend(viewModel, customerId, downstream);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RefreshItemSuspend invoked = (RefreshItemSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        return invoked.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the resumed result holds a failure, it is rethrown here and the load below does not
        // start.
        ResultKt.throwOnFailure(result);

        // This call is made every time the body runs; nothing about the current state is checked
        // first.
        viewModel.loadCustomerDetail(customerId);

        return Unit.INSTANCE;
    }

}
