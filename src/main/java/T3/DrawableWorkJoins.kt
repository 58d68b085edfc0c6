// Joins the R8 names T3.u_2.E (a drawable by resource id), T3.s_2/T3.l_2 (WorkManager's implementation and continuation) to the libraries.
package T3

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

fun u_2.E(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

typealias s_2 = WorkManagerImpl

/** WorkContinuationImpl(workManager, name, policy by ordinal, work) */
fun l_2(workManager: WorkManagerImpl, name: String?, policy: Int, work: List<WorkRequest>): WorkContinuationImpl =
    WorkContinuationImpl(workManager, name, ExistingWorkPolicy.values()[policy], work)

/** WorkContinuation.enqueue() */
fun WorkContinuationImpl.B0() = enqueue()
