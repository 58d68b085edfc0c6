/*
 * Continuation object that keeps uploadFile's values between suspensions and hands control back to
 * uploadFile when the awaited work resumes.
 */
package app.measure;

import android.content.Context;
import android.net.Uri;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of MeasureUploadViewModel.uploadFile.
public final class RetryContinuation extends ContinuationImpl {
    /**
     * context, count, done, index, uri and uploader carry uploadFile's values across a suspension,
     * and label records where it resumes.
     */
    public Context context;
    public int count;
    public boolean done;
    public int index;
    public int label;
    public final MeasureUploadViewModel outer;
    public Object result;
    public Uri uri;
    public MeasureUploadViewModel uploader;

    public RetryContinuation(MeasureUploadViewModel outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Keeps the value or failure passed on resume so that uploadFile can read it.
        this.result = outcome;
        // Flag the continuation as resumed before re-entering uploadFile.
        this.label = this.label | Integer.MIN_VALUE;
        return MeasureUploadViewModel.uploadFile(outer, null, null, 0, this);
    }
}
