/*
 * Stores the arguments for MeasureScreens.MeasureTaskScreen and replays them when invoked with a
 * Composer, ignoring the incoming changed value and forcing bit 1 of changedFlags.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.nav.NavigationController

class MeasureSectionContent(
    val navController: NavigationController,
    val taskId: Int,
    val tabIndex: Int,
    val state: MeasureTaskState,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        MeasureScreens.MeasureTaskScreen(navController, taskId, tabIndex, state, composer, updateChangedFlags(changedFlags or 1))
    }
}
