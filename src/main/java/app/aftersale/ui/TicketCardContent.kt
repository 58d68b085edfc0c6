/*
 * Draws one section of an after-sale ticket card inside a Compose column scope, and the tab value
 * fixed at construction picks which of seven layouts invoke emits, using only the ticket passed
 * in. Each branch first tests whether the composer may skip. Otherwise it opens replaceable
 * groups, creates or reuses a layout node, sets the node's measure policy, composition locals and
 * key hash, emits text, spacers and surfaces, and then closes the groups in reverse order.
 * Nullable ticket fields fall back to fixed placeholder text or zero, and optional blocks such as
 * the type badge, the fee list or the warning box appear only when their data is present. Every
 * start call in a branch has a matching end, so any edit that adds or removes a group must keep
 * them paired.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.ui.sales.ReviewContent
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.unfinishedTypeLabel
import common.TicketWidgets
import composegroups.GroupSteps
import composerows.RowSteps
import font.FontWeights
import graphics.ColorConstants
import graphics.ColorKt
import kotlin.collections.SpacingSteps
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.Arrangement
import layout.ColumnKt
import layout.ColumnScope
import layout.RowKt
import material.ColorScheme
import material.ColorSchemeKt
import material.SurfaceKt
import material.TextKt
import measure.LayoutKt
import node.Applier
import node.ComposeUiNodeCompanion
import runtime.ComposablesKt
import runtime.ComposerImpl
import runtime.NodeSteps
import runtime.SkippableUpdater
import shape.RoundedCornerShapeKt
import spacing.SpacerSteps
import textjoin.StringSteps
import ui.Alignments
import app.ui.content.ModifierCompanion
import units.TextUnits

/**
 * Card body for one section of an after-sale ticket; [tab] selects the section that is drawn.
 */
