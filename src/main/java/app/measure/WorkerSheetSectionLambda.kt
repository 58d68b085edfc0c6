/*
 * Holds up to five arguments in untyped slots, plus a flag and a count, and on invoke renders one
 * of six composable bodies chosen by caseIndex. Each secondary constructor puts its arguments into
 * the slots in its own order, and two of them fix the index themselves. The branch that later
 * casts the slots back must therefore agree with the constructor that filled them. Indices 0 to 4
 * delegate to composables defined elsewhere. Any other index draws the card inline, reading the
 * sheet, note, click handler, phase-progress map and pending-sync count from the slots, which
 * never change after construction.
 */
package app.measure

import androidx.compose.ui.graphics.Color
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.ComposableLambdasD
import app.aftersale.ui.FeedbackScreens
import app.customer.overview.CustomerNavigateAction
import app.finance.ActionCallback
import app.order.ui.PendingTaskAction
import app.order.ui.showConfirmButton
import app.ui.actions.MultiStepAction
import app.ui.helpers.showCustomerListItem
import app.ui.sales.WorkbenchContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.FeedbackGroupDto
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import com.brisatra.app.data.remote.api.PhaseProgressDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import kotlin.jvm.internal.Lambda

/** 按 caseIndex 分派的可组合内容；其余情况为施工记录：安装阶段进度（前/中/后）+ 未完工收口行 + 离线待同步指示。 */
class WorkerSheetSectionLambda private constructor(
    private val caseIndex: Int,
    private val primaryArg: Any?,
    private val secondaryArg: Any?,
    private val showLabel: Boolean,
    private val tertiaryArg: Any?,
    private val extraArg: Any?,
    private val pendingSyncCount: Int
) {

    /**
     * Used when the caller names the branch: item goes to primaryArg, the collection to
     * secondaryArg, onAction to tertiaryArg and actions to extraArg. changed lands in the
     * pendingSyncCount slot, which only the inline default branch reads.
     */
    constructor(
        item: Any?,
        items: Collection<*>,
        showLabel: Boolean,
        onAction: Function<*>,
        actions: Lambda<*>,
        changed: Int,
        caseIndex: Int
    ) : this(caseIndex, item, items, showLabel, onAction, actions, changed)

    /**
     * Puts secondaryAction in secondaryArg and the two callbacks in tertiaryArg and extraArg, the
     * layout branch 2 casts to: PendingTaskAction from secondaryArg and () -> Unit from both
     * callback slots.
     */
    constructor(
        item: Any?,
        showLabel: Boolean,
        onPrimary: () -> Unit,
        secondaryAction: Lambda<*>,
        onExtra: () -> Unit,
        changed: Int,
        caseIndex: Int
    ) : this(caseIndex, item, secondaryAction, showLabel, onPrimary, onExtra, changed)

    /**
     * Always selects branch 1, with value in primaryArg, label in secondaryArg, the change
     * callback in tertiaryArg and the modifier in extraArg.
     */
    constructor(
        value: String,
        label: String,
        onValueChange: (String) -> Unit,
        showLabel: Boolean,
        modifier: Modifier,
        changed: Int
    ) : this(1, value, label, showLabel, onValueChange, modifier, changed)

    /**
     * Always selects index 5, which falls to the inline branch. The note goes to secondaryArg,
     * onClick to tertiaryArg and the nullable phase map to extraArg, and the count is kept as
     * pendingSyncCount.
     */
    constructor(
        showLabel: Boolean,
        sheet: WorkerSheetDto,
        pendingSyncCount: Int,
        onClick: () -> Unit,
        note: String,
        phaseProgress: Map<String, PhaseProgressDto>?
    ) : this(5, sheet, note, showLabel, onClick, phaseProgress, pendingSyncCount)

    /**
     * Casts to Set<String> and Map<String, PhaseProgressDto> only check the erased class at
     * runtime, so a wrong element type fails later, when an element is used. A slot whose class
     * does not match its branch throws ClassCastException during composition.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Dispatch runs on every recomposition. There is no range check, so any index outside 0 to
        // 4, negative ones included, reaches the inline branch.
        when (caseIndex) {
            0 -> RoomDetailPanel(
                primaryArg as MeasureRoomDto,
                secondaryArg as List<*>,
                showLabel,
                tertiaryArg as () -> Unit,
                extraArg as MeasureRoomActions
            )
            // The call order differs from the slot order: the callback is read from tertiaryArg
            // and the modifier from extraArg, matching the String constructor.
            1 -> dropdownField(
                primaryArg as String,
                secondaryArg as String,
                tertiaryArg as (String) -> Unit,
                showLabel,
                extraArg as Modifier
            )
            // secondaryArg and tertiaryArg swap places in the call, so the callback is passed
            // before the action object.
            2 -> showConfirmButton(
                primaryArg as PendingSalesConfirmDto,
                showLabel,
                tertiaryArg as () -> Unit,
                secondaryArg as PendingTaskAction,
                extraArg as () -> Unit
            )
            3 -> showCustomerListItem(
                primaryArg as CustomerDto,
                showLabel,
                tertiaryArg as MultiStepAction,
                secondaryArg as CustomerNavigateAction,
                extraArg as ActionCallback
            )
            4 -> FeedbackScreens.FeedbackGroupCard(
                primaryArg as FeedbackGroupDto,
                secondaryArg as Set<String>,
                showLabel,
                tertiaryArg as app.aftersale.ui.ActionLambda2,
                extraArg as WorkbenchContent
            )

            else -> Column(modifier = Modifier.padding(16.dp)) {
                // Header row: the title takes the remaining width through weight, which pushes the
                // badge to the right end.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each ColorTokens value is converted to ULong and wrapped in Compose's Color
                    // value class, which treats those bits as the packed color without further
                    // conversion.
                    Surface(
                        shape = CircleShape,
                        color = Color(ColorTokens.accent.toULong()),
                        content = ComposableLambdasD.headerIcon
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "\u65bd\u5de5\u8bb0\u5f55",
                        modifier = Modifier.weight(1f),
                        color = Color(ColorTokens.titleText.toULong()),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Surface(
                        shape = RoundedCornerShape(99.dp),
                        color = Color(ColorTokens.badgeBackground.toULong()),
                        content = ComposableLambdasD.headerBadge
                    )
                }
                // The note slot is cast to String only while showLabel is true, so a null or
                // non-String note causes no error when the flag is off.
                if (showLabel) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = Color(ColorTokens.noteBackground.toULong())
                    ) {
                        Text(text = secondaryArg as String, modifier = Modifier.padding(10.dp))
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The three phases always render in this fixed order. Each key is looked up in the
                // phase map, and the paired label is what the row shows.
                for ((key, label) in listOf(
                    "pre" to "\u5b89\u88c5\u524d",
                    "doing" to "\u5b89\u88c5\u4e2d",
                    "post" to "\u5b89\u88c5\u540e"
                )) {
                    val phaseProgress = extraArg as Map<String, PhaseProgressDto>?
                    val done = phaseProgress?.get(key)?.done ?: 0
                    val total = phaseProgress?.get(key)?.total ?: 0
                    // Checking total > 0 avoids dividing by zero, and coerceIn caps overshoot and
                    // negatives. For example, 3 of 4 gives 0.75, 5 of 4 gives 1.0 and 0 of 0 gives
                    // 0.
                    val fraction = if (total > 0) (done.toFloat() / total).coerceIn(0f, 1f) else 0f
                    Row(
                        modifier = Modifier.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier.width(58.dp),
                            color = Color(ColorTokens.labelText.toULong()),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // 进度条：灰色底轨 + 按完成比例填充，满格换完成色
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(8.dp)
                                .clip(RoundedCornerShape(99.dp))
                                .background(Color(ColorTokens.trackColor.toULong()))
                        ) {
                            // The fill is fraction of the track's width. Fraction reaches 1 only
                            // when done >= total with total > 0, so the fill color agrees with the
                            // complete check below.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(fraction)
                                    .clip(RoundedCornerShape(99.dp))
                                    .background(if (fraction >= 1f) Color(ColorTokens.success.toULong()) else Color(ColorTokens.accent.toULong()))
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // total > 0 keeps an empty 0/0 phase from counting as complete. 4/4 and
                        // 5/4 are both complete and get the check mark and the success color.
                        val complete = total > 0 && done >= total
                        Text(
                            text = if (complete) "$done/$total \u2713" else "$done/$total",
                            color = if (complete) Color(ColorTokens.success.toULong()) else Color(ColorTokens.secondaryText.toULong()),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // The cast is unconditional, so the inline branch needs a WorkerSheetDto in
                // primaryArg even when the sheet has no unfinished items.
                val sheet = primaryArg as WorkerSheetDto
                val unfinishedItems = sheet.unfinished_items ?: emptyList()
                // Counts items whose status differs from one fixed status string. Any other value,
                // including null if the field allows it, counts as open, because the test is a
                // plain inequality.
                val openCount = unfinishedItems.count { it.status != "\u5df2\u5904\u7406" }
                // openCount > 0 already implies a non-empty list, so this row shows whenever the
                // sheet has any unfinished items. openCount only picks the text and color: 2 open
                // of 3 gives the warning text with 2, and 0 open of 3 gives the success text.
                if (openCount > 0 || (sheet.unfinished_items ?: emptyList()).isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "\u672a\u5b8c\u5de5",
                            modifier = Modifier.width(58.dp),
                            color = Color(ColorTokens.labelText.toULong()),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = if (openCount > 0) {
                                "$openCount \u9879\u5f85\u540e\u52e4\u5904\u7406 \u00b7 \u70b9\u8fdb\u770b\u8fdb\u5ea6"
                            } else {
                                "\u5168\u90e8\u5df2\u95ed\u73af \u2713"
                            },
                            color = if (openCount > 0) Color(ColorTokens.warning.toULong()) else Color(ColorTokens.success.toULong()),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // A zero or negative count hides the line. The value comes from the
                // pendingSyncCount argument of the inline constructor.
                if (pendingSyncCount > 0) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "\u23f3 $pendingSyncCount \u6761\u5f85\u540c\u6b65\uff08\u5df2\u5b58\u672c\u673a\uff0c\u6709\u7f51\u81ea\u52a8\u4f20\uff09",
                        color = Color(ColorTokens.pendingSyncText.toULong()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // Uses the onClick passed to the inline constructor. The button spans the full
                // card width at 48dp height.
                Button(
                    onClick = tertiaryArg as () -> Unit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    content = ComposableLambdasD.buttonContent
                )
            }
        }
    }
}
