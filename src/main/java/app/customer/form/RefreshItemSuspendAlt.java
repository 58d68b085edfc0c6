/*
 * Runs as a coroutine body that triggers the view model's loadCustomerDetail for the captured
 * customer id every time it executes. create makes a new instance from the stored viewModel and
 * customerId. invoke runs that new instance once with Unit, so no launch shares an instance.
 */
package app.customer.form;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RefreshItemSuspendAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CustomerFollowUpViewModel viewModel;
    public final int customerId;

    public RefreshItemSuspendAlt(CustomerFollowUpViewModel viewModel, int customerId, Continuation downstream) {
        super(2, downstream);

        this.viewModel = viewModel;
        this.customerId = customerId;
    }

    @Override
    public Continuation create(Object param, Continuation downstream) {
        return new RefreshItemSuspendAlt(viewModel, customerId, downstream);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        RefreshItemSuspendAlt invoked = (RefreshItemSuspendAlt) create((CoroutineScope) scope, (Continuation) continuation);
        return invoked.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure carried in the resumed result is rethrown here, before any load is started.
        ResultKt.throwOnFailure(result);

        // No state is consulted, so the load request goes out on every run.
        viewModel.loadCustomerDetail(customerId);

        return Unit.INSTANCE;
    }
    
}
