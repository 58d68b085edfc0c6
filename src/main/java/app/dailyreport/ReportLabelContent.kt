/*
 * Draws one of seven small labels or icons chosen by kind, with enabled picking between two
 * variants inside each kind. The kinds give a spinner or a publish button, captions with palette
 * colours, confirm text, a box with an optional check icon, heading text, or a pause or play
 * button. Every branch emits through the composer p1. The only state kept is the pause vector,
 * cached in PauseIcon.cached.
 */
package app.dailyreport

import androidx.compose.foundation.layout.SizeKt
import app.box.BoxPolicies
import app.finance.AuditPalette
import app.graphics.BaseColors
import app.graphics.SolidBrush
import app.groups.GroupCloser
import app.icons.PauseIcon
import app.icons.PlayIcon
import app.icons.PublishIcon
import app.lambda.ComposeNodeHelper
import app.lambda.ComposeRuntime
import app.lambda.UiComposer
import app.lambda.UpdaterWrapper
import app.layout.Materializers
import app.marks.SelectedIcon
import app.modifier.Alignments
import app.modifier.ModifierRoot
import app.node.NodeApplier
import app.node.NodeSetters
import app.paths.PathStart
import app.textstyle.ComposeHelpersKt
import app.ui.aftersale.AfterSaleScreen
import app.ui.community.ActionButtonKt
import app.ui.community.AppTheme
import app.ui.community.AppThemeLocals
import app.ui.community.ProgressIndicator
import app.ui.community.TextComposables
import app.ui.content.ColorKt
import app.vector.VectorBuilder
import app.vector.VectorDefaults
import kotlin.jvm.internal.Lambda

class ReportLabelContent(
    val kind: Int,
    val enabled: Boolean,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    @Suppress("UNUSED_VARIABLE")
    override fun invoke(p1: UiComposer, p2: Int) {
        val modifier = ModifierRoot.instance
        // When the masked bits of p2 read exactly 2 and the composer can skip, the earlier output
        // is reused and no branch below runs.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        when (kind) {
            // Each variant opens its own replaceable group with a distinct key and closes it with
            // end(false), so toggling enabled swaps whole groups instead of patching one in place.
            0 -> if (enabled) {
                p1.startReplaceableGroup(-186198920)
                ProgressIndicator.Circular(SizeKt.m(modifier, 16f), 0L, 2f, 0L, 0, p1, 390, 26)
                p1.end(false)
            } else {
                p1.startReplaceableGroup(-186198831)
                ActionButtonKt.ActionButton(PublishIcon.get(), "发表", SizeKt.m(modifier, 18f), 0L, p1, 432, 8)
                p1.end(false)
            }
            1 -> if (enabled) {
                p1.startReplaceableGroup(-262463652)
                AfterSaleScreen.showCaption("已核销", AuditPalette.colorPrimary, AuditPalette.colorOutline, null, p1, 6)
                p1.end(false)
            } else {
                p1.startReplaceableGroup(-262463579)
                AfterSaleScreen.showCaption("待核销", AuditPalette.colorError, AuditPalette.colorErrorOutline, null, p1, 6)
                p1.end(false)
            }
            2 -> TextComposables.TextComposable(if (enabled) "确认核销打款" else "确认撤销核销", null, 0L, ComposeHelpersKt.formatDateTime(16), null, ColorKt.colorWhite, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 199680, 0, 131030)
            // Enabled picks the text and both palette colours together; the trailing flag is 0
            // here, unlike the 6 used by kind 1.
            3 -> AfterSaleScreen.showCaption(if (enabled) "通过" else "驳回", if (enabled) AuditPalette.colorPrimary else AuditPalette.colorRejected, if (enabled) AuditPalette.colorOutline else AuditPalette.colorRejectedOutline, null, p1, 0)
            4 -> {
                // Box layout node filling the space, with the selected icon when enabled
                val fill = SizeKt.c
                val alignment = Alignments.center
                p1.startReplaceableGroup(733328855)
                val policy = BoxPolicies.measurePolicy(alignment, false, p1)
                p1.startReplaceableGroup(-1323940314)
                val keyHash = p1.compoundKeyHash
                val locals = p1.currentLocalMap()
                val factory = NodeSetters.factory
                val content = Materializers.materializerOf(fill)
                // The box node can only be built under a NodeApplier; otherwise invalidApplier is
                // called and a NullPointerException is thrown after it.
                if (p1.applier !is NodeApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                p1.startReusableNode()
                // On first composition a new node is created from the factory; on recomposition
                // the existing node is reused.
                if (p1.inserting) {
                    p1.createNode(factory)
                } else {
                    p1.useNode()
                }
                ComposeRuntime.set(p1, policy, NodeSetters.setPolicy)
                ComposeRuntime.set(p1, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from the current compoundKeyHash, so an unchanged hash causes no update.
                if (p1.inserting || p1.rememberedValue() != keyHash) {
                    ComposeNodeHelper.updateKeyHash(keyHash, p1, keyHash, setKeyHash)
                }
                ComposeNodeHelper.materialize(0, content, UpdaterWrapper(p1), p1, 2058660585)
                p1.startReplaceableGroup(1350388927)
                // The box is emitted in both states, but the 14-unit check icon with checkTint is
                // added only when enabled.
                if (enabled) {
                    val ic = SelectedIcon.get()
                    val tint = BaseColors.checkTint
                    ActionButtonKt.ActionButton(ic, null, SizeKt.m(modifier, 14f), tint, p1, 3504, 0)
                }
                // The inner groups opened after startReplaceableGroup(1350388927) are handed to
                // GroupCloser.close, and the following end(false) pairs with
                // startReplaceableGroup(733328855).
                GroupCloser.close(p1, false, false, true, false)
                p1.end(false)
            }
            5 -> TextComposables.TextComposable(if (enabled) "订单中心" else "签单进度", null, 0L, 0L, null, ColorKt.colorDark, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 196608, 0, 131038)
            else -> {
                // The pause icon is built once and cached
                val ic = if (enabled) {
                    // The vector is built on the first enabled call and stored in
                    // PauseIcon.cached, so later calls skip the builder; its 24 by 24 viewport
                    // matches the path coordinates.
                    PauseIcon.cached ?: run {
                        val builder = VectorBuilder("Filled.PauseCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultNodes = VectorDefaults.defaultNodes
                        val brush = SolidBrush(BaseColors.iconFill)
                        // The first contour traces a circle of radius 10 around (12, 12): it goes
                        // from (12, 2) to (2, 12), then relative curves reach (12, 22) and (22,
                        // 12), and it returns to (12, 2).
                        val path = PathStart.begin(12.0f, 2.0f)
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        // Two closed rectangles form the bars, one from x 9 to 11 and one from x
                        // 13 to 15, each spanning y 8 to 16.
                        path.moveTo(11.0f, 16.0f)
                        path.horizontalLineTo(9.0f)
                        path.verticalLineTo(8.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(16.0f)
                        path.close()
                        path.moveTo(15.0f, 16.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineTo(8.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineTo(16.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, 0, brush)
                        val built = builder.build()
                        PauseIcon.cached = built
                        built
                    }
                } else {
                    // When not enabled, the icon comes from PlayIcon.get() instead of the local
                    // builder.
                    PlayIcon.get()
                }
                // The tint is read from the current AppTheme through AppThemeLocals.colors, and
                // the cast fails if that local holds another type.
                ActionButtonKt.ActionButton(ic, if (enabled) "暂停" else "播放", SizeKt.m(modifier, 36f),
                    (p1.consume(AppThemeLocals.colors) as AppTheme).tint, p1, 384, 0)
            }
        }
    }
}
