/*
 * Continuation frame for ContentComposables.run: on resume it stores the value, sets the label's
 * top bit and re-enters run with itself.
 */
package app.camera;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public final ContentComposables self;
    public int label;
    public Object result;
    public ContentComposables owner;
    public int savedValue;

    public TaskContinuation(ContentComposables self, Continuation continuation) {
        super(continuation);
        this.self = self;
    }

    @Override
    public final Object invokeSuspend(Object resumeWith) {
        this.result = resumeWith;
        // 0x80000000 equals Integer.MIN_VALUE, the same top-bit marker CallWithContinuation sets
        // on resume.
        this.label |= 0x80000000;
        return self.run(this);
    }
}
