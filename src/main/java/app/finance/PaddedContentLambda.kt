/*
 * Builds one of several layouts around a supplied content lambda, chosen by variant. Variants 0
 * and 5 give an unmodified Column, 1 a Column padded 12dp on all sides, 2 one padded 16dp, and any
 * other value one padded 12dp horizontally. Variant 3 gives a Row with Arrangement.Start and
 * Alignment.Top, and variant 4 composes the content alone with no node of its own. Each layout
 * branch opens replaceable groups, creates or reuses a ComposeUiNode, sets its measure policy,
 * composition locals and key hash, then composes content in the matching scope. The file-level
 * suppressions and opt-ins permit the non-public and experimental Compose calls this needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

// 展开的 Column / Row 布局，内容在对应作用域中组合
class PaddedContentLambda(private val content: Function3<Any?, Composer, Int, Unit>, private val variant: Int) : Function2<Composer, Int, Unit> {
    /**
     * Branches on variant only. In every branch that is not skipped, content is invoked with a
     * scope object as its first argument.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips only when the masked changed bits equal 2 and the composer allows
                // skipping. For example, changed 2 gives 2 and 0xb = 2, so the previous output is
                // kept, while changed 3 gives 3 and the body reruns.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The groups use fixed integer keys, and the same keys on every pass let the
                    // composer match this group to its slots from the previous composition.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    // columnMeasurePolicy is itself a composable call, so it needs the composer.
                    // It is built for a top-arranged, start-aligned Column.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and current composition locals are captured before the
                    // node opens, because both are written into the node below.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    // The modifier is prepared before the node starts so it can be handed on
                    // together with a SkippableUpdater for this composer.
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // Opens the node as reusable. It and the two groups above are still open while
                    // content composes into it.
                    composer.startReusableNode()
                    // On first composition a new ComposeUiNode is created from the factory. On
                    // later passes the existing node is reused, so its state and children carry
                    // over.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only when it is inserting or the value differs
                    // from the remembered one, so an unchanged policy or locals map causes no node
                    // update.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Runs only on insertion or when the remembered value differs from the current
                    // hash, so recomposing at the same position leaves this step out.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    // Content composes inside the Column node just opened, with
                    // ColumnScopeInstance as its receiver, so Column scope modifiers are available
                    // to it.
                    content.invoke(ColumnScopeInstance, composer, 6)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }

            // Same structure as variant 0, except that the materialized modifier pads all four
            // sides.
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Built before the groups open. A child 100dp wide yields a Column measured
                    // 124dp wide.
                    val modifier = Modifier.padding(12.dp)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    content.invoke(ColumnScopeInstance, composer, 6)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }

            // Pads 16dp on every side, so a 100dp-tall child gives a 132dp-tall Column.
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.padding(16.dp)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    content.invoke(ColumnScopeInstance, composer, 6)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }

            // This branch masks its skip test with 3, not 0xb. Changed 10 gives 10 and 3 = 2, so
            // it can skip here, whereas 10 and 0xb = 10 would not skip.
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Children are packed from the start edge and aligned to the top of the Row.
                    val horizontalArrangement = Arrangement.Start
                    val verticalAlignment = Alignment.Top
                    composer.startReplaceableGroup(693286680)
                    val modifier = Modifier
                    // A Row measure policy replaces the Column one; the rest of the node setup
                    // matches the Column branches.
                    val measurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    // RowScopeInstance is the receiver, so the content gets Row scope modifiers
                    // rather than Column ones.
                    content.invoke(RowScopeInstance, composer, 6)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }

            // Opens no group and creates no node. Content is invoked directly in RowScopeInstance
            // with changed 0, so its children are emitted into whatever node the caller is
            // composing.
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(RowScopeInstance, composer, 0)
                }
            }

            // Same unpadded Column as variant 0, but with the mask-3 skip test used by the Row
            // branches, so changed 10 can skip here but not in variant 0.
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    content.invoke(ColumnScopeInstance, composer, 6)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }

            else -> {
                // Every variant value other than 0 through 5 reaches this branch, negative values
                // included.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Pads only left and right. A child 100dp wide and 40dp tall gives a Column of
                    // 124dp by 40dp.
                    val modifier = Modifier.padding(horizontal = 12.dp)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    A0.m_2.j(0, skippableUpdate, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    content.invoke(ColumnScopeInstance, composer, 6)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
        }
    }
}
