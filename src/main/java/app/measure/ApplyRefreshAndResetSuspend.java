/*
 * Coroutine body that reacts to a captured boolean state. While the state reads true, it tags the
 * back-stack entry below this one, navigates back and hands FALSE to the view model's busyState;
 * while it reads false, nothing happens. create copies the three captured references into a fresh
 * instance for each start, and invoke chains create with invokeSuspend, so no state carries over
 * between runs.
 */
package app.measure;

import A0.f0_2;

import A0.h1_2;

import app.nav.BackStackEntry;

import app.nav.NavigationController;

import androidx.lifecycle.SavedStateHandle;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * When the flag is true, sets needRefresh on the previous entry, goes back, and passes FALSE to
 * busyState.
 */
public final class ApplyRefreshAndResetSuspend extends SuspendLambda implements Function2 {
    /**
     * Used both to reach the previous entry and to pop back.
     */
    public final NavigationController navigator;
    public final MeasureUploadViewModel viewModel;
    /**
     * Stored as h1_2 but always built from an f0_2, and create casts it back to that type.
     */
    public final h1_2 flag;

    public ApplyRefreshAndResetSuspend(f0_2 mutableState, NavigationController navigationController, MeasureUploadViewModel measureUploadViewModel, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigationController;
        this.viewModel = measureUploadViewModel;
        this.flag = mutableState;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NavigationController navigationController = this.navigator;
        return new ApplyRefreshAndResetSuspend((f0_2) this.flag, navigationController, this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyRefreshAndResetSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Never suspends: every path returns Unit.INSTANCE directly, after throwOnFailure rethrows any
     * failure it was resumed with.
     */
    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        h1_2 mutableState = (f0_2) this.flag;
        float f = MeasureComposables.DefaultSpacing;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            NavigationController navigationController = this.navigator;
            // Read before navigateBack, so the flag goes on the entry returned to.
            BackStackEntry previousEntry = navigationController.getPreviousBackStackEntry();
            // If there is no previous entry or no saved-state handle, the tag is skipped, but
            // navigating back and resetting busyState still happen.
            if (previousEntry != null) {
                SavedStateHandle savedStateHandle = previousEntry.savedStateHandle();
                if (savedStateHandle != null) {
                    savedStateHandle.e(Boolean.TRUE, "needRefresh");
                }
            }
            navigationController.navigateBack();
            // Runs after navigateBack; the null first argument and FALSE go straight to
            // busyState.m.
            D6.d0_2 busyState = this.viewModel.busyState;
            Boolean valueOf = Boolean.FALSE;
            busyState.getClass();
            busyState.m(null, valueOf);
        }
        return Unit.INSTANCE;
    }
}
