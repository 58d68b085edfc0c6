/*
 * Coroutine body that checks a captured boolean state. When it reads true, it hands FALSE to the
 * view model's deleteState and then navigates back; when it reads false, it returns without any
 * effect. create rebuilds the instance from the same captured view model, controller and state,
 * and invoke runs create and then invokeSuspend, so each launch starts fresh.
 */
package app.measure;

import A0.f0_2;

import A0.h1_2;

import app.nav.NavigationController;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearNeedRefreshSuspend extends SuspendLambda implements Function2 {
    public final MeasureUploadViewModel viewModel;
    public final NavigationController navigator;
    /**
     * Read only as the boolean gate for invokeSuspend; create casts it back to f0_2.
     */
    public final h1_2 needRefreshFlow;

    public ClearNeedRefreshSuspend(f0_2 mutableState, NavigationController navigationController, MeasureUploadViewModel measureUploadViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = measureUploadViewModel;
        this.navigator = navigationController;
        this.needRefreshFlow = mutableState;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MeasureUploadViewModel measureUploadViewModel = this.viewModel;
        NavigationController navigationController = this.navigator;
        return new ClearNeedRefreshSuspend((f0_2) this.needRefreshFlow, navigationController, measureUploadViewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearNeedRefreshSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        h1_2 mutableState = (f0_2) this.needRefreshFlow;
        float f = MeasureComposables.DefaultSpacing;
        // Unlike ApplyRefreshAndResetSuspend, the state reset happens before navigateBack, and no
        // back-stack entry is tagged.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            D6.d0_2 deleteState = this.viewModel.deleteState;
            Boolean valueOf = Boolean.FALSE;
            deleteState.getClass();
            deleteState.m(null, valueOf);
            NavigationController navigationController = this.navigator;
            navigationController.navigateBack();
        }
        return Unit.INSTANCE;
    }
}
