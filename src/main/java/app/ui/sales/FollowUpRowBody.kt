// Kind 5 of SalesListItemRenderer (the follow-up rows of a customer), moved here unchanged so that it builds while the
// merge's other kinds wait for theirs (the kind calls it): the follow-up card (CustomerComponents.followUpItem) in a padded
// box, its comment handler CustomerFollowUpAction kind 7, a tap handing the follow-up to the state (FollowUpItemAction
// kind 19). The fields are the merge's: dto the MutableState, nav the CustomerDto, navCtrl the CustomerFollowUpViewModel.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.sales

import androidx.compose.foundation.layout.n
import app.customer.form.CustomerComponents
import app.customer.form.CustomerFollowUpViewModel
import app.followup.ui.FollowUpItemAction
import app.lambda.ComposeContentBlock
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.MutableState
import app.ui.community.CustomerFollowUpAction
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.content.topStart
import app.ui.helpers.BoxLayout
import app.ui.layout.LayoutNodeFactory
import app.ui.node.ComposeNodeSetters
import app.ui.node.LayoutNodeApplier
import app.ui.util.BooleanHashCombiner
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.FollowUpDto

/** One follow-up row: [msgs] the follow-ups, [rawIndex] the row's. */
fun renderFollowUpRow(msgs: List<*>, rawIndex: Int, dto: Any?, nav: Any?, navCtrl: Any?, composer0: Composer) {
    val modifier = ModifierCompanion
    // Any kind outside 0 to 4 lands here, so the fields must be laid out as the
    // follow-up constructor stores them.
    val followUp = msgs[rawIndex] as FollowUpDto
    val padding = 16f
    // Only the first row (rawIndex 0) gets 16 in the second padding slot; every later
    // row gets 0 there.
    val element11 = androidx.compose.foundation.layout.a_2.n(
        modifier,
        padding,
        if (rawIndex == 0) padding else 0f,
        padding,
        12,
    )
    // These box groups are closed by endGroups at the end of this branch, so the two
    // must stay paired.
    composer0.startReplaceableGroup(733328855)
    val boxMeasurePolicy = BoxLayout.boxMeasurePolicy(
        AlignmentCompanion.topStart,
        false,
        composer0,
    )
    composer0.startReplaceableGroup(-1323940314)
    val cCompositeKeyHash5 = composer0.compoundKeyHash
    val currentCompositionLocalMap5 = composer0.currentLocalMap()
    val function7 = ComposeNodeSetters.nodeFactory
    val componentN5 = LayoutNodeFactory.materializerOf(element11)
    if (composer0.applier !is LayoutNodeApplier) {
        ComposerKt.invalidApplier()
        throw NullPointerException()
    }
    composer0.startReusableNode()
    if (composer0.inserting) {
        composer0.createNode(
            function7,
        )
    } else {
        composer0.useNode()
    }
    ComposerKt.setNodeValue(
        composer0,
        boxMeasurePolicy,
        ComposeNodeSetters.setMeasurePolicy,
    )
    ComposerKt.setNodeValue(
        composer0,
        currentCompositionLocalMap5,
        ComposeNodeSetters.setLocalMap,
    )
    val function8 = ComposeNodeSetters.setCompositeKeyHash
    if (composer0.inserting || composer0.rememberedValue() != cCompositeKeyHash5) {
        ComposeNodeHelper.applyCompositeKeyHash(
            cCompositeKeyHash5,
            composer0,
            cCompositeKeyHash5,
            function8,
        )
    }
    // Unlike the row branches, the content group is opened by hand right after the
    // materializer runs.
    componentN5.invoke(ComposeContentBlock(composer0), composer0, 0)
    composer0.startReplaceableGroup(2058660585)
    val vm5 = navCtrl as CustomerFollowUpViewModel
    val customer = nav as CustomerDto
    val selectAction = CustomerFollowUpAction(vm5, 7, customer)
    val state5 = dto as MutableState<*>
    // The customer's id goes along with each follow-up, and both actions are rebuilt
    // on every pass.
    CustomerComponents.followUpItem(
        followUp,
        selectAction,
        FollowUpItemAction(followUp, 19, state5),
        customer.id,
        composer0,
        8,
    )
    BooleanHashCombiner.endGroups(
        composer0,
        false,
        true,
        false,
        false,
    )
}
