/*
 * Runs once as a coroutine body and hands a pending call record to this customer's detail screen.
 * The record lives in the shared static SheetUiHelpers.pendingCallInfo slot. It is taken only if
 * its customer id equals the captured summaryId. When it matches, the slot is cleared and the
 * record and the CALL_SUMMARY action are written into the two captured states. create rebuilds the
 * lambda from the three captured values, and invoke runs that fresh copy with Unit.
 */
package app.customer.form;

import app.callrecord.CallInfo;
import app.feedback.sync.SheetUiHelpers;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CallSummaryCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState summaryState;
    public final int summaryId;
    public final MutableState summaryValue;

    public CallSummaryCollector(int id, MutableState state, MutableState mutableState, Continuation downstream) {
        super(2, downstream);

        this.summaryId = id;
        this.summaryState = state;
        this.summaryValue = mutableState;
    }

    @Override
    public Continuation create(Object param, Continuation downstream) {
        return new CallSummaryCollector(summaryId, summaryState, summaryValue, downstream);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CallSummaryCollector suspend = (CallSummaryCollector) create((CoroutineScope) scope, (Continuation) continuation);
        return suspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        CallInfo pendingCall = SheetUiHelpers.pendingCallInfo;
        // A null slot or a record for another customer leaves the slot and both states untouched.
        if ((pendingCall != null) && pendingCall.getCustomerId() == summaryId) {
            // The shared slot is emptied before the states are set, so a later run for the same
            // customer finds null and one pending record is used at most once.
            SheetUiHelpers.pendingCallInfo = null;

            // The record is stored before the action is switched, so both states are set by the
            // time the body returns.
            summaryState.setValue(pendingCall);
            summaryValue.setValue(DetailAction.CALL_SUMMARY);
        }

        return Unit.INSTANCE;
    }

}
