/*
 * Renders one of two dialog buttons as a composable lambda, and the public constructor used fixes
 * the variant, 0 or 1, in isExpense. Variant 0 shows a text button whose click builds a
 * CostRecordSaveCallback from the captured record, view model and context. Variant 1 shows a
 * filled primary-colour button wired to a remembered MultiActionFunction0. invoke casts the
 * untyped fields back, so each variant works only with the types its own constructor accepted.
 */
package app.finance

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dashboard2.MultiActionFunction0
import app.ui.sales.ActionButtonContent
import app.ui.sales.FinanceRenderers
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.CostRecordDto

/** 弹窗按钮内容：变体 0 提交选中的成本记录，变体 1 为提交中时禁用的保存按钮。 */
class CostDialogContent private constructor(
    private val isExpense: Int,
    private val sheet: Any?,
    private val viewModel: Any?,
    private val dto: Boolean,
    private val onError: MutableState<Any?>,
    private val title: Any?,
    private val type: MutableState<Any?>,
) : @Composable () -> Unit {

    constructor(
        sheet: CostRecordDto?,
        viewModel: FinanceCostViewModel,
        dto: Boolean,
        onError: MutableState<Any?>,
        title: Context,
        type: MutableState<Any?>,
    ) : this(0, sheet, viewModel, dto, onError, title, type)

    /**
     * The arguments are stored in another order: callback2 becomes sheet, callback3 viewModel,
     * callback onError, callback4 title and callback1 type.
     */
    constructor(
        dto: Boolean,
        callback: MutableState<Any?>,
        callback1: MutableState<Any?>,
        callback2: MutableState<Any?>,
        callback3: FinanceRenderers,
        callback4: MutableState<Any?>,
    ) : this(1, callback2, callback3, dto, callback, callback4, callback1)

    @Composable
    override fun invoke() {
        if (isExpense == 0) {
            // Not remembered, so each recomposition builds a fresh save callback from the current
            // field values.
            TextButton(
                onClick = CostRecordSaveCallback(
                    sheet as CostRecordDto?,
                    viewModel as FinanceCostViewModel,
                    dto,
                    onError,
                    title as Context,
                    type,
                ),
                content = ActionButtonContent(1, dto),
            )
        } else {
            val shape = RoundedCornerShape(8)
            val colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            // Keyed on the captured states and renderers so that recomposition reuses the same
            // click lambda; dto is not a key because it only feeds enabled.
            val onClick = remember(onError, type, sheet, viewModel, title) {
                MultiActionFunction0(
                    viewModel as FinanceRenderers,
                    onError,
                    type,
                    sheet as MutableState<Any?>,
                    title as MutableState<Any?>,
                    5,
                )
            }
            // enabled is !dto, so the button cannot be clicked while dto is true.
            Button(
                onClick = onClick,
                enabled = !dto,
                shape = shape,
                colors = colors,
                content = ActionButtonContent(11, dto),
            )
        }
    }
}
