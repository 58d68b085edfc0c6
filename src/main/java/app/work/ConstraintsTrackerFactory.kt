package app.work

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Log tag of the constraints tracker. */
@JvmField
val TAG: String = S3.u_2.f("WorkConstraintsTracker")

/**
 * Starts collecting [spec]'s constraint state from the controllers of this tracker on
 * [dispatcher] and reports it to [listener]. Cancelling the returned job stops the collection.
 */
fun A0.s0.trackConstraints(
    spec: b4.p_2,
    dispatcher: CoroutineDispatcher,
    listener: X3.e_2,
): Job {
    // A fresh job for each call, so cancelling it stops only this collection.
    val job = Job()
    val lambdaScope = CoroutineScope(dispatcher + job)
    val collector = ConstraintControllerCollector(this, spec, listener)
    // Returns at once. Cancelling the returned parent job also cancels this child coroutine.
    lambdaScope.launch {
        collector.invokeSuspend()
    }
    return job
}
