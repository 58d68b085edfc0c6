/*
 * Runs a one-shot action when the lifecycle resumes, in one of two modes chosen by which
 * constructor built it. Mode 0 reloads the project after a picker was launched. Mode 1 opens the
 * call summary sheet for a pending call belonging to this project. Both modes ignore every event
 * other than ON_RESUME.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.feedback.sync.SheetUiHelpers
import app.sheet.SheetType

internal class ResumeObserver private constructor(
    private val kind: Int,
    private val vm: MeasureViewModel?,
    private val projectId: Int,
    private val observedState: MutableState<Any?>,
    private val sheetType: MutableState<Any?>?
) : LifecycleEventObserver {
    constructor(projectId: Int, callSummaryInfo: MutableState<Any?>, sheetType: MutableState<Any?>) : this(
        kind = 1,
        vm = null,
        projectId = projectId,
        observedState = callSummaryInfo,
        sheetType = sheetType
    )

    constructor(vm: MeasureViewModel, projectId: Int, pickerLaunched: MutableState<Any?>) : this(
        kind = 0,
        vm = vm,
        projectId = projectId,
        observedState = pickerLaunched,
        sheetType = null
    )

    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val pickerLaunched = observedState
                if (event === Lifecycle.Event.ON_RESUME) {
                    // Precondition: the state must hold a Boolean, because the cast fails on null.
                    if (pickerLaunched.value as Boolean) {
                        // The flag is reset before reloading, so later resumes do not reload again
                        // until it is set anew.
                        pickerLaunched.value = false
                        vm!!.loadProject(projectId)
                    }
                }
            }
            else -> {
                val callSummaryInfo = observedState
                if (event === Lifecycle.Event.ON_RESUME) {
                    val call = SheetUiHelpers.pendingCallInfo
                    // Calls pending for another customer id are left in place.
                    if (call != null && call.customerId == projectId) {
                        // Clearing the shared pending call first means the sheet opens once per
                        // call, not on every resume.
                        SheetUiHelpers.pendingCallInfo = null
                        callSummaryInfo.value = call
                        sheetType!!.value = SheetType.CALL_SUMMARY
                    }
                }
            }
        }
    }
}
