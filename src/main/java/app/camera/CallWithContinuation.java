/*
 * Resumes a suspended MappingCollector.emit call: when the coroutine machinery resumes this frame,
 * it stores the incoming value and re-enters emit with itself as the continuation.
 */
package app.camera;

import app.challenge.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// emit 挂起调用的 continuation：记录恢复时的结果与状态
public final class CallWithContinuation extends ContinuationImpl {
    public Object result;       // 接收 invokeSuspend 传入的结果值
    public int state;           // 状态机标签，最高位标记恢复调用
    public final MappingCollector owner; // 被调用的收集器

    public CallWithContinuation(MappingCollector element, Continuation completion) {
        super(completion);
        owner = element;
    }

    @Override
    public final Object invokeSuspend(Object resumeWith) {
        // 恢复时：记录传入的结果值，标记最高位
        result = resumeWith;
        state |= Integer.MIN_VALUE;
        // The value argument is null, so the resumed data reaches emit only through the result
        // field set above.
        return owner.emit((Object) null, this);  // 重入 emit 方法（携带此 continuation 继续执行）
    }
}
