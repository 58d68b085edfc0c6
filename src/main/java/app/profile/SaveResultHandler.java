/*
 * Coroutine body that reads a Boolean flag state and, only when it is true, shows a short Toast
 * with a fixed message and then writes false into the model's successFlow through its m method.
 * When the flag is false, nothing happens. The flag is held as h1_2 but is always constructed from
 * an f0_2, which is why create and invokeSuspend can cast it back safely.
 */
package app.profile;

import A0.f0_2;
import A0.h1_2;

import D6.d0_2;

import android.content.Context;
import android.widget.Toast;

import app.util2.Q_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SaveResultHandler extends m6.m_2 implements s6.p_2 {
    public final Context context;
    public final ProfileViewModel model;
    public final h1_2 flag;

    public SaveResultHandler(Context context, ProfileViewModel model, f0_2 flag, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.model = model;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Context context = this.context;
        f0_2 mutableState = (f0_2) this.flag;
        return new SaveResultHandler(context, this.model, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveResultHandler) create((A6.B_2) scope, (Continuation) continuation)).invokeSuspend(Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        h1_2 state = (f0_2) this.flag;
        float f = AccountScreens.paddingSmall;
        // The value is unboxed and then reboxed. A null state value would throw
        // NullPointerException here rather than be treated as false.
        Object saved = Boolean.valueOf(((Boolean) state.getValue()).booleanValue());
        if (((Boolean) saved).booleanValue()) {
            Toast.makeText(this.context, "保存成功", 0).show();
            // The flow is written only after the Toast call, and only on the true branch.
            d0_2 successFlow = this.model.successFlow;
            boolean newValue = false;
            successFlow.m(null, Boolean.valueOf(newValue));
        }
        return Q_2.INSTANCE;
    }
}
