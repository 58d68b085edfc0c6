// ScreenSectionLambda's last kind (a customer's edit history under the page's bar: its load states, then the records
// through ChoiceSectionAction kind 6), moved here so that it builds while the merge's other kinds wait for theirs (the kind
// calls it): unchanged but for the load state's type, read as UiState<*>. [payload] is the load state, [captured] the records.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.customer.choice.ChoiceSectionAction
import com.brisatra.app.ui.common.UiState

/** The edit history's body in the page's [p1] padding, composed by [p2] with the change flags [p3]. */
@Suppress("UNCHECKED_CAST")
fun renderEditHistory(p1: Any?, p2: Any?, p3: Any?, payload: Any?, captured: Any?) {
    val emptyMarker = Composer.Empty
    val padding = p1 as PaddingValues
    val composer = p2 as Composer
    val changed = (p3 as Number).toInt()
    // Same skip rule as kind 0: the body is skipped only when the padding is unchanged
    // and the composer allows skipping.
    if (((if ((changed and 14) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 91) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    val fillMaxSize = Modifier.fillMaxSize()
    // Fill size comes first and the scaffold padding second, so the padding insets
    // content inside the full area.
    val boxModifier = fillMaxSize.padding(padding)
    composer.startReplaceableGroup(733328855)
    val boxPolicy = g0.q_2.c(Alignment.TopStart, false, composer)
    composer.startReplaceableGroup(-1323940314)
    val keyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap
    val nodeFactory = ComposeUiNode.Constructor
    val boxContent = g1.W_2.i(boxModifier)
    val validApplier = composer.applier is i1.o0_2
    if (!validApplier) {
        A0.s_2.H()
    }
    composer.startReusableNode()
    if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    A0.s_2.Y(composer, boxPolicy, setMeasurePolicy)
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    A0.s_2.Y(composer, localMap, setLocals)
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
    if (composer.inserting || composer.rememberedValue() != keyHash) { A0.m_2.i(keyHash, composer, keyHash, setKeyHash) }
    A0.m_2.j(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

    // Loading, error, empty and list states of the loaded records
    val loadState = payload as State<*>
    val value = loadState.value as UiState<*>
    val isLoading = value is UiState.Loading
    val centerAlignment = N0.b_2.y
    // Loading is checked before Error, and every other state falls through to the
    // records list. Each branch opens its own group key so switching between them does
    // not reuse slots.
    if (isLoading) {
        composer.startReplaceableGroup(-399049678)
        composer.startReplaceableGroup(733328855)
        val innerPolicy = g0.q_2.c(centerAlignment, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerKeyHash = composer.compoundKeyHash
        val innerLocalMap = composer.currentCompositionLocalMap
        val innerContent = g1.W_2.i(fillMaxSize)
        if (!validApplier) {
            A0.s_2.H()
        }
        composer.startReusableNode()
        if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
        A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
        A0.s_2.Y(composer, innerLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != innerKeyHash) { A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash) }
        A0.m_2.j(0, innerContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        x0.k3_2.a(null, 0L, 0f, 0L, 0, composer, 0, 31)
        a0.c_2.v(composer, false, true, false, false)
        composer.endReplaceableGroup()
    } else if (value is UiState.Error) {
        composer.startReplaceableGroup(-399049461)
        val errorModifier = fillMaxSize.padding(16.dp)
        composer.startReplaceableGroup(733328855)
        val innerPolicy = g0.q_2.c(centerAlignment, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val innerKeyHash = composer.compoundKeyHash
        val innerLocalMap = composer.currentCompositionLocalMap
        val innerContent = g1.W_2.i(errorModifier)
        if (!validApplier) {
            A0.s_2.H()
        }
        composer.startReusableNode()
        if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
        A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
        A0.s_2.Y(composer, innerLocalMap, setLocals)
        if (composer.inserting || composer.rememberedValue() != innerKeyHash) { A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash) }
        A0.m_2.j(0, innerContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val error = loadState.value as UiState.Error
        // The message is drawn in the theme's error color taken from the current
        // ColorScheme.
        x0.g5_2.b(error.message, null, (composer.consume(app.ui.community.B0_2.a) as ColorScheme).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
        a0.c_2.v(composer, false, true, false, false)
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(-399049181)
        // Records come from captured, not from the load state, so a non-loading,
        // non-error state still shows whatever that list currently holds.
        val recordsState = captured as State<*>
        // An empty list shows a centered hint instead of an empty scrolling list.
        if ((recordsState.value as List<*>).isEmpty()) {
            composer.startReplaceableGroup(-399049130)
            composer.startReplaceableGroup(733328855)
            val innerPolicy = g0.q_2.c(centerAlignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocalMap = composer.currentCompositionLocalMap
            val innerContent = g1.W_2.i(fillMaxSize)
            if (!validApplier) {
                A0.s_2.H()
            }
            composer.startReusableNode()
            if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
            A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
            A0.s_2.Y(composer, innerLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) { A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash) }
            A0.m_2.j(0, innerContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            x0.g5_2.b("暂无历史编辑记录", null, T0.r_2.d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
            a0.c_2.v(composer, false, true, false, false)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-399048919)
            // Vertical padding only, so items keep their own horizontal insets.
            val contentPadding = PaddingValues(vertical = 8.dp)
            composer.startReplaceableGroup(-399048742)
            // The list builder is rebuilt only when the records state object itself
            // changes. Changes to its value are read inside the builder.
            val recordsChanged = composer.changed(recordsState)
            var remembered: Any? = composer.rememberedValue()
            if (recordsChanged || remembered === emptyMarker) {
                val mutableRecords = recordsState as MutableState<*>
                remembered = ChoiceSectionAction(mutableRecords, 6)
                composer.updateRememberedValue(remembered)
            }
            val listContent = remembered as Function1<*, *>
            composer.endReplaceableGroup()
            a.a_2.g(fillMaxSize, null, contentPadding, false, null, null, null, false, listContent, composer, 390, 250)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
    }
    a0.c_2.v(composer, false, true, false, false)
}
