/*
 * Reacts to a boolean state becoming true by showing a short toast. It then writes
 * needRefresh=true into the previous back stack entry's SavedStateHandle and navigates up. A false
 * value does nothing. create copies the context, navigation controller and state into a new
 * instance, and invoke runs it once with Unit.
 */
package app.customer.form;

import android.content.Context;
import android.widget.Toast;

import app.lambda.MutableValue;
import app.lambda.ObservableValue;

import app.nav.BackStackEntry;
import app.nav.NavigationController;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SuccessToastSuspend extends SuspendLambda implements Function2 {

    public final ObservableValue state;
    public final Context context;
    public final NavigationController navigationController;

    public SuccessToastSuspend(Context ctx, NavigationController navigationController, MutableValue st, Continuation downstream) {
        super(2, downstream);

        this.context = ctx;
        this.navigationController = navigationController;
        state = st;
    }

    @Override
    public Continuation create(Object param, Continuation downstream) {
        return new SuccessToastSuspend(context, navigationController, (MutableValue) state, downstream);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        SuccessToastSuspend ewSuspend = (SuccessToastSuspend) create((CoroutineScope) scope, (Continuation)continuation);
        return ewSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        // The state must hold a non-null Boolean, since it is unboxed in the test below.
        Boolean flag = (Boolean) state.getValue();
        if (flag) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, "操作成功", 0).show();

            NavigationController controller1 = navigationController;
            // The previous entry is looked up while this screen is still on top, before navigateUp
            // is called.
            BackStackEntry previousEntry = controller1.getPreviousBackStackEntry();
            // The needRefresh flag is written to the previous entry's SavedStateHandle before
            // navigateUp is called. With no entry or handle, the flag is skipped.
            if (previousEntry != null) {

                SavedStateHandle handle = previousEntry.getSavedStateHandle();
                if (handle != null) {
                    handle.set("needRefresh", Boxing.boxBoolean(true));
                }
            }

            // navigateUp runs whenever the flag is true, whether or not the needRefresh value
            // could be written.
            controller1.navigateUp();
        }
        return Unit.INSTANCE;
    }

}
