/*
 * Draws the group report panels from one GroupReportDetail, with section choosing the part.
 * Section 0 draws the summary text, 1 the concern categories, 2 the common problems, 3 the demand
 * trends, 4 the numbered suggestions, and any other value the whole report. That last branch
 * builds each titled DarkPanel and gives it a new ReportSectionLambda for sections 0 to 4, and an
 * IntentPanelLambda for the intent split. One instance therefore lays out the page and the others
 * fill each panel's body. In the list sections, every item is built by hand as a column node whose
 * start and end calls must stay balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ai.analysis

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.followup.ui.ComposableLambdaFactory
import app.lambda.ComposerHelpers
import app.lambda.ComposerOutlines
import app.lambda.SkippableNodeUpdater
import app.lambda.UiComposer
import app.lambda.endGroup
import app.lambda.invoke
import app.storage.ComposeTypography
import app.ui.community.TextComposable
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.groups.GroupEnds
import app.ui.layout.Arrangements
import app.ui.layout.CardScope
import app.ui.layout.ColumnPolicies
import app.ui.layout.RowPolicies
import app.ui.measure.LayoutMaterializer
import app.ui.node.UiApplier
import app.ui.node.UiNodeOps
import app.ui.spacer.SpacerHelper
import app.ui.text.FontWeights
import com.brisatra.app.data.remote.api.GroupReportDetail
import kotlin.jvm.internal.Lambda

// Panel contents of the group report sheet; section selects which part is drawn.
class ReportSectionLambda(
    val detail: GroupReportDetail,
    val section: Int
) : Lambda<Unit>(3), Function3<CardScope, UiComposer, Int, Unit> {
    /**
     * The scope argument is not read. Every branch draws only when the masked changed bits differ
     * from 16 or the composer is not skipping. Otherwise skipToGroupEnd keeps the output from the
     * last composition.
     */
    override fun invoke(scope: CardScope, composer: UiComposer, changed: Int) {
        // Only section 4 uses this counter. It starts at 0 on every invoke, so a recomposition
        // numbers the suggestions from the start again.
        var index = 0
        val d = detail
        val mod = ModifierCompanion
        when (this.section) {
            0 -> if ((changed and 81) != 16 || !composer.skipping) {
                // A null summary shows a fixed placeholder string instead of an empty text.
                val summary = d.summary ?: "无"
                TextComposable.text(summary, null, GroupReportUi.BODY_TEXT,
                    ComposeTypography.fontSize(13), null, null, null, 0L, null, null,
                    ComposeTypography.fontSize(21), 0, false, 0, 0, null, null, composer, 3456, 6, 130034)
            } else composer.skipToGroupEnd()
            1 -> if ((changed and 81) != 16 || !composer.skipping) {
                // The full-report branch creates this panel only when concern_categories is
                // neither null nor empty. So this loop runs only for a list with at least one
                // category.
                for (item in d.concern_categories) {
                    // Column node for one concern category
                    val itemMod = mod.fillMaxWidth(1.0f).padding(vertical = 6.dp)
                    // Opens the groups for one item's column node. They are closed, together with
                    // the node, by the endGroups and endGroup calls at the end of the iteration.
                    // Adding a return or break between them would leave the composer's groups
                    // unbalanced.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, AlignmentCompanion.START, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val nodeFactory = UiNodeOps.CONSTRUCTOR
                    val columnContent = LayoutMaterializer.materializerOf(itemMod)
                    // Computed once and reused for the row check below, because the column and the
                    // row are both inserted through the same composer and the same node factory.
                    val hasUiApplier = composer.applier is UiApplier
                    // Checks the applier before any node is created from UiNodeOps.CONSTRUCTOR or
                    // reused.
                    if (!hasUiApplier) {
                        ComposerHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    // While inserting, a new node is built from the factory. On recomposition the
                    // node already at this position is reused, and the updateNode calls below
                    // refresh its measure policy and composition locals.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = UiNodeOps.SET_MEASURE_POLICY
                    ComposerHelpers.updateNode(composer, columnPolicy, setPolicy)
                    val setLocals = UiNodeOps.SET_LOCALS
                    ComposerHelpers.updateNode(composer, columnLocals, setLocals)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    // The key hash is written only when the node is new or the remembered hash
                    // differs. An unchanged position therefore does not set it again on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    // Applies the item modifier (full width, 6 dp vertical padding) to the column
                    // node before its children are emitted into it.
                    ComposerOutlines.runMaterializer(0, columnContent, SkippableNodeUpdater(composer), composer, 2058660585)

                    // Header row: category name and count
                    val rowMod = mod.fillMaxWidth(1.0f)
                    // With two children, SPACE_BETWEEN puts the category label at the start of the
                    // full-width row and the count at the end.
                    val rowArrangement = Arrangements.SPACE_BETWEEN
                    val rowAlignment = AlignmentCompanion.CENTER_VERTICALLY
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowContent = LayoutMaterializer.materializerOf(rowMod)
                    if (!hasUiApplier) {
                        ComposerHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.updateNode(composer, rowPolicy, setPolicy)
                    ComposerHelpers.updateNode(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposerOutlines.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposerOutlines.runMaterializer(0, rowContent, SkippableNodeUpdater(composer), composer, 2058660585)
                    // A null category falls back to a fixed label, and a null count is shown as 0.
                    // For example, count null renders "0 次" and count 4 renders "4 次".
                    val categoryText = item.category ?: "其他"
                    GroupReportUi.tagLabel(categoryText, 0L, composer, 0, 2)
                    val countValue = item.count
                    val countText = "${countValue ?: 0} 次"
                    TextComposable.text(countText, null, GroupReportUi.MUTED_TEXT,
                        ComposeTypography.fontSize(13), null, FontWeights.COUNT_LABEL, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // Closes the header row's node and groups before the quotes are emitted. This
                    // makes the quotes and the advice box children of the column, not of the row.
                    GroupEnds.endGroups(composer, false, true, false, false)
                    val quotes = item.typical_quotes
                    // The quotes sit in their own replaceable group, which is opened even when
                    // quotes is null. A category that gains or loses quotes then does not shift
                    // the slots of the advice box after it.
                    composer.startReplaceableGroup(688276084)
                    if (quotes != null) {
                        for (quote in quotes) {
                            GroupReportUi.quoteLine(quote, GroupReportUi.MUTED_TEXT, composer, 48, 0)
                        }
                    }
                    composer.endGroup(false)
                    val adviceText = item.advice
                    composer.startReplaceableGroup(-1826276874)
                    // The advice box is drawn only for non-null advice, with a fixed heading. An
                    // empty advice string still draws the box.
                    if (adviceText != null) {
                        GroupReportUi.adviceBox(adviceText, "应对要点：", composer, 48, 0)
                    }
                    // Closes the column's node and its groups, so the next category starts a new
                    // column at the same nesting level.
                    GroupEnds.endGroups(composer, false, false, true, false)
                    composer.endGroup(false)
                }
            } else composer.skipToGroupEnd()
            2 -> if ((changed and 81) != 16 || !composer.skipping) {
                // Mirrors the concern loop: one padded column per problem with the same group and
                // node sequence, but no header row.
                for (item in d.common_problems) {
                    // Column node for one common problem
                    val itemMod = mod.fillMaxWidth(1.0f).padding(vertical = 6.dp)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, AlignmentCompanion.START, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val nodeFactory = UiNodeOps.CONSTRUCTOR
                    val columnContent = LayoutMaterializer.materializerOf(itemMod)
                    if (composer.applier !is UiApplier) {
                        ComposerHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.updateNode(composer, columnPolicy, UiNodeOps.SET_MEASURE_POLICY)
                    ComposerHelpers.updateNode(composer, columnLocals, UiNodeOps.SET_LOCALS)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposerOutlines.runMaterializer(0, columnContent, SkippableNodeUpdater(composer), composer, 2058660585)
                    // A null problem title becomes empty text rather than skipping the item, so
                    // the column and its padding are still laid out.
                    val problemText = item.problem ?: ""
                    TextComposable.text(problemText, null, GroupReportUi.ISSUE_TEXT,
                        ComposeTypography.fontSize(13), null, FontWeights.ISSUE_TITLE, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // Evidence that is null, empty or only whitespace is dropped; for example, "
                    // " shows no quote line. Non-blank evidence uses the alert color, unlike the
                    // muted concern quotes.
                    val evidence = item.evidence?.takeIf { it.isNotBlank() }
                    composer.startReplaceableGroup(688276724)
                    if (evidence != null) {
                        GroupReportUi.quoteLine(evidence, GroupReportUi.ALERT_TEXT, composer, 48, 0)
                    }
                    composer.endGroup(false)
                    val suggestion = item.suggestion
                    composer.startReplaceableGroup(-1826276236)
                    // The suggestion box is drawn with a null heading, unlike the concern advice.
                    // An empty suggestion string still draws it.
                    if (suggestion != null) GroupReportUi.adviceBox(suggestion, null, composer, 0, 2)
                    GroupEnds.endGroups(composer, false, false, true, false)
                    composer.endGroup(false)
                }
            } else composer.skipToGroupEnd()
            3 -> if ((changed and 81) != 16 || !composer.skipping) {
                for (item in d.demand_trends) {
                    // Column node for one demand trend
                    val trendMod = mod.fillMaxWidth(1.0f).padding(vertical = 5.dp)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, AlignmentCompanion.START, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val nodeFactory = UiNodeOps.CONSTRUCTOR
                    val columnContent = LayoutMaterializer.materializerOf(trendMod)
                    if (composer.applier !is UiApplier) {
                        ComposerHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.updateNode(composer, columnPolicy, UiNodeOps.SET_MEASURE_POLICY)
                    ComposerHelpers.updateNode(composer, columnLocals, UiNodeOps.SET_LOCALS)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposerOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposerOutlines.runMaterializer(0, columnContent, SkippableNodeUpdater(composer), composer, 2058660585)
                    val trendText = item.trend ?: ""
                    TextComposable.text(trendText, null, GroupReportUi.TREND_TEXT,
                        ComposeTypography.fontSize(13), null, FontWeights.TREND_TITLE, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // The optional detail sits below the trend title with 2 dp top padding, in a
                    // smaller font and line height than the title row.
                    val detailValue = item.detail
                    composer.startReplaceableGroup(-1826275708)
                    if (detailValue != null) {
                        TextComposable.text(detailValue, mod.padding(top = 2.dp), GroupReportUi.BODY_TEXT,
                            ComposeTypography.fontSize(12), null, null, null, 0L, null, null,
                            ComposeTypography.fontSize(18), 0, false, 0, 0, null, null, composer, 3504, 6, 130032)
                    }
                    GroupEnds.endGroups(composer, false, false, true, false)
                    composer.endGroup(false)
                }
            } else composer.skipToGroupEnd()
            4 -> if ((changed and 81) != 16 || !composer.skipping) {
                // index is incremented before each line, so items are numbered from 1. For
                // example, three suggestions read "1. …", "2. …", "3. …".
                for (item in d.suggestions) {
                    index++
                    TextComposable.text("$index. $item", mod.padding(vertical = 3.dp), GroupReportUi.BODY_TEXT,
                        ComposeTypography.fontSize(13), null, null, null, 0L, null, null,
                        ComposeTypography.fontSize(20), 0, false, 0, 0, null, null, composer, 3504, 6, 130032)
                }
            } else composer.skipToGroupEnd()
            else -> if ((changed and 81) != 16 || !composer.skipping) {
                // This group is opened before the status check and closed in both branches. The
                // failure text and the full report therefore never share slots.
                composer.startReplaceableGroup(1864101774)
                // Only the exact status "failed" shows the error line. Any other status, null
                // included, draws the full report.
                if (d.status == "failed") {
                    // A null error message leaves only the fixed failure prefix.
                    val errorMsg = d.error_msg ?: ""
                    TextComposable.text("分析失败：$errorMsg", null, GroupReportUi.ALERT_TEXT,
                        ComposeTypography.fontSize(13), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    composer.endGroup(false)
                } else {
                    composer.endGroup(false)
                    // Read through a null-safe call, so a missing stats object hides the intent
                    // panel just as a null intent_dist does.
                    val intentDist = d.stats?.intent_dist
                    composer.startReplaceableGroup(1864101969)
                    if (intentDist != null) {
                        // The 12 dp spacer follows the intent panel only when the panel is shown,
                        // so no gap is left above the summary otherwise.
                        GroupReportUi.DarkPanel("意向分布", "INTENT SPLIT", null, null,
                            ComposableLambdaFactory.rememberLambda(composer, -1680152743, IntentPanelLambda(d, 1, intentDist)),
                            composer, 24630)
                        SpacerHelper.spacer(composer, mod.height(12.dp))
                    }
                    composer.endGroup(false)
                    // The summary panel is shown for every report that has not failed. When
                    // summary is null, section 0 shows its placeholder. Each panel body is
                    // remembered under its own key.
                    GroupReportUi.DarkPanel("综合研判", "SUMMARY", null, null,
                        ComposableLambdaFactory.rememberLambda(composer, -153338244, ReportSectionLambda(d, 0)),
                        composer, 24630)
                    val sectionGap = 12.dp
                    SpacerHelper.spacer(composer, mod.height(sectionGap))
                    composer.startReplaceableGroup(1864103059)
                    // Each optional panel is wrapped in its own replaceable group. It appears only
                    // for a non-empty list, followed by a 12 dp gap.
                    if (!d.concern_categories.isNullOrEmpty()) {
                        GroupReportUi.DarkPanel("共性疑虑", "TOP CONCERNS", null, null,
                            ComposableLambdaFactory.rememberLambda(composer, 134046542, ReportSectionLambda(d, 1)),
                            composer, 24630)
                        SpacerHelper.spacer(composer, mod.height(sectionGap))
                    }
                    composer.endGroup(false)
                    composer.startReplaceableGroup(1864103928)
                    if (!d.common_problems.isNullOrEmpty()) {
                        GroupReportUi.DarkPanel("共性问题", "COMMON ISSUES", null, null,
                            ComposableLambdaFactory.rememberLambda(composer, 933621071, ReportSectionLambda(d, 2)),
                            composer, 24630)
                        SpacerHelper.spacer(composer, mod.height(sectionGap))
                    }
                    composer.endGroup(false)
                    composer.startReplaceableGroup(1864104557)
                    if (!d.demand_trends.isNullOrEmpty()) {
                        GroupReportUi.DarkPanel("需求热点", "DEMAND TRENDS", null, null,
                            ComposableLambdaFactory.rememberLambda(composer, 1733195600, ReportSectionLambda(d, 3)),
                            composer, 24630)
                        SpacerHelper.spacer(composer, mod.height(sectionGap))
                    }
                    composer.endGroup(false)
                    // The suggestions panel comes last. Unlike the three panels above, it has no
                    // surrounding group and no trailing spacer.
                    if (!d.suggestions.isNullOrEmpty()) {
                        GroupReportUi.DarkPanel("运营建议", "ACTIONS", null, null,
                            ComposableLambdaFactory.rememberLambda(composer, -1762197167, ReportSectionLambda(d, 4)),
                            composer, 24630)
                    }
                }
            } else composer.skipToGroupEnd()
        }
    }
}
