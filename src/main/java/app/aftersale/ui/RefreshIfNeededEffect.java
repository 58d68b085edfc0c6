/*
 * A suspend block that calls n on the captured C3.G_2 object, but only when the captured state
 * holds true. When it holds false, the block does nothing and finishes.
 */
package app.aftersale.ui;

import java.util.List;

public final class RefreshIfNeededEffect extends m6.m_2 implements s6.p_2 {
    public final C3.G_2 $owner;
    /**
     * Declared as A0.h1_2 but always given an A0.f0_2. create casts it back when it makes a copy.
     */
    public final A0.h1_2 $searchEnabledState;

    public RefreshIfNeededEffect(C3.G_2 navigationController, A0.f0_2 state, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$owner = navigationController;
        this.$searchEnabledState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        return new RefreshIfNeededEffect(this.$owner, (A0.f0_2) this.$searchEnabledState, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshIfNeededEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        List items = FeedbackScreenKt.items;
        // The state must hold a non-null Boolean. A null value would throw a NullPointerException
        // when unboxed.
        if (((Boolean) this.$searchEnabledState.getValue()).booleanValue()) {
            this.$owner.n();
        }
        return app.util2.Q_2.INSTANCE;
    }
}
