// SectionContentLambda's kinds 2 (the daily report's status row), 6 (the manager report detail's title) and 7 (the
// manager report's status row), moved out of the R8 merge; each kind calls its function.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.sales

import A0.end
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.dailyreport.DailyReportWriteUi
import app.dailyreport.submittedAt
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.SkippableUpdater
import app.lambda.State
import app.lambda.applyKeyHash
import app.lambda.compositeKeyHash
import app.lambda.invoke
import app.lambda.concat
import app.lambda.invokeContent
import app.lambda.join
import app.managerreport.ManagerReportDetailUi
import app.managerreport.ManagerReportWriteUi
import app.managerreport.ReportContentKt
import app.managerreport.submittedAt
import app.ui.community.ActionButtonKt
import app.ui.community.AppTheme
import app.ui.community.AppThemeLocals
import app.ui.community.TextComposable
import app.ui.community.localColors
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.content._instance
import app.ui.content.centerVertically
import app.ui.format.DateFormats
import app.ui.groups.GroupEnds
import app.ui.groups.endNodeGroups
import app.ui.icons.ThemeIcons
import app.ui.layout.Arrangement
import app.ui.layout.RowKt
import app.ui.measure.LayoutKt
import app.ui.node.NodeApplier
import app.ui.node.NodeSetters
import app.ui.spacer.SpacerKt
import app.ui.text.FontWeight
import app.ui.units.UiUnits

internal fun dailyReportStatusRow(state: State<*>, composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // From here to GroupEnds.endNodeGroups this opens two replaceable groups and a
                    // reusable node. Nothing may return or throw in between, or the composer's
                    // group stack is left unbalanced.
                    val rowModifier = a_2.l(c_2.e(ModifierCompanion._instance, 1.0f), 14f, 10f)
                    val verticalAlignment = AlignmentCompanion.centerVertically
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val materializer = LayoutKt.modifierMaterializer(rowModifier)
                    // ComposerKt.invalidApplier is called when the applier is not a NodeApplier.
                    // The node calls that follow assume one.
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused, and the setters below only update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written on first insertion or when the remembered value
                    // differs. An unchanged hash costs no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.invokeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // A submitted report shows the check icon with the accent tint. A draft shows
                    // the pending icon with the muted tint.
                    val statusIcon = if ((state.value as DailyReportWriteUi).submitted) UiUnits.checkIcon() else ThemeIcons.pendingIcon()
                    val tint: Long
                    if ((state.value as DailyReportWriteUi).submitted) {
                        // Each tint branch has its own group key. Flipping submitted therefore
                        // replaces the group instead of reusing the other branch's slots. Every
                        // start here needs its matching end(false).
                        composer.startReplaceableGroup(-744048515)
                        tint = (composer.consume(AppThemeLocals.localColors) as AppTheme).accent
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-744048445)
                        tint = (composer.consume(AppThemeLocals.localColors) as AppTheme).muted
                        composer.end(false)
                    }
                    ActionButtonKt.ActionIcon(statusIcon, null, c_2.m(ModifierCompanion._instance, 18f), tint, composer, 432, 0)
                    SpacerKt.Spacer(composer, c_2.p(ModifierCompanion._instance, 8f))
                    val statusText: String
                    if ((state.value as DailyReportWriteUi).submitted) {
                        val submittedAt = (state.value as DailyReportWriteUi).submittedAt
                        // A null submittedAt is passed as an empty string, so the submitted
                        // sentence is still built, just without a time.
                        statusText = ComposeNodeHelper.concat("已于 ", submittedAt ?: "", " 提交，可继续修改")
                    } else {
                        statusText = "今日日报未提交，下班前记得填写"
                    }
                    TextComposable.Text(
                        statusText, null, 0L, UiUnits.sp(13), null, FontWeight.medium, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131030
                    )
                    GroupEnds.endNodeGroups(composer, false, true, false, false)
                }
}

internal fun managerReportDetailTitle(state: State<*>, composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // With no detail the fixed title is shown. With detail, a null user_name
                    // becomes an empty string before the separator and the formatted report_date.
                    val detail = (state.value as ManagerReportDetailUi).detail
                    val title: String
                    if (detail != null) {
                        val userName = detail.user_name
                        title = ComposeNodeHelper.join(userName ?: "", " · ", DateFormats.formatDate(detail.report_date))
                    } else {
                        title = "主管日报"
                    }
                    val weight = FontWeight.semiBold
                    TextComposable.Text(
                        title, null, 0L, UiUnits.sp(17), null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131030
                    )
                }
}

internal fun managerReportStatusRow(state: State<*>, composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = a_2.l(c_2.e(ModifierCompanion._instance, 1.0f), 14f, 10f)
                    val verticalAlignment = AlignmentCompanion.centerVertically
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val materializer = LayoutKt.modifierMaterializer(rowModifier)
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.invokeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // This is the same row as case 2, but read from ManagerReportWriteUi, with its
                    // own tint group keys and the manager wording.
                    val marker = ReportContentKt.marker
                    val statusIcon = if ((state.value as ManagerReportWriteUi).submitted) UiUnits.checkIcon() else ThemeIcons.pendingIcon()
                    val tint: Long
                    if ((state.value as ManagerReportWriteUi).submitted) {
                        // This key differs from the one in the draft branch below, so switching
                        // submitted swaps the groups cleanly.
                        composer.startReplaceableGroup(-402076522)
                        tint = (composer.consume(AppThemeLocals.localColors) as AppTheme).accent
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-402076452)
                        tint = (composer.consume(AppThemeLocals.localColors) as AppTheme).muted
                        composer.end(false)
                    }
                    ActionButtonKt.ActionIcon(statusIcon, null, c_2.m(ModifierCompanion._instance, 18f), tint, composer, 432, 0)
                    SpacerKt.Spacer(composer, c_2.p(ModifierCompanion._instance, 8f))
                    val statusText: String
                    if ((state.value as ManagerReportWriteUi).submitted) {
                        val submittedAt = (state.value as ManagerReportWriteUi).submittedAt
                        // A null submittedAt is passed as an empty string, as in case 2.
                        statusText = ComposeNodeHelper.concat("已于 ", submittedAt ?: "", " 提交并推送管理员")
                    } else {
                        statusText = "草稿 · 提交后管理员可见，普通销售不可见"
                    }
                    TextComposable.Text(
                        statusText, null, 0L, UiUnits.sp(13), null, FontWeight.medium, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131030
                    )
                    GroupEnds.endNodeGroups(composer, false, true, false, false)
                }
}
