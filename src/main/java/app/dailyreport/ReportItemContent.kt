/*
 * Renders small fixed pieces of a report list as three-argument composable lambdas that take a
 * scope, a Composer and an Int of changed flags; the scope is never read. The companion builds
 * five shared instances, and switchId picks the body: a spacer built from 16f or 24f, the text 今天
 * at 13 sp, or a box built from 1.0f and 48f that centres the text 当天暂无日报 in the theme's
 * subtleText colour. Every branch first checks the changed flags and, when the composer allows it,
 * skips the group instead of emitting anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.dailyreport

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.layout.BoxComposable
import app.lambda.ComposeContentBlock
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.invoke
import app.measure.LayoutNodeFactory
import app.node.ComposeNodeSetters
import app.node.NodeApplier
import app.spacing.Spacers
import app.ui.community.AppTheme
import app.ui.community.AppThemeLocals
import app.ui.community.TextComposable
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.helpers.BooleanHashCombiner
import app.units.TextUnits
import kotlin.jvm.internal.Lambda

/**
 * arity is handed to Lambda, and every companion instance uses 3 to match the three parameters of
 * invoke.
 */
class ReportItemContent(arity: Int, val switchId: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // switchId selects which of the shared item bodies this instance renders.
        when (switchId) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask 0x51 keeps bits 0, 4 and 6. Changed 16 gives 16 and skips when the
                // composer is skipping, while 17 or 80 give other values and render.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(
                        composer,
                        c_2.g(ModifierCompanion, 16f),
                    )
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(
                        composer,
                        c_2.g(ModifierCompanion, 24f),
                    )
                }
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable.text(
                        "今天",
                        null,
                        0L,
                        TextUnits.sp(13),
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
                        composer,
                        3078,
                        0,
                        131062,
                    )
                }
            }

            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val gQualifier = a_2.m(
                        c_2.e(ModifierCompanion, 1.0f),
                        0.0f,
                        48f,
                        1,
                    )
                    val alignment = AlignmentCompanion.center
                    // Opens the first of two replaceable groups before the node starts. The
                    // endGroups call comes after the text, so the text is emitted inside these
                    // groups and the node.
                    composer.startReplaceableGroup(733328855)
                    val startBarrier = BoxComposable.measurePolicy(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash is read before the node exists so that it can be
                    // stored into the node further down.
                    val i = composer.compoundKeyHash
                    val gProvider = composer.currentCompositionLocalMap()
                    val gDecoder = ComposeNodeSetters.nodeFactory
                    val cFormatter = LayoutNodeFactory.materializerOf(gQualifier)
                    // Emitting the box node needs a NodeApplier; with any other applier,
                    // ComposerKt.invalidApplier is called.
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created from the factory only while inserting; on recomposition
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(gDecoder)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are written on every pass;
                    // setNodeValue receives each value together with its setter.
                    ComposerKt.setNodeValue(
                        composer,
                        startBarrier,
                        ComposeNodeSetters.setMeasurePolicy,
                    )
                    ComposerKt.setNodeValue(
                        composer,
                        gProvider,
                        ComposeNodeSetters.setCompositionLocals,
                    )
                    val gFormatter = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the current hash i.
                    if (composer.inserting || composer.rememberedValue() != i) {
                        ComposeNodeHelper.applyCompositeKeyHash(
                            i,
                            composer,
                            i,
                            gFormatter,
                        )
                    }
                    // Runs the materializer for the modifier on the new or reused node before the
                    // content text is emitted.
                    ComposeNodeHelper.invokeMaterializer(
                        0,
                        cFormatter,
                        ComposeContentBlock(composer),
                        composer,
                        2058660585,
                    )
                    // The colour is read from the current AppTheme at each composition, so the
                    // message follows the active colour scheme.
                    TextComposable.text(
                        "当天暂无日报",
                        null,
                        (composer.consume(AppThemeLocals.colorScheme) as AppTheme).subtleText,
                        TextUnits.sp(14),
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
                        composer,
                        3078,
                        0,
                        131058,
                    )
                    // Stays last so that everything this branch emits sits inside the groups and
                    // the node opened above.
                    BooleanHashCombiner.endGroups(
                        composer,
                        false,
                        true,
                        false,
                        false,
                    )
                }
            }

            else -> {
                // Any switchId above 3, including the 4 used by SPACER_BOTTOM, renders the same
                // 24f spacer as switchId 1.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(
                        composer,
                        c_2.g(ModifierCompanion, 24f),
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Shared singletons, so callers reuse one lambda instance per body. TODAY_BUTTON renders only
     * the 今天 text.
     */
    companion object {
        val SPACER_16: ReportItemContent = ReportItemContent(3, 0)
        val SPACER_24: ReportItemContent = ReportItemContent(3, 1)
        val TODAY_BUTTON: ReportItemContent = ReportItemContent(3, 2)
        val NO_REPORT_BODY: ReportItemContent = ReportItemContent(3, 3)
        val SPACER_BOTTOM: ReportItemContent = ReportItemContent(3, 4)
    }
}
