/*
 * Runs a one-step coroutine body that launches TodayReportLoader for ManagerReportViewModel3,
 * guarded by the model's busy flag. invoke casts its arguments, builds a copy bound to the same
 * model, and runs invokeSuspend at once.
 */
package app.managerreport;

/**
 * Launches the today report loader in the view model scope, only on the first run.
 */
public final class StartOnceCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ManagerReportViewModel3 model;

    public StartOnceCoroutine(ManagerReportViewModel3 owner, kotlin.coroutines.Continuation info) {
        super(2, info);
        this.model = owner;
    }
    @Override public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation info) { return new StartOnceCoroutine(this.model, info); }
    @Override public Object invoke(Object value, Object entry) { return ((StartOnceCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) entry)).invokeSuspend(app.util2.Q_2.INSTANCE); }
    @Override public Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(value);
        if (!this.model.busy) {
            // busy is set before the loader is handed to A6.D_2.s, so any later run that finds it
            // true does nothing; nothing here clears it.
            this.model.busy = true;
            A6.D_2.s(androidx.lifecycle.P_2.l(this.model), null, 0, new TodayReportLoader(this.model, null), 3);
        }
        return app.util2.Q_2.INSTANCE;
    }
}
