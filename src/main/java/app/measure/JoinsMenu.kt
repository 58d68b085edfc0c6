// The pieces of the task detail's header (MeasureDetailLambda) that no file holds: its two icons, its bar's line and its menu.
package app.measure

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

object MeasureDetailSingletons {
    val navigationIconContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = ColorDarkGreen) }
    val menuIconContent: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, contentDescription = "更多", tint = ColorDarkGreen) }
}

object ComposeRenderer {
    /** The header's bottom line, as the create screen's bar draws it. */
    val topBarStyle = app.ui.measure.MeasureDrawing.headerDecoration
}

/**
 * The header's menu (kind 0): 异常上报, 撤销量房师 and 删除任务, the first commit's rows (RoomFormContent2). Each closes the
 * menu and opens its dialog on the screen: the abnormal report (selectedState, its reason), the withdrawal's and the
 * delete's confirmations (unitState, nameState).
 */
class MeasureDetailMenuLambda(
    private val viewModel: MeasureViewModel,
    private val selectedState: MutableState<Any?>,
    private val menuState: MutableState<Boolean>,
    private val unitState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val valueState: MutableState<Any?>,
    private val labelState: MutableState<Any?>,
    private val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val items: @Composable () -> Unit = {
            for ((row, open) in listOf(RoomFormContent2.EXCEPTION_REPORT_LABEL to { selectedState.value = "" },
                RoomFormContent2.CANCEL_MEASURER_LABEL to { nameState.value = true }, RoomFormContent2.DELETE_TASK_LABEL to { unitState.value = true })) {
                DropdownMenuItem(text = row as @Composable () -> Unit, onClick = { menuState.value = false; open() })
            }
        }
        (items as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
    }
}

// The colours that RoomFormContent2's rows read from MeasureComposables.
val MeasureComposables.ColorDarkBlue get() = ColorPrimaryBlue
val MeasureComposables.ColorMuted get() = app.measure.ColorMuted
val MeasureComposables.ColorDeepRed get() = app.theme.AppColors.Danger
val MeasureComposables.ColorWarningAmber get() = app.measure.ColorWarningAmber
val MeasureComposables.ColorSoftGray get() = app.theme.AppColors.DISABLED
val MeasureComposables.ColorHint get() = HintColor

/** CompleteTaskAction's completeTask: the result handed in (POST measure-tasks/{id}/submit), which completes the task. */
suspend fun MeasureViewModel.completeTask(taskId: Int) = SubmitMeasureCoroutine(this, taskId)()
