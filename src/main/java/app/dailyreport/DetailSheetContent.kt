/*
 * Supplies the body of a column-scoped sheet, and the order of the constructor arguments picks the
 * variant. With vm first it is case 0, which renders the team report sheet; with state first it is
 * case 1, which renders one report's detail. Both read state.value during composition, so a change
 * to the MutableState reruns them. In case 1, a 240 dp full-width layout node is built by hand
 * while the detail is loading and still missing; otherwise the detail sheet gets two
 * DailyReportAction callbacks bound to vm.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.dailyreport

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.customer.form.CustomerComponents
import app.dashboard2.invoke

internal class DetailSheetContent private constructor(
    private val caseIndex: Int,
    private val state: State<TeamDailyReportUi>,
    private val vm: DailyReportViewModel2
) : (ColumnScope, Composer, Int) -> Unit {

    constructor(state: MutableState<TeamDailyReportUi>, vm: DailyReportViewModel2) : this(1, state, vm)

    constructor(vm: DailyReportViewModel2, state: MutableState<TeamDailyReportUi>) : this(0, state, vm)

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Skips when changed masked with 0x51 is exactly 16 and the composer can skip. For
                // example, changed = 16 skips, while changed = 17, with the lowest bit set,
                // recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CustomerComponents.TeamReportSheet(state.value, vm, composer, 72)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (state.value.detailLoading && state.value.detail == null) {
                    // Each branch opens a group with its own key, so switching between loader and
                    // detail replaces the group rather than reusing it.
                    composer.startReplaceableGroup(1793617039)
                    // Box with a centered progress indicator while the detail loads
                    val modifier = Modifier.fillMaxWidth(1.0f).height(240.dp)
                    val alignment = Alignment.Center
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = g0.q_2.c(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    // Calls invalidApplier if the composer's applier is not an Applier able to
                    // take UI nodes.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created on first insertion, and later passes reuse the
                    // existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied again only when the node is new or the remembered
                    // hash has changed, which avoids a repeated write on every pass.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    x0.k3_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    // Closes the four groups opened above in reverse order, with endNode between
                    // the inner group and the outer three, so starts and ends stay balanced.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1793617252)
                    val detail = state.value.detail
                    // If detail is null while nothing is loading, nothing is drawn, but the group
                    // opened above is still closed after the check.
                    if (detail != null) {
                        CustomerComponents.DailyReportDetailSheet(
                            detail,
                            state.value.currentUserId,
                            state.value.commentSending,
                            DailyReportAction(2, vm),
                            DailyReportAction(3, vm),
                            composer,
                            8,
                        )
                    }
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
