/*
 * Composes the top part of a report screen as a lambda that takes a Composer and an Int of changed
 * flags. switchId 0 draws a top app bar titled by DailyReportComposables.topBarTitle, and ids
 * other than 0 and 1 draw one titled by ManagerReportComposables.topBarTitle. Each bar gets two
 * composable lambdas built from status and onAction, one holding MainContent and one holding
 * ReportTopBarContent. switchId 1 builds a row by hand: a text button, the onAction string taking
 * the leftover width, a 待审核 badge and a trailing spacer.
 */
package app.dailyreport

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.badges.StatusBadges
import app.followup.ui.ComposableLambdaFactory
import app.dashboard.MainContent
import app.finance.AuditPalette
import app.finance.FinanceComposables
import app.finance.NavigationAction
import app.font.FontWeights
import app.lambda.ComposeContentBlock
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.layout.Arrangements
import app.layout.RowLayoutKt
import app.managerreport.ManagerReportComposables
import app.measure.LayoutNodeFactory
import app.nav.NavigationController
import app.node.ComposeNodeSetters
import app.node.NodeApplier
import app.spacing.Spacers
import app.text.TextAlignment
import app.ui.community.MaterialComponents
import app.ui.community.TextComposable
import app.ui.community.TopBars
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.helpers.BooleanHashCombiner
import app.units.TextUnits
import kotlin.jvm.internal.Lambda

class ReportScreenLambda(
    val switchId: Int,
    val status: NavigationController,
    val onAction: String,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * The two-argument form always selects the hand-built row branch.
     */
    constructor(status: NavigationController, onAction: String) : this(1, status, onAction)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (switchId) {
            0 -> {
                // The mask 0xb keeps bits 0, 1 and 3. Changed 2 skips when the composer is
                // skipping, while 3 or 10 render.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TopBars.topAppBar(
                        DailyReportComposables.topBarTitle,
                        null,
                        ComposableLambdaFactory.composableLambda(composer, -1864901490, MainContent(status, 2)),
                        ComposableLambdaFactory.composableLambda(composer, -1534731643, ReportTopBarContent(0, status, onAction)),
                        null,
                        null,
                        composer,
                        3462,
                        114,
                    )
                }
            }

            1 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row's modifier is built from 1f and then 8f twice before it reaches the
                    // materializer.
                    val gQualifier = c_2.e(ModifierCompanion, 1f)
                    val gCombiner = 8f
                    val gHandler = a_2.l(gQualifier, gCombiner, gCombiner)
                    val alignmentVerticalWithBias = AlignmentCompanion.centerVertically
                    // Opens the outer replaceable group. With the next group, the node and the
                    // inner group, four scopes stay open until the end calls at the bottom of this
                    // branch.
                    composer.startReplaceableGroup(693286680)
                    // The measure policy places children from the start and centres them
                    // vertically.
                    val startBarrier = RowLayoutKt.measurePolicy(
                        Arrangements.start,
                        alignmentVerticalWithBias,
                        composer,
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val i = composer.compoundKeyHash
                    val gProvider = composer.currentCompositionLocalMap()
                    val gDecoder = ComposeNodeSetters.nodeFactory
                    val cFormatter = LayoutNodeFactory.materializerOf(gHandler)
                    // The row node needs a NodeApplier; any other applier leads to
                    // ComposerKt.invalidApplier.
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // Creates the node only while inserting and otherwise reuses it. The measure
                    // policy and locals are then written each pass, and the key hash only when the
                    // node is new or the hash changed.
                    if (composer.inserting) {
                        composer.createNode(gDecoder)
                    } else {
                        composer.useNode()
                    }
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
                    if (composer.inserting || composer.rememberedValue() != i) {
                        ComposeNodeHelper.applyCompositeKeyHash(
                            i,
                            composer,
                            i,
                            gFormatter,
                        )
                    }
                    // The materializer runs on the node before any child is emitted, so the
                    // children below become the row's content.
                    cFormatter.invoke(
                        ComposeContentBlock(composer),
                        composer,
                        0,
                    )
                    composer.startReplaceableGroup(2058660585)
                    MaterialComponents.textButton(
                        NavigationAction(status, 2),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        FinanceComposables.textButtonContent,
                        composer,
                        805306368,
                        510,
                    )
                    val fontSize = TextUnits.sp(15)
                    val fontWeight = FontWeights.medium
                    // With the constant weight 1.0f this check passes; a weight of zero or below
                    // would throw IllegalArgumentException.
                    if (!(1.0f > 0.0)) {
                        val message = BooleanHashCombiner.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1.0 with fill true gives the title the row width left over after the
                    // button, badge and spacer. coerceAtMost keeps the weight at or below
                    // Float.MAX_VALUE.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val textAlign = TextAlignment(3)
                    // onAction is shown as the title text; it is not run as a callback.
                    TextComposable.text(
                        onAction,
                        element,
                        0L,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        textAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        130516,
                    )
                    // The badge and spacer follow the weighted text, so they sit at the row's end.
                    StatusBadges.badge(
                        "待审核",
                        AuditPalette.pendingText,
                        AuditPalette.pendingBackground,
                        null,
                        composer,
                        6,
                    )
                    Spacers.spacer(composer, c_2.p(ModifierCompanion, 12f))
                    // Closes the scopes innermost first: the group opened before the button, then
                    // the node with true, then the two outer groups. The calls must stay in this
                    // order and count to match what was opened.
                    composer.end(false)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
            }

            else -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TopBars.topAppBar(
                        ManagerReportComposables.topBarTitle,
                        null,
                        ComposableLambdaFactory.composableLambda(composer, 1784585870, MainContent(status, 15)),
                        ComposableLambdaFactory.composableLambda(composer, 818328965, ReportTopBarContent(2, status, onAction)),
                        null,
                        null,
                        composer,
                        3462,
                        114,
                    )
                }
            }
        }
        return Unit
    }
}
