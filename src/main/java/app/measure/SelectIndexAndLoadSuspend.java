/*
 * Coroutine body that selects a product by index on a MeasureUploadViewModel. If that leaves no
 * error message, it hands a FetchExamplePhotos task to D_2.s with the view model's scope. create
 * copies the index into each new instance.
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

public final class SelectIndexAndLoadSuspend extends SuspendLambda implements Function2 {
    public final MeasureUploadViewModel viewModel;
    public final int index;

    public SelectIndexAndLoadSuspend(MeasureUploadViewModel measureUploadViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.viewModel = measureUploadViewModel;
        this.index = i;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SelectIndexAndLoadSuspend(this.viewModel, this.index, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((SelectIndexAndLoadSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MeasureUploadViewModel measureUploadViewModel = this.viewModel;
        int i = this.index;
        // loadProduct runs directly in this coroutine before the check, so the error state read
        // below already reflects it.
        measureUploadViewModel.loadProduct(i);
        // Any non-null errorMessageState value blocks the photo fetch, including one left over
        // from an earlier call.
        if (measureUploadViewModel.errorMessageState.getValue() == null) {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(measureUploadViewModel);
            int coroutineStart = 0;
            FetchExamplePhotos fetchExamplePhotos = new FetchExamplePhotos(measureUploadViewModel, null);
            D_2.s(viewModelScope, null, coroutineStart, fetchExamplePhotos, 3);
        }
        return Unit.INSTANCE;
    }
}
