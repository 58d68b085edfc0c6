package app.measure;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for MeasurePhotoViewModel.reloadHolePhotos. On resume it stores the result, sets
 * the top bit of state, then calls reloadHolePhotos again with two zeros and itself.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public MeasurePhotoViewModel lastOwner;
    public int savedInt;
    public final MeasurePhotoViewModel owner;
    public Object result;
    public int state;

    public OwnerContinuation(MeasurePhotoViewModel measurePhotoViewModel, Continuation continuation) {
        super(continuation);
        this.owner = measurePhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of state.
        this.state |= Integer.MIN_VALUE;
        MeasurePhotoViewModel measurePhotoViewModel = this.owner;
        return MeasurePhotoViewModel.reloadHolePhotos(measurePhotoViewModel, 0, 0, this);
    }
}
