/*
 * Wraps a single call to ManagerReportViewModel.dismiss as a two-argument coroutine body: invoke
 * builds a fresh copy bound to the same view model through create, then runs invokeSuspend at
 * once, which finishes without suspending.
 */
package app.managerreport;

public final class DismissCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ManagerReportViewModel owner;

    public DismissCoroutine(ManagerReportViewModel owner, kotlin.coroutines.Continuation info) {
        super(2, info);
        this.owner = owner;
    }
    @Override public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation info) { return new DismissCoroutine(this.owner, info); }
    /**
     * The first argument must be a CoroutineScope and the second a Continuation, or the casts
     * throw ClassCastException; the scope itself is never used.
     */
    @Override public Object invoke(Object value, Object entry) { return ((DismissCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) entry)).invokeSuspend(app.util2.Q_2.INSTANCE); }
    @Override public Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(value);
        this.owner.dismiss();
        return app.util2.Q_2.INSTANCE;
    }
}
