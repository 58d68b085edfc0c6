/*
 * Builds Compose UI for one of twenty-one cases, picked by the stored kind when the runtime calls
 * invoke with a Composer and a changed-flags number. Kind 0 draws a stage funnel panel from a
 * FunnelDto: a header, a stage row with a proportional bar for each item, an optional conversion
 * line between stages, and a scrollable row of special-state chips. Kinds 6 to 9 draw submit or
 * confirm buttons whose click action is built from the captured view model and states. Every other
 * kind forwards the four captured values to a composable in another object, and passes total as
 * changed flags. Every start of a Compose group or node is paired with an end in reverse order, so
 * adding or removing UI inside a branch must keep that nesting balanced.
 */
package app.dashboard

import F1.t_2
import T3.u_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.surveyor.ActionInvoker
import app.aftersale.ui.AfterSaleNavigation
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.CallOrNavigateAction
import app.customer.overview.CustomerNavigateAction
import app.aftersale.ui.TicketActionLambda
import app.customer.form.CustomerActionLambda
import app.customer.form.CustomerComponents
import app.dashboard2.DashboardComponents
import app.dashboard2.DashboardStats
import app.dashboard2.DashboardViewModel
import app.dashboard2.ReportNavigationLambda
import app.dashboard2.SalesWorkbench
import app.followup.FollowUpAction
import app.install.InstallTaskAction
import app.measure.MeasureButtonContent
import app.measure.MeasureComposables
import app.measure.MeasureSubmitAction
import app.measure.MeasureUploadViewModel
import app.order.ui.ComposableSingletonsDetailKt
import app.order.ui.ConfirmActionLambda
import app.order.ui.OrderViewModel
import app.profile.AccountScreens
import app.profile.ToastAction
import app.ui.callanalysis.ComposeScreens
import app.ui.callanalysis.DetailScreen
import app.ui.sales.DispatchingLambda
import app.ui.theme.Accent
import app.ui.theme.ActionText
import app.ui.theme.ChipBackground
import app.ui.theme.ChipText
import app.ui.theme.Link
import app.ui.theme.Primary
import app.ui.theme.TextMuted
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.Track
import app.util.formatPercent
import app.util.parseColorOr
import app.delegate.w_2
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.FunnelDto
import com.brisatra.app.data.remote.api.InstallTaskDto
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasureRoomDto
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import g0.k0_2
import kotlin.jvm.internal.Lambda
import app.ui.community.D_2
import app.ui.community.U_2
import app.ui.community.q2_2
import app.ui.community.v1_2
import app.typeprojection.q_2

/**
 * Shared composable lambda holding up to four captured values and an int; dispatches on [kind].
 * For kind 0 [total] divides the stage counts into bar widths, for the other kinds it carries the changed flags.
 */
class FunnelPanelContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 to 19 each have their own branch, and any other value
     * falls through to the DetailLists branch.
     */
    @JvmField val kind: Int
    /**
     * The meaning depends on kind: a FunnelDto for kind 0, a MeasureUploadViewModel for kinds 7
     * and 8, a DTO or label for several others, and a ComposableLambda for kind 5.
     */
    @JvmField val first: Any?
    @JvmField val total: Int
    /**
     * For kind 0 this divides each stage count into a bar-width fraction. Kinds 6 to 9 pass it
     * into their click action. All other kinds treat it as changed flags for the composable they
     * forward to.
     */
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(viewModel: MeasureUploadViewModel, total: Int, second: Any?, third: MutableState<*>, fourth: MutableState<*>, kind: Int) : super(2) {
        // The first parameter is typed as MeasureUploadViewModel, which matches kinds 7 and 8,
        // since both cast first to that type.
        this.kind = kind
        this.first = viewModel
        this.total = total
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * All four constructors store the same six fields. They differ only in parameter order and
     * typing, so the constructor a caller picks decides which argument lands in which field.
     */
    constructor(first: Any?, second: Any?, total: Int, third: Any?, fourth: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.total = total
        this.third = third
        this.fourth = fourth
    }

    /**
     * This one takes total after the four values. Its untyped parameters give no clue to the kind
     * it is meant for.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, total: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.total = total
    }

    /**
     * This one types third as a function, which matches kind 0, kind 17 and the fallback branch,
     * since those cast third to Function1.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, third: Function1<*, *>, total: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.total = total
    }

    /**
     * p1 must be the Composer and p2 a Number of changed flags. Each branch casts the fields to
     * the types its callee expects, so a kind paired with the wrong field types throws
     * ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Reads the fields into locals once, so the branches and the item lambda use these copies.
        val total = total
        val second = second
        val third = third
        val fourth = fourth
        val first = first
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the masked flags equal 2 and the composer reports skipping, the whole panel
                // is left as it was composed last time and nothing below runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column gets 16dp padding. The 8dp gap also spaces the stage rows, the
                    // chips and the chip dots further down.
                    val padded = Modifier.padding(16.dp)
                    val gap = 8.dp
                    val columnArrangement = Arrangement.spacedBy(gap)
                    // Column: measure policy, layout node, then its content
                    composer.startReplaceableGroup(-483455358)
                    // Each layout below follows the same steps: open groups, build the measure
                    // policy, create a node when inserting or reuse the existing one, set policy,
                    // locals and key hash, materialize the modifier, then emit the children inside
                    // a content group.
                    val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnContent = modifierMaterializerOf(padded)
                    val applier = composer.applier
                    // Checked once here and reused for the header row. The later rows test the
                    // applier again directly.
                    val hasApplier = applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On recomposition the node
                    // at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only when the node is new or the stored
                    // hash differs, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setKeyHash)
                    }
                    // Applies the padded modifier to the column node before its children are
                    // emitted.
                    columnContent.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Header row: title and overall conversion rate
                    val headerModifier = Modifier.fillMaxWidth(1.0f)
                    val headerArrangement = Arrangement.SpaceBetween
                    val centerVertically = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    // The header row places the title at the start and the rate at the end, both
                    // vertically centered.
                    val headerPolicy = rowMeasurePolicy(headerArrangement, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerContent = modifierMaterializerOf(headerModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, headerPolicy, setMeasurePolicy)
                    Updater.set(composer, headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        composer.updateRememberedValue(headerHash)
                        composer.apply(headerHash, setKeyHash)
                    }
                    headerContent.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    Text("\u9636\u6bb5\u6f0f\u6597", null, TextPrimary, 15.sp, null, FontWeight.Bold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    // The funnel data must be a FunnelDto for kind 0. The rate, stage items and
                    // special chips all come from it.
                    val dto = first as FunnelDto
                    // The overall rate goes through formatPercent, and a percent sign is appended
                    // to the fixed prefix.
                    val rateText = "\u671f\u95f4\u6210\u4ea4\u8f6c\u5316 " + formatPercent(dto.overallRate) + "%"
                    Text(rateText, null, Accent, 11.sp, null, FontWeight.SemiBold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // Closes the header row content group, node and two outer groups, in the
                    // reverse order of 201, 203, 210 and 223.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val hintColor = TextMuted
                    // A muted hint line drawn under the header whether or not the stage list is
                    // empty.
                    Text("\u6570\u5b57 = \u6240\u9009\u5468\u671f\u5185\u8fdb\u5165\u8fc7\u8be5\u9636\u6bb5\u7684\u4eba\u6570\uff0c\u70b9\u51fb\u67e5\u770b\u540d\u5355\uff1b\u300c\u5f53\u524d N\u300d= \u6b64\u523b\u505c\u5728\u8be5\u9636\u6bb5\u7684\u5ba2\u6237\u6570", null, hintColor, 10.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // With no stages only a placeholder text is shown. The special-chip section
                    // below is still checked on its own.
                    if (dto.items.isEmpty()) {
                        // The two branches use different group keys, so the composer can tell
                        // which branch was emitted on the previous pass.
                        composer.startReplaceableGroup(-416185078)
                        Text("\u6682\u65e0\u9636\u6bb5\u6570\u636e", null, hintColor, 12.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3462, 0, 131058)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-416184977)
                        // The index is needed only to suppress the conversion line after the last
                        // stage.
                        dto.items.forEachIndexed { index, item ->
                            val name = item.name
                            // Looks up the stage name in the current-count map held in second. A
                            // missing name or a null value gives 0, so the label then reads the
                            // prefix followed by 0.
                            val currentCount = (second as Map<*, *>)[name] as Int? ?: 0
                            // A count of 30 with total 120 gives 0.25. A count of 1 with total 100
                            // gives 0.01, raised to the 0.04 floor so tiny stages stay visible. A
                            // count of 0 gives an empty bar. A positive count with total 0 gives
                            // Infinity, which is clamped to 1.0.
                            val fraction = if (item.count > 0) (item.count.toFloat() / total).coerceIn(0.04f, 1.0f) else 0.0f
                            val small = 4.dp
                            val rowModifier = Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(small))
                            composer.startReplaceableGroup(-685683699)
                            // The row click action is remembered in this group and rebuilt only
                            // when the callback or the item changes. Recomposing the panel
                            // therefore keeps the same click lambda unless its inputs differ.
                            val onStageClick = third as Function1<Any?, Any?>
                            val stageInvalid = composer.changed(onStageClick) or composer.changed(item)
                            var stageAction = composer.rememberedValue()
                            if (stageInvalid || stageAction == Composer.Empty) {
                                // The last argument is 0 here and 1 for the current-count label,
                                // which is the only difference between the two actions.
                                stageAction = StageClickAction(onStageClick, item, 0)
                                composer.updateRememberedValue(stageAction)
                            }
                            val onStage = stageAction as () -> Unit
                            composer.endReplaceableGroup()
                            val tiny = 2.dp
                            // The whole stage row, clipped to rounded corners, is one click
                            // target, with 2dp vertical padding inside it.
                            val itemRowModifier = rowModifier.clickable(onClick = onStage).padding(vertical = tiny)
                            // Stage row: name, bar, count and current count
                            val itemArrangement = Arrangement.spacedBy(gap)
                            composer.startReplaceableGroup(693286680)
                            val itemPolicy = rowMeasurePolicy(itemArrangement, centerVertically, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val itemHash = composer.compoundKeyHash
                            val itemLocals = composer.currentCompositionLocalMap
                            val itemContent = modifierMaterializerOf(itemRowModifier)
                            if (applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater.set(composer, itemPolicy, setMeasurePolicy)
                            Updater.set(composer, itemLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != itemHash) {
                                composer.updateRememberedValue(itemHash)
                                composer.apply(itemHash, setKeyHash)
                            }
                            itemContent.invoke(SkippableUpdater(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            // The stage name gets a fixed 64dp column and is cut to one line with
                            // an ellipsis, so the bars of all rows start at the same x.
                            Text(item.name, Modifier.width(64.dp), TextSecondary, 12.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Ellipsis, false, 1, 0, null, null, composer, 3504, 3120, 120816)
                            // With the constant weight 1.0f this check never throws.
                            if (!(1.0f > 0.0)) {
                                throw IllegalArgumentException("invalid weight " + 1.0f + "; must be greater than zero")
                            }
                            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                            // With weight 1 the track takes whatever width is left after the 64dp
                            // name, the 28dp count, the current-count label and the 8dp gaps. It
                            // is 18dp high, with rounded corners and the Track color as its
                            // background.
                            val trackModifier = LayoutWeightElement(weight, true).height(18.dp).clip(RoundedCornerShape(small)).background(Track, RectangleShape)
                            // Bar track box holding the filled part
                            composer.startReplaceableGroup(733328855)
                            // The box aligns its child to the top start, so the filled bar grows
                            // from the left edge of the track.
                            val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val boxHash = composer.compoundKeyHash
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxContent = modifierMaterializerOf(trackModifier)
                            if (applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater.set(composer, boxPolicy, setMeasurePolicy)
                            Updater.set(composer, boxLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != boxHash) {
                                composer.updateRememberedValue(boxHash)
                                composer.apply(boxHash, setKeyHash)
                            }
                            boxContent.invoke(SkippableUpdater(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            // The filled part covers the computed fraction of the track width. Its
                            // color comes from item.color and falls back to Primary when
                            // parseColorOr cannot use it.
                            Box(Modifier.fillMaxWidth(fraction).fillMaxHeight(1.0f).clip(RoundedCornerShape(small)).background(parseColorOr(item.color, Primary), RectangleShape), composer, 0)
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            // The stage count sits in a fixed 28dp column, so the current-count
                            // labels line up across rows.
                            Text(item.count.toString(), Modifier.width(28.dp), TextPrimary, 12.sp, null, FontWeight.SemiBold, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 200112, 0, 131024)
                            // The label is a fixed prefix followed by the count looked up in the
                            // map.
                            val currentLabel = "\u5f53\u524d" + currentCount
                            val currentModifier = Modifier.clip(RoundedCornerShape(small))
                            composer.startReplaceableGroup(-344625436)
                            // The current-count label has its own remembered action built from
                            // fourth. Tapping the label calls this callback, not the one for the
                            // row.
                            val onCurrentClick = fourth as Function1<Any?, Any?>
                            val currentInvalid = composer.changed(onCurrentClick) or composer.changed(item)
                            var currentAction = composer.rememberedValue()
                            if (currentInvalid || currentAction == Composer.Empty) {
                                currentAction = StageClickAction(onCurrentClick, item, 1)
                                composer.updateRememberedValue(currentAction)
                            }
                            val onCurrent = currentAction as () -> Unit
                            composer.endReplaceableGroup()
                            // The label is drawn in the Link color with small padding inside its
                            // rounded clip, which enlarges its tap area.
                            Text(currentLabel, currentModifier.clickable(onClick = onCurrent).padding(horizontal = small, vertical = tiny), Link, 10.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3456, 0, 131056)
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            // This group wraps the optional conversion line, so the slot layout
                            // matches whether or not the line is emitted.
                            composer.startReplaceableGroup(-416182530)
                            // Conversion to the next stage, shown between stages
                            if (index < dto.items.size - 1 && item.convToNext != null) {
                                // The 72dp start padding equals the 64dp name column plus the 8dp
                                // row gap, so the arrow lines up with the left edge of the bar.
                                val arrowRowModifier = Modifier.fillMaxWidth(1.0f).padding(start = 72.dp)
                                val arrowArrangement = Arrangement.spacedBy(small)
                                composer.startReplaceableGroup(693286680)
                                val arrowPolicy = rowMeasurePolicy(arrowArrangement, centerVertically, composer)
                                composer.startReplaceableGroup(-1323940314)
                                val arrowHash = composer.compoundKeyHash
                                val arrowLocals = composer.currentCompositionLocalMap
                                val arrowContent = modifierMaterializerOf(arrowRowModifier)
                                if (applier !is Applier<*>) {
                                    invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                    composer.createNode(nodeFactory)
                                } else {
                                    composer.useNode()
                                }
                                Updater.set(composer, arrowPolicy, setMeasurePolicy)
                                Updater.set(composer, arrowLocals, setLocals)
                                if (composer.inserting || composer.rememberedValue() != arrowHash) {
                                    composer.updateRememberedValue(arrowHash)
                                    composer.apply(arrowHash, setKeyHash)
                                }
                                arrowContent.invoke(SkippableUpdater(composer), composer, 0)
                                composer.startReplaceableGroup(2058660585)
                                val arrowColor = TextMuted
                                Icon(Icons.Filled.ArrowDownward, null, Modifier.size(10.dp), arrowColor, composer, 3504, 0)
                                // Shows the stage's convToNext through formatPercent after a fixed
                                // prefix, with the same muted color as the arrow icon.
                                Text("\u671f\u95f4\u8f6c\u5316 " + formatPercent(item.convToNext) + "%", null, arrowColor, 10.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3456, 0, 131058)
                                composer.endReplaceableGroup()
                                composer.endNode()
                                composer.endReplaceableGroup()
                                composer.endReplaceableGroup()
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    // This group is always opened, even when there are no special chips, so the
                    // slot structure stays stable between passes.
                    composer.startReplaceableGroup(43246586)
                    if (dto.special.isNotEmpty()) {
                        v1_2.j(null, 0.0f, Track, composer, 384, 3)
                        // Scrollable row of special-state chips
                        val chipsModifier = Modifier.fillMaxWidth(1.0f).horizontalScroll(rememberScrollState(0, composer, 0, 1))
                        val chipsArrangement = Arrangement.spacedBy(gap)
                        composer.startReplaceableGroup(693286680)
                        val chipsPolicy = rowMeasurePolicy(chipsArrangement, Alignment.Top, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val chipsHash = composer.compoundKeyHash
                        val chipsLocals = composer.currentCompositionLocalMap
                        val chipsContent = modifierMaterializerOf(chipsModifier)
                        if (applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(composer, chipsPolicy, setMeasurePolicy)
                        Updater.set(composer, chipsLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != chipsHash) {
                            composer.updateRememberedValue(chipsHash)
                            composer.apply(chipsHash, setKeyHash)
                        }
                        chipsContent.invoke(SkippableUpdater(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-416181286)
                        // Each entry in special becomes one pill-shaped chip with a colored dot
                        // and a label.
                        for (item in dto.special) {
                            val chipBackground = Modifier.clip(CircleShape).background(ChipBackground, RectangleShape)
                            val chipGap = 5.dp
                            // The chip has 10dp horizontal and 5dp vertical padding inside a
                            // circle-clipped ChipBackground. The same 5dp separates the dot from
                            // the text.
                            val chipModifier = chipBackground.padding(horizontal = 10.dp, vertical = chipGap)
                            val chipArrangement = Arrangement.spacedBy(chipGap)
                            composer.startReplaceableGroup(693286680)
                            val chipPolicy = rowMeasurePolicy(chipArrangement, centerVertically, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val chipHash = composer.compoundKeyHash
                            val chipLocals = composer.currentCompositionLocalMap
                            val chipContent = modifierMaterializerOf(chipModifier)
                            if (applier !is Applier<*>) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater.set(composer, chipPolicy, setMeasurePolicy)
                            Updater.set(composer, chipLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != chipHash) {
                                composer.updateRememberedValue(chipHash)
                                composer.apply(chipHash, setKeyHash)
                            }
                            chipContent.invoke(SkippableUpdater(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            // The dot is 8dp, the shared gap value. Its color comes from
                            // item.color and falls back to TextMuted.
                            Box(Modifier.size(gap).clip(CircleShape).background(parseColorOr(item.color, TextMuted), RectangleShape), composer, 0)
                            // The label is the name and count joined by one space, for example a
                            // name followed by " 3".
                            val chipLabel = item.name + " " + item.count
                            Text(chipLabel, null, ChipText, 11.sp, null, null, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, TextOverflow.Clip, false, 0, 0, null, null, composer, 3456, 0, 131058)
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }
                        // Closes the chip loop group, then the chips row content group, node and
                        // two outer groups, matching 405, 404, 391, 384 and 382.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    // Closes the special-section group from 376, the column content group from
                    // 196, the column node and the two groups opened at 168 and 170.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            // This branch and the other forwarding kinds read p2 but do not use it. The flags come
            // from total instead.
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards first and second as text, third as the content function and fourth as a
                // no-argument callback.
                DashboardComponents.SectionCard(first as String, second as String, third as Function2<Any?, Any?, Any?>, fourth as Function0<Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Here fourth is passed before third, so the String lives in fourth and the
                // navigation lambda in third.
                DashboardComponents.StatsOverview(first as DashboardStats, second as SalesWorkbench, fourth as String, third as ReportNavigationLambda, composer, updateChangedFlags(total or 1))
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Uses the same field order as kind 2: view model, stats, the String from fourth,
                // then the navigation lambda from third.
                DashboardComponents.DashboardBody(first as DashboardViewModel, second as DashboardStats, fourth as String, third as ReportNavigationLambda, composer, updateChangedFlags(total or 1))
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The four fields map in order to label, icon, modifier and click callback.
                DashboardComponents.QuickActionButton(first as String, second as ImageVector, third as Modifier, fourth as Function0<Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (first as ComposableLambda).invoke(second, third, fourth, composer, updateChangedFlags(total) or 1)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                // Kinds 6 to 9 repeat the skip check of kind 0. When the composer is not skipping,
                // they rebuild the click action on every pass.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dto = first as MeasureHoleDto
                    val viewModel = second as MeasureUploadViewModel
                    // Kind 6 builds the submit action from the hole DTO, the view model, total and
                    // the MutableState in third.
                    val onClick = MeasureSubmitAction(dto, viewModel, total, third as MutableState<*>)
                    // The button is enabled only while the submitting state read from fourth is
                    // false.
                    val enabled = !MeasureComposables.isMeasureSubmitting(fourth as State<*>)
                    v1_2.a(onClick, null, enabled, null, U_2.a(Color(4293348412L), 0L, 0L, 0L, composer, 14), null, null, null, null, MeasureButtonContent.holeButtonContent, composer, 805306368, 490)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dto = second as MeasureRoomDto
                    val viewModel = first as MeasureUploadViewModel
                    // Kind 7 stores the view model in first and the room DTO in second, the
                    // reverse of kind 6, and passes them to a different MeasureSubmitAction
                    // constructor.
                    val onClick = MeasureSubmitAction(viewModel, total, dto, third as MutableState<*>)
                    val enabled = !MeasureComposables.isMeasureSubmitting(fourth as State<*>)
                    v1_2.a(onClick, null, enabled, null, U_2.a(Color(4293348412L), 0L, 0L, 0L, composer, 14), null, null, null, null, MeasureButtonContent.roomButtonContent, composer, 805306368, 490)
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = first as MeasureUploadViewModel
                    val textState = second as MutableState<*>
                    val onClick = MeasureSubmitAction(viewModel, total, textState, third as MutableState<*>, 3)
                    // Kind 8 also disables the button while the text in second is blank, such as
                    // "" or "  ". Its value must be a String or the cast throws.
                    val enabled = !(textState.value as String).isBlank() && !MeasureComposables.isMeasureSubmitting(fourth as State<*>)
                    v1_2.a(onClick, null, enabled, null, U_2.a(Color(4293348412L), 0L, 0L, 0L, composer, 14), null, null, null, null, MeasureButtonContent.textButtonContent, composer, 805306368, 490)
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dto = first as PendingSalesConfirmDto
                    val viewModel = second as OrderViewModel
                    // Kind 9 builds the confirm action from the pending DTO, the order view model,
                    // total and the two states in third and fourth.
                    val onClick = ConfirmActionLambda(dto, viewModel, total, third as MutableState<*>, fourth as MutableState<*>)
                    v1_2.t(onClick, null, false, null, U_2.f(ActionText, composer), null, null, null, null, ComposableSingletonsDetailKt.confirmButtonContent, composer, 805306368, 494)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // first is the header text, second and third are toast actions and fourth is the
                // dispatching lambda.
                AccountScreens.AccountHeader(first as String, second as ToastAction, third as ToastAction, fourth as DispatchingLambda, composer, updateChangedFlags(total or 1))
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards label, value, modifier and click callback in field order.
                AccountScreens.AccountInfoRow(first as String, second as String, third as Modifier, fourth as Function0<Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The ticket card gets the ticket DTO, the navigation object and two ticket action
                // lambdas from third and fourth.
                AfterSaleScreens.TicketCard(first as AfterSaleTicketDto, second as AfterSaleNavigation, third as TicketActionLambda, fourth as TicketActionLambda, composer, updateChangedFlags(total or 1))
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The install task card gets its DTO, a task action and two call-or-navigate
                // actions.
                AfterSaleScreens.InstallTaskCard(first as InstallTaskDto, second as InstallTaskAction, third as CallOrNavigateAction, fourth as CallOrNavigateAction, composer, updateChangedFlags(total or 1))
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // All four fields are forwarded in order, with total turned into changed flags.
                u_2.f(first as q_2, second as Modifier, third as w_2, fourth as Function2<Any?, Any?, Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // first is a no-argument callback, second a modifier and fourth a composable
                // content lambda.
                D_2.b(first as Function0<Any?>, second as Modifier, third as t_2, fourth as ComposableLambda, composer, updateChangedFlags(total or 1))
                return Unit
            }
            16 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // second is a no-argument callback and fourth a composable content lambda. The
                // other two fields are passed through as they are.
                v1_2.n(first as q2_2, second as Function0<Any?>, third as k0_2, fourth as ComposableLambda, composer, updateChangedFlags(total or 1))
                return Unit
            }
            17 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards the option list, a String, a selection callback from third and a
                // dismiss-style no-argument callback from fourth.
                ComposeScreens.SelectionList(first as List<*>, second as String, third as Function1<Any?, Any?>, fourth as Function0<Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            18 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards two strings, an action invoker and a no-argument callback.
                CustomerComponents.ContactRow(first as String, second as String, third as ActionInvoker, fourth as Function0<Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            19 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Forwards three action objects and a no-argument callback, in field order.
                CustomerComponents.CustomerActions(first as CustomerActionLambda, second as CustomerNavigateAction, third as FollowUpAction, fourth as Function0<Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Any kind outside 0 to 19 ends up here. The three lists come from first, second
                // and fourth, and the item callback from third.
                DetailScreen.DetailLists(first as List<*>, second as List<*>, fourth as List<*>, third as Function1<Any?, Any?>, composer, updateChangedFlags(total or 1))
                return Unit
            }
        }
    }
}
