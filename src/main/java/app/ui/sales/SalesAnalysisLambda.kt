/*
 * Draws one of several small Compose pieces, chosen by the integer kind: a row of three action
 * buttons, a top-ten sales ranking, two clickable cost-period labels, a segment label with an
 * optional icon, and a submit button. Each secondary constructor packs its typed arguments into
 * the untyped first, second, third and flag slots. It uses the order in which the matching branch
 * later casts them back, so a constructor and its branch must agree on slot order. invoke receives
 * a Composer and an Int of changed flags. Every branch either skips to the end of its group or
 * composes its content and returns Unit.
 */
package app.ui.sales

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.CostAuditPalette
import app.finance.CostStatsViewModel
import app.finance.FinanceCostViewModel2
import app.report.ui.ReportUiHelpers
import app.ui.community.ActionButton
import app.order.ui.ComposableSingletonsDetailKt
import app.ui.theme.AppColors
import app.ui.theme.SegmentColors
import com.brisatra.app.data.remote.api.SalesAnalysisItem
import kotlin.jvm.internal.Lambda
import t0.e

/**
 * Composable content shared by several screens; [kind] selects what is drawn and
 * [first], [second], [third] and [flag] hold the values captured for it.
 */
class SalesAnalysisLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Builds kind 5, which the else branch of invoke draws: input goes to first, onSubmit to
     * second, the selection list to third, and submitting to flag.
     */
    constructor(
        onSubmit: (String) -> Unit,
        selected: SnapshotStateList<*>,
        submitting: Boolean,
        input: MutableState<String>,
    ) : this(5, input, onSubmit, selected, submitting)

    /**
     * Builds kind 1: items go to first, selectedUserId to second, onSelect to third, and
     * filterable to flag, which both shows the hint text and enables row clicks.
     */
    constructor(
        items: List<SalesAnalysisItem>,
        filterable: Boolean,
        selectedUserId: Int?,
        onSelect: (SalesAnalysisItem) -> Unit,
    ) : this(1, items, selectedUserId, onSelect, filterable)

    /**
     * Builds kind 4: the icon factory goes to first, key to second (later passed to the factory),
     * label to third, and selected to flag.
     */
    constructor(
        icon: (@Composable (String) -> ImageVector)?,
        key: String,
        selected: Boolean,
        label: String,
    ) : this(4, icon, key, label, selected)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        // Kinds 0 to 4 have their own branches; 5 and any other value fall through to the else
        // branch.
        return when (kind) {
            0 -> {
                val composer = rawComposer as Composer
                val r = rawChanged as Int
                // Content is skipped only when the changed mask matches this pattern and the
                // composer reports it may skip; in every other case the row is composed again.
                if ((r and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    runComposable(composer) {
                    val modifier = Modifier.fillMaxWidth().height(50.dp)
                    val arrangement = Arrangement.SpaceEvenly
                    val verticalAlignment = Alignment.CenterVertically
                    Row(
                        modifier = modifier,
                        horizontalArrangement = arrangement,
                        verticalAlignment = verticalAlignment,
                    ) {
                        val color = AppColors.action
                        // Each button only sets its Boolean state to true, and the code holding
                        // first, second and third reacts to it. These lambdas are remembered
                        // without keys, so they keep the state object captured at first
                        // composition.
                        val onAssign = remember { { (first as MutableState<Boolean>).value = true } }
                        // Only the assign button receives flag, as its fourth argument; the other
                        // two buttons leave that parameter at ActionButton's default.
                        ActionButton(t0.e_2.h(), "分配", color, flag, onAssign)
                        val imageVector = Icons.Filled.Undo
                        val onReturn = remember { { (second as MutableState<Boolean>).value = true } }
                        ActionButton(imageVector, "退回公海", color, onClick = onReturn)
                        val onDelete = remember { { (third as MutableState<Boolean>).value = true } }
                        // Delete uses the danger colour, while the first two buttons share the
                        // action colour.
                        ActionButton(t0.e_2.e(), "删除", AppColors.danger, onClick = onDelete)
                    }

                    }
                }
                Unit
            }
            1 -> {
                val composer = rawComposer as Composer
                val r = rawChanged as Int
                if ((r and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    runComposable(composer) {
                    val modifier = Modifier.padding(16.dp)
                    val arrangement = Arrangement.spacedBy(10.dp)
                    Column(
                        modifier = modifier,
                        verticalArrangement = arrangement,
                    ) {
                        val modifier2 = Modifier.fillMaxWidth()
                        val verticalAlignment2 = Alignment.CenterVertically
                        Row(
                            modifier = modifier2,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = verticalAlignment2,
                        ) {
                            Text(
                                "销售分析",
                                color = AppColors.title,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            // The hint shows only when rows are clickable, because the same flag
                            // gates clickable on each row below.
                            if (flag) {
                                Text(
                                    "点击可筛选",
                                    color = AppColors.hint,
                                    fontSize = 10.sp,
                                )
                            }

                        }
                        val list = first as List<SalesAnalysisItem>
                        // Shows at most ten items. A list of 25 draws ranks 1 to 10, and an empty
                        // list draws only the header row.
                        list.take(10).forEachIndexed { index, item ->
                            val rank = index + 1
                            // second holds a nullable user id. A row is highlighted only when that
                            // id is non-null and equals the item's userId, so null highlights
                            // nothing.
                            val target = second as Int?
                            val isSelected = target != null && target == item.userId
                            val onSelect = third as (SalesAnalysisItem) -> Unit
                            // clip comes before background so the highlight keeps rounded corners.
                            // clickable comes before padding so the padded area also responds, and
                            // clicks reach onSelect only while flag is true.
                            Column(
                                modifier = Modifier.fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(if (isSelected) AppColors.selectedBackground else Color.Transparent)
                                    .clickable(enabled = flag) { onSelect(item) }
                                    .padding(horizontal = 6.dp, vertical = 4.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Gold, silver and bronze badges for the first three ranks
                                    val badgeColor = when (index) {
                                        0 -> Color(0xFFF59E0B)
                                        1 -> AppColors.hint
                                        2 -> Color(0xFFFB923C)
                                        else -> AppColors.rankBadge
                                    }
                                    Box(
                                        modifier = Modifier.size(20.dp).clip(CircleShape).background(badgeColor),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // The first three ranks get white numbers on their
                                        // coloured badges; rank 4 onward uses the secondary text
                                        // colour on rankBadge.
                                        val weight = if (index < 3) Color.White else AppColors.secondaryText
                                        Text(
                                            "$rank",
                                            color = weight,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                    }
                                    val text = item.name
                                    val color3 = if (isSelected) AppColors.highlight else AppColors.primaryText
                                    val fontSize = 13.sp
                                    // weight(1f) gives the name whatever width remains, and a
                                    // single ellipsised line keeps a long name from pushing the
                                    // counts off the row.
                                    Text(
                                        text,
                                        modifier = Modifier.weight(1f),
                                        color = color3,
                                        fontSize = fontSize,
                                        fontWeight = FontWeight.Medium,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                    val text2 = "${item.customers}客户"
                                    val color4 = AppColors.secondaryText
                                    Text(text2, color = color4, fontSize = 11.sp)
                                    val text3 = "${item.deals}成交"
                                    val color5 = AppColors.dealText
                                    Text(text3, color = color5, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                                    val text4 = "%"
                                    // The % sign is appended to whatever string formatDecimal
                                    // returns for the rate.
                                    val formatted = ReportUiHelpers.formatDecimal(item.rate)
                                    val concat = formatted + text4
                                    val color6 = AppColors.highlight
                                    Text(concat, color = color6, fontSize = 11.sp)
                                }
                                val distributions = item.dist
                                // The total only decides whether the bar is drawn. Each segment's
                                // width comes from its weight: counts 3, 1 and 0 fill three
                                // quarters and one quarter, and the zero entry is skipped.
                                val total = distributions.sumOf { it.count }
                                // An empty or all-zero distribution draws no bar at all, not even
                                // the grey track.
                                if (total > 0) {
                                    Box(
                                        modifier = Modifier.fillMaxWidth().height(6.dp).clip(CircleShape)
                                            .background(AppColors.divider),
                                    ) {
                                        Row(modifier = Modifier.fillMaxSize()) {
                                            distributions.forEach {
                                                // Zero counts are skipped because Compose's weight
                                                // modifier rejects values that are not positive.
                                                if (it.count > 0) {
                                                    val height = Modifier.weight(it.count.toFloat()).fillMaxHeight()
                                                    // Each segment's colour comes from
                                                    // parseColorOrDefault, with distFallback passed as
                                                    // the default argument.
                                                    Box(modifier = height.background(ReportUiHelpers.parseColorOrDefault(it.color, AppColors.distFallback)))
                                                }
                                            }
                                        }
                                    }
                                }
                                // The amount, new-customer and follow-up line appears only when
                                // amount is positive, so added and follows are hidden along with
                                // it even when they are non-zero.
                                if (item.amount > 0.0) {
                                    val text5 = "成交金额 ${ReportUiHelpers.formatWan(item.amount)} · 期间新增 ${item.added} · 跟进 ${item.follows} 次"

                                    val color7 = AppColors.hint
                                    Text(
                                        text5,
                                        color = color7,
                                        fontSize = 10.sp,
                                    )
                                }
                            }
                            // Dividers go only between drawn rows. With 4 items, indices 0 to 2
                            // get one and index 3 does not; minOf caps the count at ten for longer
                            // lists.
                            if (index < minOf(list.size, 10) - 1) {
                                HorizontalDivider(color = AppColors.divider)
                            }
                        }
                    }

                    }
                }
                Unit
            }
            // Kind 2 is a tappable period label: first is the text, second a CostStatsViewModel,
            // third the key passed to loadStats, and flag marks the label as selected.
            2 -> {
                val composer = rawComposer as Composer
                val r = rawChanged as Int
                if ((r and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    runComposable(composer) {
                    val text = first as String
                    // The view model and key are cast inside the click handler, so a wrong slot
                    // type fails only when the label is tapped, not when it is drawn.
                    val modifier = Modifier.clickable {
                        val key = third as String
                        val viewModel = second as CostStatsViewModel
                        viewModel.loadStats(key)
                    }.padding(
                        horizontal = 11.dp,
                        vertical = 5.dp,
                    )
                    val fontSize = 11.sp
                    // flag only changes the colour here; the label stays clickable whether it is
                    // selected or not.
                    val color = if (flag) CostAuditPalette.selected else CostAuditPalette.unselected
                    Text(text, modifier = modifier, color = color, fontSize = fontSize)
                    }
                }
                Unit
            }
            // Same layout as kind 2, but a tap calls load on a FinanceCostViewModel2 with the key
            // from third.
            3 -> {
                val composer = rawComposer as Composer
                val r = rawChanged as Int
                if ((r and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    runComposable(composer) {
                    val text = first as String
                    val modifier = Modifier.clickable {
                        val key = third as String
                        val viewModel = second as FinanceCostViewModel2
                        viewModel.load(key)
                    }.padding(
                        horizontal = 11.dp,
                        vertical = 5.dp,
                    )
                    val fontSize = 11.sp
                    val color = if (flag) CostAuditPalette.selected else CostAuditPalette.unselected
                    Text(text, modifier = modifier, color = color, fontSize = fontSize)
                    }
                }
                Unit
            }
            4 -> {
                val composer2 = rawComposer as Composer
                val r = rawChanged as Int
                if ((r and 0xB) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    runComposable(composer2) {
                    val modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    Row(
                        modifier = modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = verticalAlignment,
                    ) {
                        // A null factory draws the text alone, with neither icon nor spacer.
                        // Otherwise the factory is called with second as its key to obtain the
                        // vector.
                        val imageVector = first as (@Composable (String) -> ImageVector)?
                        imageVector?.let {
                            val size = 16.dp
                            // The icon tint follows the same flag-based colour as the label text,
                            // so icon and text always match.
                            val tint = if (flag) SegmentColors.selected else SegmentColors.unselected
                            Icon(
                                imageVector = it(second as String),
                                contentDescription = null,
                                modifier = Modifier.size(size),
                                tint = tint,
                            )
                            val width = 6.dp
                            Spacer(Modifier.width(width))

                        }
                        val text = third as String
                        val fontSize = 12.sp
                        // flag controls both the weight and the colour of the label: Medium with
                        // the selected colour, or Normal with the unselected colour.
                        val fontWeight = if (flag) FontWeight.Medium else FontWeight.Normal
                        val color = if (flag) SegmentColors.selected else SegmentColors.unselected
                        Text(text, color = color, fontSize = fontSize, fontWeight = fontWeight)
                    }

                    }
                }
                Unit
            }
            else -> {
                val composer = rawComposer as Composer
                val r = rawChanged as Int
                if ((r and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    runComposable(composer) {
                    // The else branch builds a submit button from the kind 5 slots.
                    val onSubmit = second as (String) -> Unit
                    val input = first as MutableState<String>
                    // remember is keyed on onSubmit, so a new callback rebuilds the click lambda.
                    // input.value is read when the button is clicked, so the latest text is
                    // submitted, not the text at composition.
                    val onClick = remember(onSubmit) { { onSubmit(input.value) } }
                    // The button is enabled only while the list in third is non-empty and flag,
                    // the submitting value, is false. Its content is the buttonContent singleton
                    // shared from ComposableSingletonsDetailKt.
                    Button(
                        onClick = onClick,
                        enabled = (third as List<*>).isNotEmpty() && !flag,
                        content = ComposableSingletonsDetailKt.buttonContent,
                    )
                    }
                }
                Unit
            }
        }
    }
}
