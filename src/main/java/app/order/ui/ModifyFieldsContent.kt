/*
 * Lays out a row of order action buttons in a padded, full-width Row node with 10dp gaps and
 * vertically centred items. A leading button is always shown at its own width. Up to five more
 * buttons, each switched on by its own show flag, split the remaining width equally through weight
 * 1. busy disables every button and also goes into the ActionLabel content of the second and third
 * optional buttons. Composer groups open and close in a fixed nesting, and each optional button
 * has a group that is emitted whether or not it is shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.order.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.common.ActionLabel
import app.ui.sales.AppColors
import kotlin.jvm.internal.Lambda
import app.ui.community.U_2
import app.ui.community.v1_2
import app.ui.community.e
import app.dashboard2.invoke

class ModifyFieldsContent(
    val onLeadingClick: () -> Unit,
    val busy: Boolean,
    val showFirst: Boolean,
    val onPrimary: () -> Unit,
    val showSecond: Boolean,
    val onFirst: () -> Unit,
    val showThird: Boolean,
    val action: () -> Unit,
    val showFourth: Boolean,
    val onSecond: () -> Unit,
    val showFifth: Boolean,
    val onThird: () -> Unit,
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        `$changed`: Int,
    ) {
        // Not a parameter: the Compose plugin takes any function with a `$composer` parameter for a composable one.
        val `$composer` = composer
        if ((`$changed` and 0xb) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // 按钮行：Row 布局节点
            val rowModifier = Modifier.fillMaxWidth().padding(12.dp)
            `$composer`.startReplaceableGroup(693286680)
            // With the leading button and two optional ones there are two 10dp gaps; the two
            // weighted buttons split equally what is left after the leading button and those 20dp.
            val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.CenterVertically, `$composer`)
            `$composer`.startReplaceableGroup(-1323940314)
            val keyHash = `$composer`.compoundKeyHash
            val locals = `$composer`.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(rowModifier)
            // invalidApplier stops with an error when the composer's applier is not an Applier.
            if (`$composer`.applier !is Applier<*>) {
                invalidApplier()
            }
            // The node is created only while inserting. Later compositions reuse it, and the
            // Updater calls and the key-hash check refresh only the values that changed.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(nodeFactory)
            } else {
                `$composer`.useNode()
            }
            Updater<ComposeUiNode>(`$composer`).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(`$composer`).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (`$composer`.inserting || `$composer`.rememberedValue() != keyHash) {
                `$composer`.updateRememberedValue(keyHash)
                `$composer`.apply(keyHash, setKeyHash)
            }
            materializer(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
            `$composer`.startReplaceableGroup(2058660585)

            // RowScopeInstance lets the optional buttons use Modifier.weight outside a Row content
            // lambda.
            val rowScope = RowScopeInstance
            val buttonHeight = 44.dp
            // One flag feeds the enabled argument of every button, so all of them follow busy
            // together.
            val buttonsEnabled = !busy
            // The leading button is 44dp high with no weight, so it keeps its own width and the
            // optional buttons share the rest.
            v1_2.o(
                onLeadingClick,
                Modifier.height(buttonHeight),
                buttonsEnabled,
                null,
                null,
                null,
                null,
                null,
                null,
                OrderDetailSingletons.leadingButtonLabel,
                `$composer`,
                805306416,
                504,
            )
            // Each optional button sits in its own group, entered whether or not the button is
            // shown, so toggling one flag leaves the other groups in place.
            `$composer`.startReplaceableGroup(-309343857)
            // Flags pair with callbacks as follows: showFirst with onPrimary, showSecond with
            // onFirst, showThird with action, showFourth with onSecond and showFifth with onThird.
            if (showFirst) {
                val accent = AppColors.Accent
                val colors = U_2.e(0L, accent, `$composer`, 13)
                // Only this button gets a border: 1dp of the accent colour at 30% alpha, alongside
                // the colors value built from the same accent.
                val border = BorderStroke(1.dp, accent.copy(alpha = 0.3f))
                v1_2.o(
                    onPrimary,
                    with(rowScope) { Modifier.weight(1.0f, true) }.height(buttonHeight),
                    buttonsEnabled,
                    null,
                    colors,
                    null,
                    border,
                    null,
                    null,
                    OrderDetailSingletons.primaryButtonLabel,
                    `$composer`,
                    806879232,
                    424,
                )
            }
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(-309343293)
            if (showSecond) {
                // composableLambda keeps one lambda instance for this key in the composition and
                // updates its content, which receives busy, across recompositions.
                val label = composableLambda(`$composer`, -551996711, ActionLabel(8, busy))
                v1_2.a(
                    onFirst,
                    with(rowScope) { Modifier.weight(1.0f, true) }.height(buttonHeight),
                    buttonsEnabled,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    label,
                    `$composer`,
                    805306368,
                    504,
                )
            }
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(-309342916)
            if (showThird) {
                // Same pattern as the button before it, with its own key and ActionLabel(9, busy).
                val label = composableLambda(`$composer`, -1553052582, ActionLabel(9, busy))
                v1_2.a(
                    action,
                    with(rowScope) { Modifier.weight(1.0f, true) }.height(buttonHeight),
                    buttonsEnabled,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    label,
                    `$composer`,
                    805306368,
                    504,
                )
            }
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(-309342529)
            if (showFourth) {
                v1_2.a(
                    onSecond,
                    with(rowScope) { Modifier.weight(1.0f, true) }.height(buttonHeight),
                    buttonsEnabled,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    OrderDetailSingletons.secondButtonLabel,
                    `$composer`,
                    805306368,
                    504,
                )
            }
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(1404924798)
            if (showFifth) {
                v1_2.a(
                    onThird,
                    with(rowScope) { Modifier.weight(1.0f, true) }.height(buttonHeight),
                    buttonsEnabled,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    OrderDetailSingletons.thirdButtonLabel,
                    `$composer`,
                    805306368,
                    504,
                )
            }
            `$composer`.endReplaceableGroup()
            // Closes the content group, the node, the layout group and the row group, in reverse
            // of their opening; changing this order unbalances the composer.
            `$composer`.endReplaceableGroup()
            `$composer`.endNode()
            `$composer`.endReplaceableGroup()
            `$composer`.endReplaceableGroup()
        }
    }
}
