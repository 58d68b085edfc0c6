// Joins the R8 name m6.m_2 to kotlin.coroutines.jvm.internal.SuspendLambda, the base of compiled suspend lambdas.
package m6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class m_2 extends SuspendLambda {
    public m_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
