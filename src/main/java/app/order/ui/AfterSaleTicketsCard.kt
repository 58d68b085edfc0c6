/*
 * Draws the body of an after-sale card, chosen by kind: a ticket list for 0, a photo grid for 1
 * and a drawing grid for any other value. tickets, onAction and kind are fixed at construction,
 * and each call gets the ColumnScope, Composer and change flags. For kind 0 every ticket becomes a
 * clickable column node holding a header row (number and type beside a status badge), an optional
 * description and an info line, with a separator between tickets. A tap passes that ticket to
 * onAction. The other kinds hand the list and onAction to PhotoGrid and add a hint line.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.ui.community.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.photo.PhotoGrid
import app.ui.sales.AppColors
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import kotlin.jvm.internal.Lambda
import u1.k_2
import app.ui.community.v1_2
import app.dashboard2.invoke

/**
 * 售后工单卡片内容：根据 [kind] 渲染
 *   0 = 工单信息列表
 *   1 = 照片网格
 *   其他 = 图纸网格
 */
class AfterSaleTicketsCard(
    val tickets: List<*>,
    val onAction: (Any?) -> Unit,
    val kind: Int,
) : Lambda<Unit>(3),
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        `$changed`: Int,
    ) {
        val `$composer` = composer
        when (kind) {
            0 -> {
                // The list is skipped only when the flags masked with 0x51 equal 16 and the
                // composer is skipping. For example, $changed = 16 gives 16 and is skipped, while
                // 17 gives 17 and the list is drawn again.
                if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Each element must be an AfterSaleTicketDto, because the unchecked cast
                    // throws ClassCastException for any other type; an empty list emits nothing.
                    tickets.forEachIndexed { idx, item ->
                        val t = item as AfterSaleTicketDto
                        // This group is opened for every ticket, but it holds the v1_2.j call
                        // (AppColors.Divider, 10dp vertical padding) only when idx is above 0, so
                        // the group shape stays the same for the first ticket.
                        `$composer`.startReplaceableGroup(1738891267)
                        if (idx > 0) {
                            v1_2.j(Modifier.padding(vertical = 10.dp), 0.0f, AppColors.Divider, `$composer`, 390, 2)
                        }
                        `$composer`.endReplaceableGroup()

                        // 整条工单为一个可点击的 Column 节点
                        val columnModifier = Modifier.fillMaxWidth().clickable { onAction(t) }
                        // Opens the ticket's outer column group. It is closed, together with the
                        // layout group, the node and the content group, by the four calls at the
                        // end of the loop body, in reverse order.
                        `$composer`.startReplaceableGroup(-483455358)
                        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, `$composer`)
                        `$composer`.startReplaceableGroup(-1323940314)
                        val columnKeyHash = `$composer`.compoundKeyHash
                        val columnLocals = `$composer`.currentCompositionLocalMap
                        val nodeFactory = ComposeUiNode.Constructor
                        val columnMaterializer = modifierMaterializerOf(columnModifier)
                        // The applier check runs once and its result is reused for the row node,
                        // since both nodes go through the same composer; invalidApplier stops with
                        // an error.
                        val validApplier = `$composer`.applier is Applier<*>
                        if (!validApplier) {
                            invalidApplier()
                        }
                        // A new UI node is created only while the composer is inserting this slot.
                        // On later compositions the existing node is reused and only its
                        // properties are refreshed.
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(nodeFactory)
                        } else {
                            `$composer`.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        // Updater.set writes the measure policy and the locals to the node only on
                        // insert or when the value differs from the one remembered for it.
                        Updater<ComposeUiNode>(`$composer`).set(columnPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(`$composer`).set(columnLocals, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash goes through the same remember-and-compare step by hand, so
                        // the node receives it on insert and afterwards only when the hash
                        // changes.
                        if (`$composer`.inserting || `$composer`.rememberedValue() != columnKeyHash) {
                            `$composer`.updateRememberedValue(columnKeyHash)
                            `$composer`.apply(columnKeyHash, setKeyHash)
                        }
                        // Applies the full-width, clickable modifier to the node; this comes after
                        // the node is created or reused and before any child is emitted.
                        columnMaterializer(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
                        `$composer`.startReplaceableGroup(2058660585)

                        // 头部 Row：编号 + 类型，右侧状态
                        val rowModifier = Modifier.fillMaxWidth()
                        `$composer`.startReplaceableGroup(693286680)
                        // The weighted text takes all the width the badge leaves, so the badge
                        // keeps to the right edge.
                        val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, `$composer`)
                        `$composer`.startReplaceableGroup(-1323940314)
                        val rowKeyHash = `$composer`.compoundKeyHash
                        val rowLocals = `$composer`.currentCompositionLocalMap
                        // The row reuses the column's node factory and setters and repeats the
                        // same create-or-reuse steps for its own node.
                        val rowMaterializer = modifierMaterializerOf(rowModifier)
                        if (!validApplier) {
                            invalidApplier()
                        }
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(nodeFactory)
                        } else {
                            `$composer`.useNode()
                        }
                        Updater<ComposeUiNode>(`$composer`).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(`$composer`).set(rowLocals, setLocals)
                        if (`$composer`.inserting || `$composer`.rememberedValue() != rowKeyHash) {
                            `$composer`.updateRememberedValue(rowKeyHash)
                            `$composer`.apply(rowKeyHash, setKeyHash)
                        }
                        rowMaterializer(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
                        `$composer`.startReplaceableGroup(2058660585)

                        // A missing number falls back to the id and a missing type to 售后. For
                        // example, ticket_no null, id 42 and type null give the header 工单#42 · 售后.
                        val ticketNo = t.ticket_no ?: ("工单#" + t.id)
                        val typeTxt = t.type ?: "售后"
                        val weight = 1.0f
                        // require throws IllegalArgumentException for a weight not above zero;
                        // coerceAtMost caps it at Float.MAX_VALUE, and true lets the text fill its
                        // share.
                        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                        Text(
                            ticketNo + " · " + typeTxt,
                            LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true),
                            AppColors.TextPrimary,
                            14.sp,
                            null,
                            k_2.y,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            null,
                            null,
                            `$composer`,
                            200064,
                            3120,
                            120784,
                        )
                        val statusText = t.status ?: "-"
                        // A null status shows - with NEUTRAL. Matching is exact, so any unlisted
                        // status shows its own text, also with NEUTRAL.
                        val tone =
                            when (t.status) {
                                "处理中" -> StatusTone.WARNING
                                "已关闭" -> StatusTone.SUCCESS
                                "已派工" -> StatusTone.WARNING
                                "已解决" -> StatusTone.SUCCESS
                                "已驳回" -> StatusTone.ERROR
                                "待验收" -> StatusTone.INFO
                                else -> StatusTone.NEUTRAL
                            }
                        StatusBadge(statusText, tone, null, `$composer`, 0)
                        // Closes the content group, the node, the layout group and the row group,
                        // in reverse of their opening; an end call left out or moved would
                        // unbalance the composer's groups.
                        `$composer`.endReplaceableGroup()
                        `$composer`.endNode()
                        `$composer`.endReplaceableGroup()
                        `$composer`.endReplaceableGroup()

                        // Null or blank text counts as absent; for example, a description of three
                        // spaces drops both the spacer and the text.
                        val description = t.description?.takeIf { it.isNotBlank() }
                        // The group is entered whether or not a description exists, so tickets
                        // with and without one keep the same group structure for what follows.
                        `$composer`.startReplaceableGroup(1136945390)
                        if (description != null) {
                            Spacer(Modifier.height(4.dp), `$composer`, 6)
                            Text(
                                description,
                                null,
                                AppColors.TextSecondary,
                                12.sp,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                2,
                                false,
                                2,
                                0,
                                null,
                                null,
                                `$composer`,
                                3456,
                                3120,
                                120818,
                            )
                        }
                        `$composer`.endReplaceableGroup()
                        Spacer(Modifier.height(4.dp), `$composer`, 6)
                        // Each present part ends with ' · '. For example, worker A with no
                        // schedule and no creation time gives 师傅：A · , which the trim below cuts
                        // to 师傅：A.
                        val info =
                            buildString {
                                t.worker_name?.let { append("师傅：$it · ") }
                                // take(16) and the T replacement turn a time shaped
                                // yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd HH:mm; a shorter string is
                                // kept whole.
                                t.scheduled_time?.let { append("预约 ${it.take(16).replace('T', ' ')} · ") }
                                append(t.created_at?.take(10) ?: "")
                            }
                        // trimEnd removes any trailing spaces and · characters, so no separator is
                        // left hanging when the last parts are missing. If every part is null, the
                        // line is empty.
                        Text(
                            info.trimEnd(' ', '·'),
                            null,
                            AppColors.TextTertiary,
                            11.sp,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            `$composer`,
                            3456,
                            0,
                            131058,
                        )
                        // Closes the ticket's column in the same reverse order as the row above.
                        `$composer`.endReplaceableGroup()
                        `$composer`.endNode()
                        `$composer`.endReplaceableGroup()
                        `$composer`.endReplaceableGroup()
                    }
                }
            }

            1 -> {
                if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // The tickets list and onAction go to PhotoGrid as they are; unlike kind 0, no
                    // element is cast here.
                    PhotoGrid(tickets, null, 0, onAction, `$composer`, 8, 6)
                    Spacer(Modifier.height(6.dp), `$composer`, 6)
                    Text(
                        "点击照片可全屏查看、双指放大",
                        null,
                        AppColors.TextHint,
                        11.sp,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        `$composer`,
                        3462,
                        0,
                        131058,
                    )
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here; the output matches kind 1 except for the
                // hint text.
                if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    PhotoGrid(tickets, null, 0, onAction, `$composer`, 8, 6)
                    Spacer(Modifier.height(6.dp), `$composer`, 6)
                    Text(
                        "点击图纸可全屏查看、双指放大",
                        null,
                        AppColors.TextHint,
                        11.sp,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        `$composer`,
                        3462,
                        0,
                        131058,
                    )
                }
            }
        }
    }
}
