package app.measure;

import android.content.Context;

import android.net.Uri;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for VideoUploadHelper.prepareVideo. When resumed, it records the result, sets the
 * sign bit of state and re-enters prepareVideo with null arguments and itself as the continuation.
 */
public final class UriResolveContinuation extends ContinuationImpl {
    public Context context;
    public final VideoUploadHelper owner;
    public int state;
    public Uri uri;
    public Object result;

    public UriResolveContinuation(VideoUploadHelper videoUploadHelper, Continuation continuation) {
        super(continuation);
        this.owner = videoUploadHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower bits of state unchanged.
        this.state |= Integer.MIN_VALUE;
        VideoUploadHelper videoUploadHelper = this.owner;
        return videoUploadHelper.prepareVideo(null, null, this);
    }
}
