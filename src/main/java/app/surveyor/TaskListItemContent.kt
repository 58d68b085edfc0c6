/*
 * Draws one row for a list of mixed items. Of its four arguments, the second is the row index into
 * items and the third is passed on as the composer. Kind 0 builds a measure-task card inline, and
 * kinds 1 and 2 and every other kind delegate to row helpers. Only the last helper also receives
 * the first argument, and every kind returns Unit.
 */
package app.surveyor

import android.content.Context
import app.aftersale.ui.AfterSaleNavigation
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.CallOrNavigateAction
import app.aftersale.ui.TicketActionLambda
import app.aftersale.ui.UiActionHandler
import app.ui.callanalysis.DetailScreen
import app.measure.ui.MeasureOpenAction
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.CallLogDto
import com.brisatra.app.data.remote.api.InstallTaskDto
import com.brisatra.app.data.remote.api.MeasureTaskDto

/** 核心调用分发类（根据 kind 执行对应操作） */
internal class TaskListItemContent(
    private val items: List<Any?>,
    private val navController: C3.G_2,
    val context: Context,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                // If the item at this index is not a MeasureTaskDto, the cast throws.
                val item = items[(p2 as Int)] as MeasureTaskDto
                // The two open actions differ only by kind, 1 or 2. The call and map buttons use
                // MeasureTaskCallback kinds 0 and 1.
                MeasureTaskScreens.taskCard(
                    t = item,
                    onOpenOrder = MeasureOpenAction(navController, item, 1),
                    onOpenCal = MeasureOpenAction(navController, item, 2),
                    onCallCustomer = MeasureTaskCallback(item, context),
                    onOpenMap = MeasureTaskCallback(context, item, 1),
                    composer = p3 as A0.q_2,
                    changed = 0,
                )
            }
            1 -> {
                renderInstallTaskRow(items, navController, context, p2, p3)
            }
            2 -> {
                renderAfterSaleTicketRow(items, navController, context, p2, p3)
            }
            else -> {
                // Any kind other than 0, 1 or 2 draws a call-log row.
                renderCallLogRow(items, navController, context, p1, p2, p3)
            }
        }
        return Unit
    }
}
