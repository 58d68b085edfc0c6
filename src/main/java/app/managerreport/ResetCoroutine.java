/*
 * Runs a one-step coroutine body that reads an AddToReportUi from a Compose State and acts only on
 * success. invoke builds a copy holding the same model and both states through create, then runs
 * invokeSuspend at once. Nothing suspends. A false success flag leaves the pending flag and the
 * model unchanged.
 */
package app.managerreport;

/**
 * Once the add-to-report state reports success, clears the pending flag
 * and resets the view model state.
 */
public final class ResetCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ManagerReportViewModel3 model;
    public final androidx.compose.runtime.MutableState pendingFlag;
    public final androidx.compose.runtime.State stateFlow;

    public ResetCoroutine(ManagerReportViewModel3 owner, androidx.compose.runtime.MutableState stateFlow, androidx.compose.runtime.MutableState pendingFlag, kotlin.coroutines.Continuation info) {
        super(2, info);
        this.model = owner;
        this.stateFlow = stateFlow;
        this.pendingFlag = pendingFlag;
    }
    /**
     * The field is typed State, but the constructor takes MutableState; the cast holds because
     * only a MutableState can have been stored.
     */
    @Override public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation info) { return new ResetCoroutine(this.model, (androidx.compose.runtime.MutableState) this.stateFlow, this.pendingFlag, info); }
    @Override public Object invoke(Object value, Object entry) { return ((ResetCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) entry)).invokeSuspend(app.util2.Q_2.INSTANCE); }
    @Override public Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(value);
        // The state's value must be a non-null AddToReportUi, or this line throws.
        if (((AddToReportUi) this.stateFlow.getValue()).success) {
            this.pendingFlag.setValue(Boolean.FALSE);
            this.model.resetState();
        }
        return app.util2.Q_2.INSTANCE;
    }
}
