/*
 * Draws an amount card's body as a full-width Column with 16.dp vertical padding and horizontally
 * centered children: the title, the amount prefixed with ¥ in bold at 30.sp, then the subtitle.
 * invoke runs as column-scoped content and emits the Column node by hand through the Composer. It
 * opens groups, creates or reuses the node, and sets its measure policy, locals, key hash and
 * modifier. It then emits the three Text calls and closes the groups in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.ClipModifiers
import kotlin.jvm.internal.Lambda

// Card body: title, signed amount and subtitle in a centered column.
class AmountCardContent(
    val title: String,
    val kind: String,
    val amount: Double,
    val subtitle: String?
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when the composer allows skipping and the masked flags equal
        // 16. For example, changed = 16 gives 16 and 0x51 = 16, so a skippable pass skips, while
        // changed = 17 gives 17 and recomposes.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            val modifier = base.fillMaxWidth(1f).padding(vertical = 16.dp)
            val horizontalAlignment = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // The node is created on first insertion and reused afterwards, so the Updater calls
            // below must run in both cases to refresh the existing node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered one, which avoids an apply on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            skippableUpdate.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            Text(
                title, null, ColorKt.titleText, 11.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 3072, 0, 131058
            )
            val isChange = kind == "change"
            val amount = this.amount
            // A plus sign appears only for kind "change" with a non-negative amount. For example,
            // "change" with 0.0 gives "+¥" then the formatted amount, "change" with -3.0 gets no
            // sign, and any other kind never gets a plus.
            val sign = if (isChange && amount >= 0.0) "+" else ""
            val amountText = sign + "¥" + ClipModifiers.formatAmount(amount)
            // The color depends only on the sign of amount, not on kind: negative values use
            // amountNegative, while zero and positive values use amountPositive.
            Text(
                amountText,
                base.padding(top = 4.dp),
                if (amount < 0.0) ColorKt.amountNegative else ColorKt.amountPositive,
                30.sp, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199728, 0, 131024
            )
            // A null subtitle is shown as "-", so the column always has three text lines.
            Text(
                subtitle ?: "-",
                base.padding(top = 6.dp),
                ColorKt.textMuted,
                11.5.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3120, 0, 131056
            )
            // Closes the content group, the node and the two layout groups in reverse order of
            // opening. Dropping or reordering any of these ends puts the composer's group
            // structure out of step.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
