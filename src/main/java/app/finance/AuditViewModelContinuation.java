/*
 * Holds the suspended state of FinanceViewModel2.loadPaymentList. When resumed it saves the
 * result, sets the sign bit of label and calls loadPaymentList again with this continuation, which
 * marks the call as a resume rather than a fresh start.
 */
package app.finance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuditViewModelContinuation extends ContinuationImpl {
    public D6.d0_2 stateFlow;
    public Object result;
    public int label;
    public final FinanceViewModel2 viewModel;

    public AuditViewModelContinuation(FinanceViewModel2 viewModel2, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel2;
    }

    
    @Override 
    public final Object invokeSuspend(Object continuation) {
        this.result = continuation;
        this.label |= Integer.MIN_VALUE;
        return FinanceViewModel2.loadPaymentList(this.viewModel, null, null, this);
    }
}
