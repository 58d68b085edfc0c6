/*
 * Resumes CustomerFollowUpViewModel.fetchFollowUps. When resumed, it stores the incoming result,
 * sets the high bit of label and calls fetchFollowUps again with flag 0, passing itself as the
 * continuation.
 */
package app.customer.form;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends ContinuationImpl {

    public final CustomerFollowUpViewModel viewModel;

    public Object result;
    public int label;

    public CustomerFollowUpViewModel owner;

    public StateMachineContinuation(CustomerFollowUpViewModel owner, Continuation downstream) {
        super(downstream);

        this.viewModel = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit 0x80000000 is set; the lower 31 bits of label stay as they were.
        label |= 0x80000000;

        int flag = 0;
        return CustomerFollowUpViewModel.fetchFollowUps(viewModel, flag, this);
    }

}
