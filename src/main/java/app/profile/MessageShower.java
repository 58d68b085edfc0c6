/*
 * Coroutine body that reads a String from the held state and, when it is not null, shows it as a
 * short Toast in the held Context. Like the other bodies here, create makes a fresh instance per
 * continuation and invoke runs it immediately with the Q_2 singleton.
 */
package app.profile;

import A0.f0_2;
import A0.h1_2;

import android.content.Context;
import android.widget.Toast;

import app.util2.Q_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MessageShower extends m6.m_2 implements s6.p_2 {
    public final h1_2 message;
    public final Context context;

    public MessageShower(f0_2 message, Context context, Continuation continuation) {
        super(2, continuation);
        this.message = message;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Context context = this.context;
        // The field is typed h1_2 but always holds the f0_2 given to the constructor, so this cast
        // back succeeds.
        return new MessageShower((f0_2) this.message, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MessageShower) create((A6.B_2) scope, (Continuation) continuation)).invokeSuspend(Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        float f = AccountScreens.paddingSmall;
        String text = (String) this.message.getValue();
        if (text != null) {
            // Duration 0 is Toast.LENGTH_SHORT; Toast.makeText needs a thread with a Looper,
            // normally the main thread.
            Toast.makeText(this.context, text, 0).show();
        }
        return Q_2.INSTANCE;
    }
}
