/*
 * Supplies single-argument lambdas that serve as navigation option blocks and value selectors,
 * each instance fixed to one branch by caseIndex. The NavOptionsBuilder branches call popUpTo on
 * the surveyor_workbench route and pass a sibling companion instance as the PopUpToBuilder block,
 * so the companion fields depend on each other when invoked. Builder branches return Unit, while
 * the selectors return null or a task id.
 */
package app.surveyor

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.brisatra.app.data.remote.api.MeasureTaskDto
import kotlin.jvm.internal.Lambda

// Navigation option builders and selectors, chosen by caseIndex.
class WorkbenchNavLambda(arity: Int, private val caseIndex: Int) :
    Lambda<Any?>(arity), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> (p1 as PopUpToBuilder).inclusive = true
            1 -> {
                val onClick = p1 as NavOptionsBuilder
                // Passing popUpToInclusive pops the workbench entry itself as well as every entry
                // above it.
                onClick.popUpTo(
                    "surveyor_workbench",
                    WorkbenchNavLambda.popUpToInclusive as PopUpToBuilder.() -> Unit,
                )
                onClick.launchSingleTop = true
            }

            2 -> (p1 as PopUpToBuilder).saveState = true
            3 -> {
                val onClick = p1 as NavOptionsBuilder
                // Here the workbench entry stays on the back stack, and the state of the popped
                // entries is saved so that restoreState below can bring it back.
                onClick.popUpTo(
                    "surveyor_workbench",
                    WorkbenchNavLambda.navigateWorkbenchPopUp as PopUpToBuilder.() -> Unit,
                )
                onClick.launchSingleTop = true
                onClick.restoreState = true
            }

            4 -> return null
            // Any argument that is not a MeasureTaskDto throws ClassCastException here.
            5 -> return (p1 as MeasureTaskDto).id
            else -> return null
        }
        return Unit
    }

    companion object {
        @JvmField
        val popUpToInclusive: WorkbenchNavLambda = WorkbenchNavLambda(1, 0)

        @JvmField
        val navigateClearingWorkbench: WorkbenchNavLambda = WorkbenchNavLambda(1, 1)

        @JvmField
        val navigateWorkbenchPopUp: WorkbenchNavLambda = WorkbenchNavLambda(1, 2)

        @JvmField
        val navigateRestoringWorkbench: WorkbenchNavLambda = WorkbenchNavLambda(1, 3)

        @JvmField
        val nullSelector: WorkbenchNavLambda = WorkbenchNavLambda(1, 4)

        @JvmField
        val idSelector: WorkbenchNavLambda = WorkbenchNavLambda(1, 5)

        @JvmField
        val nullFallback: WorkbenchNavLambda = WorkbenchNavLambda(1, 6)

        // The names the surveyor bar (NavRouteHandler 8) reads: back to the workbench, and to another tab keeping its state.
        @JvmField
        val navigateWorkbench: WorkbenchNavLambda = navigateClearingWorkbench

        /**
         * nullOptions is the same object as navigateRestoringWorkbench, so invoking it applies the
         * pop, single-top and restore options rather than returning null.
         */
        @JvmField
        val nullOptions: WorkbenchNavLambda = navigateRestoringWorkbench
    }
}
