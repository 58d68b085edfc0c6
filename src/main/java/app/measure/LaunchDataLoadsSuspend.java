/*
 * Coroutine body that starts two loads for a MeasureUploadViewModel. It builds a SurveyorLoader
 * and a LoadProductModels task, both bound to the same view model, and passes each to D_2.s
 * together with the view model's own scope. It returns Unit right after the second call; nothing
 * here orders the two tasks beyond which one is handed over first.
 */
package app.measure;

import A6.D_2;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchDataLoadsSuspend extends SuspendLambda implements Function2 {
    public final MeasureUploadViewModel viewModel;

    public LaunchDataLoadsSuspend(MeasureUploadViewModel measureUploadViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = measureUploadViewModel;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LaunchDataLoadsSuspend(this.viewModel, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LaunchDataLoadsSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MeasureUploadViewModel measureUploadViewModel = this.viewModel;
        measureUploadViewModel.getClass();
        // The scope comes from the view model itself and is fetched again for the second task.
        CoroutineScope subFlow = ViewModelKt.getViewModelScope(measureUploadViewModel);
        int coroutineStart = 0;
        SurveyorLoader surveyorLoader = new SurveyorLoader(measureUploadViewModel, null);
        // After the scope, both tasks get the same arguments: null, 0 and 3. Each task constructor
        // also receives a null continuation.
        D_2.s(subFlow, null, coroutineStart, surveyorLoader, 3);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(measureUploadViewModel);
        coroutineStart = 0;
        LoadProductModels loadProductModels = new LoadProductModels(measureUploadViewModel, null);
        D_2.s(viewModelScope, null, coroutineStart, loadProductModels, 3);
        return Unit.INSTANCE;
    }
}
