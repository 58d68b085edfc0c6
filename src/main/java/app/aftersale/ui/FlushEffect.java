/*
 * A two-argument suspend block that, when run, calls refreshTasks on the InstallViewModel it
 * captured and then finishes. It has no suspension point, so it completes in one step.
 */
package app.aftersale.ui;

public final class FlushEffect extends m6.m_2 implements s6.p_2 {
    public final InstallViewModel $vm;

    public FlushEffect(InstallViewModel installViewModel, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$vm = installViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Makes a new instance bound to the given continuation, so each run gets its own object
        // while keeping the same view model.
        return new FlushEffect(this.$vm, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy through create and runs it at once, passing Q_2.INSTANCE as the
        // resume value.
        return ((FlushEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        // The block's only work. Any exception from refreshTasks goes straight out of
        // invokeSuspend.
        this.$vm.refreshTasks();
        return app.util2.Q_2.INSTANCE;
    }
}
