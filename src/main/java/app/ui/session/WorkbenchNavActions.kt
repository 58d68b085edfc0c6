package app.ui.session

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Both navigate variants pop back to "surveyor_workbench". Inclusive removes that entry too.
 * saveState keeps its state so restoreState can bring it back. launchSingleTop prevents a
 * duplicate top entry.
 */
object WorkbenchNavActions {
    // popUpTo builder: { set inclusive }
    val popUpToInclusive: PopUpToBuilder.() -> Unit = {
        this.inclusive = true
    }

    // popUpTo builder: { set saveState }
    val popUpToSaveState: PopUpToBuilder.() -> Unit = {
        this.saveState = true
    }

    // Navigate options: popUpTo("surveyor_workbench") { inclusive = true }; launchSingleTop = true
    val navigateToWorkbench: NavOptionsBuilder.() -> Unit = {
        this.popUpTo("surveyor_workbench", popUpToInclusive)
        launchSingleTop = true
    }

    // Variant that uses the saveState popUpTo and also sets restoreState = true
    val navigateToWorkbenchRestore: NavOptionsBuilder.() -> Unit = {
        this.popUpTo("surveyor_workbench", popUpToSaveState)
        launchSingleTop = true
        restoreState = true
    }

    // The names the surveyor bar (NavRouteHandler 7) reads.
    val WORKBENCH = navigateToWorkbench
    val TASKS = navigateToWorkbenchRestore
}
