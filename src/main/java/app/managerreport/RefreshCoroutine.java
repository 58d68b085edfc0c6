/*
 * Runs a one-step coroutine body that starts a fresh ManagerReportLoader for the stored
 * ManagerReportStateHolder. invoke casts its arguments, builds a copy bound to the same holder
 * through create, and runs invokeSuspend at once. That body hands the loader to A6.D_2.s and
 * returns Q_2.INSTANCE.
 */
package app.managerreport;

public final class RefreshCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ManagerReportStateHolder repository;

    public RefreshCoroutine(ManagerReportStateHolder managerReportStateHolder, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = managerReportStateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RefreshCoroutine(this.repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(result);
        ManagerReportStateHolder managerReportStateHolder = this.repository;
        // getClass is called only for its effect: a null holder throws NullPointerException here,
        // before anything is launched.
        managerReportStateHolder.getClass();
        A6.D_2.s(androidx.lifecycle.P_2.l(managerReportStateHolder), null, 0, new ManagerReportLoader(managerReportStateHolder, null), 3);
        return app.util2.Q_2.INSTANCE;
    }
}
