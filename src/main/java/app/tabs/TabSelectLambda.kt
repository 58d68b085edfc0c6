package app.tabs

import kotlin.jvm.internal.Lambda

/**
 * A tap on a tab of the surveyor's bar (MainScreenLambda kind 11, moved to app/nav/SurveyorBarBody.kt): kinds 11, 12 and 13
 * hand the tab's index 0, 1 and 2 to onSelect.
 */
class TabSelectLambda(
    private val kind: Int,
    private val onSelect: (Int) -> Unit,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (kind) {
            11 -> onSelect(0)
            12 -> onSelect(1)
            13 -> onSelect(2)
        }
    }
}