class TicketCardContent(ticket: AfterSaleTicketDto, tab: Int) :
    Lambda<Unit>(3), Function3<ColumnScope, ComposerImpl, Int, Unit> {
    /**
     * Fixed at construction. invoke switches on it: 0 to 5 pick fixed sections, and every other
     * value, negatives included, falls through to the remark section.
     */
    @JvmField
    val tab: Int = tab

    /**
     * Source of every value shown. invoke only reads it, and each nullable field it uses gets its
     * own fallback in the branch that shows it.
     */
    @JvmField
    val ticket: AfterSaleTicketDto = ticket

    /**
     * Called with the card's column scope, the current composer and the caller's change flags.
     * cardScope is never read and all content goes straight into the composer, so the output
     * depends only on tab and ticket.
     */
    override fun invoke(cardScope: ColumnScope, composer: ComposerImpl, changed: Int) {
        // Base modifier that every padding, size and spacer chain below starts from.
        val modifier = ModifierCompanion.INSTANCE
        when (tab) {
            0 -> {
                // The branch skips only when the masked change flags equal the tested value and
                // the composer reports that it is skipping. skipToGroupEnd then keeps this group's
                // earlier output instead of emitting it again. Every tab branch begins with this
                // same test.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row: title and type badge
                    val vertical = Alignments.CenterVertically
                    // Opens the groups for the title row. They are closed together by the
                    // group-ending calls after the badge, so the starts here and the closings
                    // there must stay paired.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and composition locals are read before the node is opened, so
                    // they describe this position and can be written onto the node below.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNodeCompanion.Constructor
                    val content = LayoutKt.materializerOf(modifier)
                    // Checks that the composer's applier has the type the node operations below
                    // need, and calls invalidApplier when it does not.
                    if (composer.applier !is Applier) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is built from the factory. On later passes
                    // the node already in this slot is reused, so the setters that follow update
                    // it instead of replacing it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and locals are handed over on every pass, whether the
                    // node was just created or reused.
                    ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                    val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                    // The key hash is written only for a new node or when the remembered hash
                    // differs from the current one, so an unchanged hash costs no write on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Starts the node's content through the materialized modifier, so the title,
                    // gap and badge that follow are emitted as its children.
                    NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val titleSize = TextUnits.sp(16)
                    val titleWeight = FontWeights.Strong
                    val LIST_TITLE = ThemeColors.TextPrimary
                    // Section title at 16 sp in the strong weight and the primary text color.
                    TextKt.Text("问题描述", null, LIST_TITLE, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 200070, 0, 131026)
                    val gap = 8f
                    SpacerSteps.spacer(composer, SizeKt.width(modifier, gap))
                    val type = ticket.type
                    // The badge gets its own replaceable group, so the row's slot layout stays the
                    // same whether or not the ticket has a type.
                    composer.startReplaceableGroup(-630512355)
                    // A null type draws no badge. The spacer before it is still emitted, which
                    // leaves an 8-unit gap after the title.
                    if (type != null) {
                        // The badge body is a composable lambda built from ReviewContent with the
                        // type. It sits in a surface with 6-unit rounded corners and the tag
                        // background color.
                        SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(6f), ThemeColors.TagBackground, 0L, 0.0f, 0.0f, null,
                            ComposableLambdas.composableLambda(composer, 1681168272, ReviewContent(type, 29)), composer, 12583296, 121)
                    }
                    // Closes the badge group together with the row's groups. The number and order
                    // of these closings must match the starts above.
                    GroupSteps.endGroups(composer, false, false, true, false)
                    RowSteps.endGroupAndSpace(composer, false, modifier, gap, composer)
                    val description = ticket.description
                    // A null description shows the fixed placeholder text, so this line always
                    // appears. A 22 sp line height against 15 sp text spaces wrapped lines apart.
                    TextKt.Text(description ?: "暂无描述", null, LIST_TITLE, TextUnits.sp(15),
                        null, null, null, 0L, null, null, TextUnits.sp(22), 0, false, 0, 0, null, null, composer, 3456, 6,
                        130034)
                    // Photos are passed on exactly as stored, and any empty or null case is
                    // handled inside photoStrip.
                    TicketWidgets.photoStrip(ticket.photos, composer, 70)
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleSize = TextUnits.sp(16)
                    val titleWeight = FontWeights.Strong
                    TextKt.Text("预约与执行", null, ThemeColors.TextPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200070, 0, 131026)
                    val gap = 8f
                    SpacerSteps.spacer(composer, SizeKt.height(modifier, gap))
                    // The scheduled time goes to formatTime with no null check here, unlike the
                    // check-in time below.
                    TicketWidgets.infoRow("预约上门", TicketWidgets.formatTime(ticket.scheduled_time), composer, 6)
                    val actual_start_time = ticket.actual_start_time
                    // If actual_start_time is null, the not-checked-in placeholder replaces a
                    // formatted time.
                    val checkIn = actual_start_time?.let { TicketWidgets.formatTime(it) } ?: "未打卡"
                    TicketWidgets.infoRow("到场打卡", checkIn, composer, 6)
                    val worker_name = ticket.worker_name
                    // A null worker name shows the not-dispatched placeholder.
                    TicketWidgets.infoRow("服务师傅", worker_name ?: "未派工", composer, 6)
                    // The previous worker is shown only when one is set and unfinished_count is
                    // above zero, with a null count treated as 0. For example, a set
                    // last_worker_name with a count of 0 or null hides the line, while a count of
                    // 2 shows it.
                    var last_worker_name = ticket.last_worker_name
                    if (last_worker_name != null) {
                        if ((ticket.unfinished_count ?: 0) <= 0) {
                            last_worker_name = null
                        }
                    }
                    // The optional line has its own group, which is closed just below whether or
                    // not the line was emitted.
                    composer.startReplaceableGroup(-630508781)
                    if (last_worker_name != null) {
                        TicketWidgets.infoRow("上一任师傅", last_worker_name, composer, 6)
                    }
                    composer.end(false)
                    // The warning box needs both a positive unfinished_count and a reason that is
                    // neither null nor blank, so a reason made only of spaces shows nothing.
                    if ((ticket.unfinished_count ?: 0) > 0) {
                        val unfinished_reason = ticket.unfinished_reason
                        if (unfinished_reason != null && !unfinished_reason.isBlank()) {
                            SpacerSteps.spacer(composer, SizeKt.height(modifier, gap))
                            // The box uses the warning background, the same 8-unit gap serves as
                            // its corner radius, and its content comes from ListItemFormatter
                            // built with the ticket.
                            SurfaceKt.Surface(null, RoundedCornerShapeKt.RoundedCornerShape(gap), ThemeColors.WarningBackground, 0L, 0.0f, 0.0f, null,
                                ComposableLambdas.composableLambda(composer, 301873732, ListItemFormatter(ticket, 1)), composer, 12583296, 121)
                        }
                    }
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleSize = TextUnits.sp(16)
                    val titleWeight = FontWeights.Strong
                    val LIST_TITLE2 = ThemeColors.TextPrimary
                    TextKt.Text("处理结果", null, LIST_TITLE2, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 200070, 0, 131026)
                    // A group around the optional solution keeps the slot layout stable when the
                    // solution is missing.
                    composer.startReplaceableGroup(-630507654)
                    val solution = ticket.solution
                    // With a null or blank solution there is no spacer and no text, so the fee
                    // block follows the title directly.
                    if (solution != null && !solution.isBlank()) {
                        SpacerSteps.spacer(composer, SizeKt.height(modifier, 6f))
                        TextKt.Text(ticket.solution, null, LIST_TITLE2, TextUnits.sp(14), null, null, null, 0L, null, null,
                            TextUnits.sp(21), 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
                    }
                    composer.end(false)
                    // Null fee_items counts as an empty list. With no items, neither the rows nor
                    // the total row are drawn, even when fee_total is set.
                    val fees = ticket.fee_items ?: emptyList()
                    if (!fees.isEmpty()) {
                        SpacerSteps.spacer(composer, SizeKt.height(modifier, 8f))
                        // A single group holds all fee rows and is closed after the loop, so the
                        // row count can differ between passes inside it.
                        composer.startReplaceableGroup(-630507263)
                        for (fee in fees) {
                            // Row: fee name and amount
                            val rowModifier = PaddingKt.paddingSymmetric(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 2f, 1)
                            composer.startReplaceableGroup(693286680)
                            val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignments.Top, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val keyHash = composer.compoundKeyHash
                            val localMap = composer.currentCompositionLocalMap
                            val factory = ComposeUiNodeCompanion.Constructor
                            val content = LayoutKt.materializerOf(rowModifier)
                            if (composer.applier !is Applier) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                            ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                            val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                            }
                            NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                            val name = fee.name
                            val label = name ?: "费用"
                            val labelSize = TextUnits.sp(14)
                            val labelColor = ThemeColors.TextSecondary
                            if (!(1.0f > 0.0)) {
                                val message = GroupSteps.concat("invalid weight ", 1.0f, "; must be greater than zero")
                                throw IllegalArgumentException(message.toString())
                            }
                            // Weight 1 with fill lets the label take all the width the amount
                            // leaves free, which pushes the amount to the row's end.
                            TextKt.Text(label, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), labelColor,
                                labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456,
                                0, 131056)
                            // A null amount prints as 0. Otherwise the number's own string form is
                            // used, so 12.5 prints as ¥12.5.
                            val amount: Number = fee.amount ?: 0
                            val amountText = "¥$amount"
                            val amountSize = TextUnits.sp(14)
                            val amountWeight = FontWeights.Emphasized
                            TextKt.Text(amountText, null, ThemeColors.TextPrimary, amountSize, null, amountWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 200064, 0, 131026)
                            // Closes this fee row's node and groups before the next pass of the
                            // loop opens a new row.
                            GroupSteps.endGroups(composer, false, true, false, false)
                        }
                        composer.end(false)
                        // Row: fee total aligned to the end
                        val totalModifier = SpacingSteps.spaceThenFillWidth(modifier, 4f, composer, modifier, 1.0f)
                        // End arrangement places the total text at the far end of its row.
                        val arrangement = Arrangement.End
                        composer.startReplaceableGroup(693286680)
                        val measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignments.Top, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNodeCompanion.Constructor
                        val content = LayoutKt.materializerOf(totalModifier)
                        if (composer.applier !is Applier) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                        ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                        val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                        val fee_total = ticket.fee_total
                        // The total is read from fee_total and is not summed from the rows above,
                        // so the two can disagree. A null fee_total shows as 0, and a fee_total of
                        // 150 ends the text with ¥150.
                        val totalText = "合计 ¥" + (fee_total ?: 0)
                        val totalSize = TextUnits.sp(15)
                        val totalWeight = FontWeights.Strong
                        // Drawn in the accent color at 15 sp, so the total stands out from the 14
                        // sp rows.
                        TextKt.Text(totalText, null, ThemeColors.Accent, totalSize, null, totalWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 200064, 0, 131026)
                        GroupSteps.endGroups(composer, false, true, false, false)
                    }
                }
            }
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column: reason the previous visit was left unfinished
                    val columnModifier = PaddingKt.padding(modifier, 16f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignments.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNodeCompanion.Constructor
                    val content = LayoutKt.materializerOf(columnModifier)
                    if (composer.applier !is Applier) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                    val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    // The heading joins a fixed prefix with whatever unfinishedTypeLabel returns
                    // for unfinished_type, which is passed to it unchecked.
                    val heading = StringSteps.concat("上次未完工：", unfinishedTypeLabel(ticket.unfinished_type))
                    val headingWeight = FontWeights.Strong
                    val headingSize = TextUnits.sp(14)
                    TextKt.Text(heading, null, ColorKt.Color(4291176488L), headingSize, null, headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 200064, 0, 131026)
                    SpacerSteps.spacer(composer, SizeKt.height(modifier, 4f))
                    val unfinished_reason = ticket.unfinished_reason
                    val reasonSize = TextUnits.sp(13)
                    // The reason is passed to Text with no fallback, unlike the description
                    // branches.
                    TextKt.Text(unfinished_reason, null, ColorKt.Color(4284301367L), reasonSize, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    // Closes the column's content, node and groups, which ends this branch.
                    GroupSteps.endGroups(composer, false, true, false, false)
                }
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column: problem description and photos
                    val columnModifier = PaddingKt.padding(modifier, 16f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignments.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNodeCompanion.Constructor
                    val content = LayoutKt.materializerOf(columnModifier)
                    if (composer.applier !is Applier) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                    val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val titleWeight = FontWeights.Strong
                    // Same title text as tab 0, but set in a column with padding instead of a row
                    // with a badge.
                    TextKt.Text("问题描述", null, 0L, TextUnits.sp(16), null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199686, 0, 131030)
                    SpacerSteps.spacer(composer, SizeKt.height(modifier, 8f))
                    val description = ticket.description
                    val text = description ?: "暂无描述"
                    val textSize = TextUnits.sp(14)
                    // A null description again falls back to the placeholder, here drawn at 14 sp
                    // in the body color.
                    TextKt.Text(text, null, ColorConstants.Body, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3456, 0, 131058)
                    // This branch shows photos in a grid, where tab 0 uses a strip.
                    TicketWidgets.photoGrid(ticket.photos, composer, 8)
                    // These four ends balance the column's starts in reverse order. The other
                    // branches reach the same balance through endGroups.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
            }
            5 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column: solution and fee breakdown
                    val columnModifier = PaddingKt.padding(modifier, 16f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignments.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNodeCompanion.Constructor
                    val content = LayoutKt.materializerOf(columnModifier)
                    // The applier check runs once here, and its result is reused for every fee row
                    // and for the total row below, since all of them go into the same composer.
                    val hasApplier = composer.applier is Applier
                    if (!hasApplier) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                    val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val titleWeight = FontWeights.Strong
                    TextKt.Text("处理结果", null, 0L, TextUnits.sp(16), null, titleWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                    // The optional solution block gets its own group, closed right after it
                    // whether or not it was emitted.
                    composer.startReplaceableGroup(2049001718)
                    val solution = ticket.solution
                    // Both null and blank solutions skip the spacer and the text.
                    if (solution != null && !solution.isBlank()) {
                        SpacerSteps.spacer(composer, SizeKt.height(modifier, 8f))
                        val solutionText = ticket.solution
                        val solutionSize = TextUnits.sp(14)
                        TextKt.Text(solutionText, null, ColorConstants.Body, solutionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3456, 0, 131058)
                    }
                    composer.end(false)
                    // Null fee_items counts as empty, just as in tab 2.
                    val fees = ticket.fee_items ?: emptyList()
                    // Unlike tab 2, the whole fee block sits in one more group, which is closed
                    // only after the column's closing calls.
                    composer.startReplaceableGroup(-1647010197)
                    if (!fees.isEmpty()) {
                        SpacerSteps.spacer(composer, SizeKt.height(modifier, 8f))
                        composer.startReplaceableGroup(2049002104)
                        for (fee in fees) {
                            // Row: fee name and amount
                            val rowModifier = PaddingKt.paddingSymmetric(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 2f, 1)
                            composer.startReplaceableGroup(693286680)
                            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignments.Top, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val rowKeyHash = composer.compoundKeyHash
                            val rowLocalMap = composer.currentCompositionLocalMap
                            val rowFactory = ComposeUiNodeCompanion.Constructor
                            val rowContent = LayoutKt.materializerOf(rowModifier)
                            if (!hasApplier) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(rowFactory)
                            } else {
                                composer.useNode()
                            }
                            ComposablesKt.set(composer, rowPolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                            ComposablesKt.set(composer, rowLocalMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                            val rowSetKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                                NodeSteps.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                            }
                            NodeSteps.startNodeContent(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                            val name = fee.name
                            val label = name ?: "费用"
                            // Rows use 13 sp here against 14 sp in tab 2, and the label gets no
                            // explicit color.
                            val labelSize = TextUnits.sp(13)
                            if (!(1.0f > 0.0)) {
                                val message = GroupSteps.concat("invalid weight ", 1.0f, "; must be greater than zero")
                                throw IllegalArgumentException(message.toString())
                            }
                            TextKt.Text(label, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 0L,
                                labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                                0, 131060)
                            // A null amount prints as ¥0, and other values print in their own
                            // string form.
                            val amount: Number = fee.amount ?: 0
                            TextKt.Text("¥$amount", null, 0L, TextUnits.sp(13), null, FontWeights.Emphasized, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030)
                            // Ends the current fee row before the loop moves to the next item.
                            GroupSteps.endGroups(composer, false, true, false, false)
                        }
                        composer.end(false)
                        // Row: fee total aligned to the end
                        val totalModifier = SpacingSteps.spaceThenFillWidth(modifier, 4f, composer, modifier, 1.0f)
                        val arrangement = Arrangement.End
                        composer.startReplaceableGroup(693286680)
                        val totalPolicy = RowKt.rowMeasurePolicy(arrangement, Alignments.Top, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val totalKeyHash = composer.compoundKeyHash
                        val totalLocalMap = composer.currentCompositionLocalMap
                        val totalFactory = ComposeUiNodeCompanion.Constructor
                        val totalContent = LayoutKt.materializerOf(totalModifier)
                        if (!hasApplier) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(totalFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposablesKt.set(composer, totalPolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                        ComposablesKt.set(composer, totalLocalMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                        val totalSetKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != totalKeyHash) {
                            NodeSteps.updateCompositeKeyHash(totalKeyHash, composer, totalKeyHash, totalSetKeyHash)
                        }
                        NodeSteps.startNodeContent(0, totalContent, SkippableUpdater(composer), composer, 2058660585)
                        val fee_total = ticket.fee_total
                        // The total again comes from fee_total, with 0 for null, but here it
                        // carries the longer prefix.
                        val totalText = "费用合计 ¥" + (fee_total ?: 0)
                        val totalSize = TextUnits.sp(14)
                        val totalWeight = FontWeights.Strong
                        // The total's color is the primary color of the current color scheme, read
                        // from the composition local at this point, so it follows whatever theme
                        // surrounds the card.
                        TextKt.Text(totalText, null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary, totalSize, null,
                            totalWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                        GroupSteps.endGroups(composer, false, true, false, false)
                    }
                    // Closes the fee block's groups and then, with the end call below, the column
                    // opened at the start of this branch.
                    GroupSteps.endGroups(composer, false, false, true, false)
                    composer.end(false)
                }
            }
            else -> {
                // Every tab outside 0 to 5 lands here, for example 6 or -1.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column: back-office remark
                    val columnModifier = PaddingKt.padding(modifier, 16f)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignments.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNodeCompanion.Constructor
                    val content = LayoutKt.materializerOf(columnModifier)
                    if (composer.applier !is Applier) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposablesKt.set(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposablesKt.set(composer, localMap, ComposeUiNodeCompanion.SetCompositionLocalMap)
                    val setKeyHash = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSteps.startNodeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val titleWeight = FontWeights.Strong
                    // Section title for the back-office remark, at 16 sp in the strong weight.
                    TextKt.Text("后勤备注", null, 0L, TextUnits.sp(16), null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199686, 0, 131030)
                    SpacerSteps.spacer(composer, SizeKt.height(modifier, 8f))
                    // review_remark is passed to Text with no fallback text.
                    val review_remark = ticket.review_remark
                    val remarkSize = TextUnits.sp(14)
                    TextKt.Text(review_remark, null, ColorConstants.Body, remarkSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058)
                    // Closes the remark column's content, node and groups.
                    GroupSteps.endGroups(composer, false, true, false, false)
                }
            }
        }
    }
}
