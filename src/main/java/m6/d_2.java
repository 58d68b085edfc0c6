// Joins the R8 name m6.d_2 to kotlin.coroutines.jvm.internal.ContinuationImpl, the frame of a compiled suspend function.
package m6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class d_2 extends ContinuationImpl {
    public d_2(Continuation<Object> completion) {
        super(completion);
    }
}
