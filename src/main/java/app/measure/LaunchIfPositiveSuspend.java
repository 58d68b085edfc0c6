package app.measure;

import A6.D_2;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that builds a LoadCustomerTask from a CreateMeasureViewModel and a count, then
 * hands it to D_2.s with the view model's scope, but only when the count is positive. create
 * copies the view model and count into a new instance for each start.
 */
public final class LaunchIfPositiveSuspend extends SuspendLambda implements Function2 {
    public final CreateMeasureViewModel viewModel;
    public final int count;

    public LaunchIfPositiveSuspend(CreateMeasureViewModel createMeasureViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.viewModel = createMeasureViewModel;
        this.count = i;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LaunchIfPositiveSuspend(this.viewModel, this.count, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LaunchIfPositiveSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CreateMeasureViewModel createMeasureViewModel = this.viewModel;
        createMeasureViewModel.getClass();
        int i = this.count;
        // Zero or negative counts skip the task entirely. For example, count 0 returns Unit with
        // nothing handed over, while count 5 builds LoadCustomerTask(viewModel, 5, null).
        if (i > 0) {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(createMeasureViewModel);
            int coroutineStart = 0;
            LoadCustomerTask loadCustomerTask = new LoadCustomerTask(createMeasureViewModel, i, null);
            D_2.s(viewModelScope, null, coroutineStart, loadCustomerTask, 3);
        }
        return Unit.INSTANCE;
    }
}
