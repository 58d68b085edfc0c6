package app.measure;

import android.content.Context;

import android.widget.Toast;

import A0.f0_2;

import A0.h1_2;

import util.BooleanHashCombiner;

import androidx.lifecycle.SavedStateHandle;

import app.nav.BackStackEntry;

import app.nav.NavigationController;

import kotlin.Result;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reacts to the outcome of creating a measure task, held in statusFlow as a
 * nullable kotlin.Result. On success it shows a short toast, tags the previous back-stack entry,
 * then either navigates to a route built from the integer result or goes back, depending on
 * measuring. On failure it shows a toast with the exception message. Both outcomes end with
 * l(null) on selectedMeasureId, and a null state does nothing. create copies all five captured
 * values into each new instance.
 */
public final class ShowCreateResultSuspend extends SuspendLambda implements Function2 {
    public final CreateMeasureViewModel viewModel;
    public final Context context;
    public final NavigationController navigator;
    /**
     * After a success, true moves forward to the built route and false goes back.
     */
    public final boolean measuring;
    public final h1_2 statusFlow;

    public ShowCreateResultSuspend(f0_2 mutableState, Context context, NavigationController navigationController, boolean bl, CreateMeasureViewModel createMeasureViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = createMeasureViewModel;
        this.context = context;
        this.navigator = navigationController;
        this.measuring = bl;
        this.statusFlow = mutableState;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        boolean measuring = this.measuring;
        NavigationController navigationController = this.navigator;
        return new ShowCreateResultSuspend((f0_2) this.statusFlow, this.context, navigationController, measuring, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowCreateResultSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        float f = MeasureScreensKt.spacingSmall;
        // A null state skips both branches, so nothing is shown and no navigation happens.
        Result inlineResult = (Result) this.statusFlow.getValue();
        if (inlineResult != null) {
            Object unboxImpl = inlineResult.unbox_impl();
            if (Result.isSuccess_impl(unboxImpl)) {
                // A success value must be a Number; its int form feeds buildRoute.
                int intValue = ((Number) unboxImpl).intValue();
                Context context = this.context;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "量尺任务已创建", 0)
                        .show();
                NavigationController navigationController = this.navigator;
                // needRefresh = true lands on the entry under this screen (the list), read before
                // navigating.
                BackStackEntry previousEntry = navigationController.getPreviousBackStackEntry();
                if (previousEntry != null) {
                    SavedStateHandle savedStateHandle = previousEntry.savedStateHandle();
                    if (savedStateHandle != null) {
                        Boolean boxBoolean = Boxing.boxBoolean(true);
                        String str = "needRefresh";
                        savedStateHandle.e(boxBoolean, str);
                    }
                }
                if (this.measuring) {
                    // The route comes from BooleanHashCombiner.buildRoute with the integer result
                    // and the "measure/" prefix, and is navigated with
                    // UiActionLambda.navigateLambda.
                    String str = BooleanHashCombiner.buildRoute(intValue, "measure/");
                    navigationController.navigate(str, UiActionLambda.navigateLambda);
                } else {
                    navigationController.navigateBack();
                }
                this.viewModel.selectedMeasureId.l(null);
            }
            // A Result is either success or failure, so at most one of the two branches runs per
            // call.
            Throwable throwable = Result.exceptionOrNull_impl(unboxImpl);
            if (throwable != null) {
                CharSequence sequence = throwable.getMessage();
                // A null exception message is concatenated as the text "null".
                String str2 = "创建失败：" + sequence;
                Toast.makeText(this.context, str2, 0)
                        .show();
                this.viewModel.selectedMeasureId.l(null);
            }
        }
        return Unit.INSTANCE;
    }
}
