/*
 * Coroutine body that obtains a Long from AccountScreens.calculateCacheSize for the held Context
 * and writes it into the f0_2 state given at construction. create rebuilds an instance with the
 * same state and Context for a new continuation. invoke creates one and runs invokeSuspend
 * straight away, returning the Q_2 singleton.
 */
package app.profile;

import A0.f0_2;

import android.content.Context;

import app.util2.Q_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LongLoader extends m6.m_2 implements s6.p_2 {
    public final Context context;
    /**
     * Shared with the code that launched this body; that code sees the size once setValue runs.
     */
    public final f0_2 result;

    public LongLoader(f0_2 result, Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Context context = this.context;
        return new LongLoader(this.result, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LongLoader) create((A6.B_2) scope, (Continuation) continuation)).invokeSuspend(Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        Long l = AccountScreens.calculateCacheSize(this.context);
        this.result.setValue(l);
        return Q_2.INSTANCE;
    }
}
