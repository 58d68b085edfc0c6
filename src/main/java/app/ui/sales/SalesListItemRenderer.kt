/*
 * Composes one lazy-list item per call, choosing the row layout from a kind fixed at construction.
 * Each secondary constructor stores its arguments in the three shared fields in a different order,
 * so the same field holds a view model, a state or a context depending on the kind. invoke first
 * checks whether the item can be skipped, then reads items[rawIndex], casts it to the type its
 * kind expects, and builds one of several rows. Kinds 0, 1 and 3 build a radio-button user row,
 * kind 2 delegates a message row, kind 4 builds a filter chip, and every other kind delegates to
 * renderFollowUpRow.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.sales

import android.content.Context
import app.customer.form.CustomerComponents
import app.customer.form.CustomerFollowUpViewModel
import app.followup.ui.FollowUpItemAction
import app.lambda.ComposeContentBlock
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.MutableState
import app.lambda.State
import app.notification.MessageItem
import app.message.MessageViewModel
import app.nav.NavigationController
import app.measure.ui.MeasureViewModel as NotificationViewModel
import app.measure.ui.SelectUserAction
import app.order.compose.OrderListViewModel
import app.order.tracking.FilterSelectLambda
import app.order.tracking.OrderTrackingUiKt
import app.order.tracking.OrderTrackingViewModel
import app.storage.ComposeTypography
import app.ui.actions.MultiStepAction
import app.ui.community.CustomerFollowUpAction
import app.ui.community.RadioButtonComposable
import app.ui.community.TextComposable
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.content.centerVertically
import app.lambda.emitContent
import app.ui.util.prefixed
import android.support.v4.media.session.k
import app.ui.helpers.Arrangement
import app.ui.helpers.BoxLayout
import app.ui.helpers.RowLayout
import app.ui.layout.LayoutNodeFactory
import app.ui.node.ComposeNodeSetters
import app.ui.node.LayoutNodeApplier
import app.ui.spacing.ComposeSpacer
import app.ui.theme.AppColors
import app.ui.util.BooleanHashCombiner
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.SalesUserDto
import kotlin.jvm.internal.Lambda

/**
 * Lazy-list item content shared by several lists; [kind] selects which row is composed.
 */
class SalesListItemRenderer private constructor(
    val kind: Int,
    val items: List<*>,
    val selectedColorSet: Any?,
    val onCustomerClick: Any?,
    val selectedCustomerId: Any?,
) : Lambda<Unit>(4), (androidx.compose.foundation.lazy.a_2, Int, Composer, Int) -> Unit {

    /** Filter chips of the order tracking screen (kind 4). */
    constructor(
        counts: MutableState<*>,
        selectedFilter: MutableState<*>,
        vm: OrderTrackingViewModel,
    ) : this(4, OrderTrackingUiKt.filters, vm, selectedFilter, counts)

    /** Rows of kinds 0 to 3; the kind is given by the caller. */
    constructor(
        items: List<*>,
        vm: androidx.lifecycle.W_2,
        clickTarget: Any,
        selection: Any,
        kind: Int,
    ) : this(kind, items, clickTarget, vm, selection)

    /** Follow-up rows of a customer (kind 5). */
    constructor(
        items: List<*>,
        customer: CustomerDto,
        vm: CustomerFollowUpViewModel,
        state: MutableState<*>,
    ) : this(5, items, state, customer, vm)

    /**
     * Called by the lazy list with the item scope, the item index, the composer and the caller's
     * change flags. Any cast inside a branch throws if the constructor for that kind was given
     * values of other types, and rawIndex must lie inside items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        rawIndex: Int,
        composer0: Composer,
        changed: Int,
    ) {
        // The base modifier that the user rows chain their modifiers from; the spacers also start
        // from it.
        val modifier = ModifierCompanion
        // Short aliases for the shared fields. For kinds 0 to 3, nav is the view model, dto is the
        // click target and navCtrl is the selection. For kind 4, nav is the selected filter, dto
        // is the view model and navCtrl is the count map. For other kinds, nav is the customer,
        // dto is the state and navCtrl is the view model.
        val nav = onCustomerClick
        val dto = selectedColorSet
        val navCtrl = selectedCustomerId
        val msgs = items
        // Skip the item when neither the scope nor the index changed
        var dirty = changed
        // The low bits hold two flags per parameter. When the caller leaves the scope slot unset,
        // the composer is asked: 4 means the scope changed and 2 means it is the same.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer0.changed(scope)) 4 else 2)
        }
        // The index slot works the same way: 32 means rawIndex changed and 16 means it is
        // unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer0.changed(rawIndex)) 32 else 16)
        }
        // Only the caller can set the 128 bit, because dirty adds nothing above 32. For example,
        // changed = 128 with an unchanged scope and index gives 128 | 2 | 16 = 146, and 146 &
        // 0x2db = 146, so a skipping composer jumps to the group end. If either the scope or the
        // index changed, the masked value differs and the item is composed.
        if ((dirty and 0x2db) == 146 && composer0.skipping) {
            composer0.skipToGroupEnd()
            return
        }
        // kind never changes after construction, so an instance always composes the same branch
        // for every index.
        when (kind) {
            0 -> {
                // Kind 0 expects the list to hold SalesUserDto values.
                val item = msgs[rawIndex] as SalesUserDto
                val element2 = androidx.compose.foundation.layout.c_2.e(
                    modifier,
                    1f,
                )
                // For this kind, the constructor's vm argument must be a CustomerListViewModel and
                // its clickTarget must be a MutableState.
                val vm = nav as CustomerListViewModel
                val onCustomerClick = dto as MutableState<*>
                // DispatchingLambda receives the click-target state, the view model and the item.
                // Kind 3 builds the same lambda with 23 instead of 3 and an OrderListViewModel
                // instead of this view model.
                val element = androidx.compose.foundation.a_2.e(
                    element2,
                    false,
                    DispatchingLambda(
                        3,
                        onCustomerClick,
                        vm,
                        item,
                    ),
                    7,
                )
                val element3 = androidx.compose.foundation.layout.a_2.m(
                    element,
                    0f,
                    10f,
                    1,
                )
                val vertical = AlignmentCompanion.centerVertically
                // The two replaceable groups opened here and the reusable node opened below stay
                // open while the row's children are composed. After the last child, endGroups is
                // the only call left in the branch, so added children must go before it.
                composer0.startReplaceableGroup(693286680)
                // The row arranges its children from the start and centres them vertically.
                val rowMeasurePolicy = RowLayout.rowMeasurePolicy(
                    Arrangement.start,
                    vertical,
                    composer0,
                )
                composer0.startReplaceableGroup(-1323940314)
                val cCompositeKeyHash = composer0.compoundKeyHash
                val currentCompositionLocalMap = composer0.currentLocalMap()
                val function0 = ComposeNodeSetters.nodeFactory
                val componentN =
                    LayoutNodeFactory.materializerOf(
                        element3,
                    )
                // The row node can only be emitted into a LayoutNodeApplier. Under any other
                // applier, invalidApplier is called and a NullPointerException is thrown, so
                // composition stops here.
                if (composer0.applier !is LayoutNodeApplier) {
                    ComposerKt.invalidApplier()
                    throw NullPointerException()
                }
                composer0.startReusableNode()
                // On the first composition the node is created from nodeFactory. On later
                // compositions the node already in this slot is reused.
                if (composer0.inserting) {
                    composer0.createNode(
                        function0,
                    )
                } else {
                    composer0.useNode()
                }
                // The measure policy and the current composition-local map are written to the node
                // on every composition, whether it was created or reused.
                ComposerKt.setNodeValue(
                    composer0,
                    rowMeasurePolicy,
                    ComposeNodeSetters.setMeasurePolicy,
                )
                ComposerKt.setNodeValue(
                    composer0,
                    currentCompositionLocalMap,
                    ComposeNodeSetters.setLocalMap,
                )
                val function2 = ComposeNodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from the current compoundKeyHash, so an unchanged hash is not written again.
                if (composer0.inserting || composer0.rememberedValue() != cCompositeKeyHash) {
                    ComposeNodeHelper.applyCompositeKeyHash(
                        cCompositeKeyHash,
                        composer0,
                        cCompositeKeyHash,
                        function2,
                    )
                }
                // Emits the row's content through the materializer built from the chained
                // modifier; the children composed below become the row's contents.
                ComposeNodeHelper.emitContent(
                    0,
                    componentN,
                    ComposeContentBlock(composer0),
                    composer0,
                    2058660585,
                )
                // The selection state holds an Int? id, and a row shows as selected when that id
                // equals its own id. For example, a state of 7 marks only the row whose id is 7,
                // and a null state marks no row whose id is non-null.
                val selected = (navCtrl as State<*>).value as Int?
                val id = item.id
                // Here the radio button gets null where kind 1 passes a SelectUserAction, and it
                // passes 48 as its change flags where kind 1 passes 0.
                RadioButtonComposable.radioButton(
                    selected == id,
                    null,
                    null,
                    false,
                    null,
                    null,
                    composer0,
                    48,
                )
                // An 8f gap separates the radio button from the name; another 8f gap separates the
                // name from the pool label.
                ComposeSpacer.spacer(
                    composer0,
                    androidx.compose.foundation.layout.c_2.p(
                        modifier,
                        8f,
                    ),
                )
                // Falls back to username when real_name is null. For example, real_name null and
                // username "amy" shows "amy".
                val realName = item.real_name ?: item.username
                TextComposable.text(
                    realName,
                    null,
                    0L,
                    ComposeTypography.sp(
                        14,
                    ),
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
                    composer0,
                    3072,
                    0,
                    131062,
                )
                ComposeSpacer.spacer(
                    composer0,
                    androidx.compose.foundation.layout.c_2.p(
                        modifier,
                        8f,
                    ),
                )
                // Only kind 0 shows this label: prefixed joins the item's private_pool_count with
                // the fixed label string.
                val poolText = BooleanHashCombiner.prefixed(item.private_pool_count, "\u79c1\u6d77:")
                // The label is drawn smaller than the name, 11 against 14, and in
                // AppColors.secondaryText.
                val poolTextSize = ComposeTypography.sp(11)
                TextComposable.text(
                    poolText,
                    null,
                    AppColors.secondaryText,
                    poolTextSize,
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
                    composer0,
                    3456,
                    0,
                    131058,
                )
                // The last call of the branch, run after the row's children; it is the counterpart
                // of the groups and node opened above.
                BooleanHashCombiner.endGroups(
                    composer0,
                    false,
                    true,
                    false,
                    false,
                )
            }

            1 -> {
                // Kind 1 also expects SalesUserDto items, but its constructor's vm must be a
                // NotificationViewModel.
                val dto2 = msgs[rawIndex] as SalesUserDto
                val element4 = androidx.compose.foundation.layout.c_2.e(
                    modifier,
                    1f,
                )
                val nav2 = nav as NotificationViewModel
                val vm2 = dto as MutableState<*>
                // The row and the radio button each get their own SelectUserAction with the same
                // view model, item and state, tagged 0 here and 1 on the radio button.
                val element5 = androidx.compose.foundation.a_2.e(
                    element4,
                    false,
                    SelectUserAction(
                        nav2,
                        dto2,
                        vm2,
                        0,
                    ),
                    7,
                )
                val element6 = androidx.compose.foundation.layout.a_2.m(
                    element5,
                    0f,
                    10f,
                    1,
                )
                val vertical2 = AlignmentCompanion.centerVertically
                // The row node is emitted with the same sequence as in kind 0: open groups, check
                // the applier, create or reuse the node, set its values, then emit content.
                composer0.startReplaceableGroup(693286680)
                val rowMeasurePolicy2 = RowLayout.rowMeasurePolicy(
                    Arrangement.start,
                    vertical2,
                    composer0,
                )
                composer0.startReplaceableGroup(-1323940314)
                val cCompositeKeyHash2 = composer0.compoundKeyHash
                val currentCompositionLocalMap2 = composer0.currentLocalMap()
                val function3 = ComposeNodeSetters.nodeFactory
                val componentN2 = LayoutNodeFactory.materializerOf(element6)
                if (composer0.applier !is LayoutNodeApplier) {
                    ComposerKt.invalidApplier()
                    throw NullPointerException()
                }
                composer0.startReusableNode()
                if (composer0.inserting) {
                    composer0.createNode(
                        function3,
                    )
                } else {
                    composer0.useNode()
                }
                ComposerKt.setNodeValue(
                    composer0,
                    rowMeasurePolicy2,
                    ComposeNodeSetters.setMeasurePolicy,
                )
                ComposerKt.setNodeValue(
                    composer0,
                    currentCompositionLocalMap2,
                    ComposeNodeSetters.setLocalMap,
                )
                val function4 = ComposeNodeSetters.setCompositeKeyHash
                if (composer0.inserting || composer0.rememberedValue() != cCompositeKeyHash2) {
                    ComposeNodeHelper.applyCompositeKeyHash(
                        cCompositeKeyHash2,
                        composer0,
                        cCompositeKeyHash2,
                        function4,
                    )
                }
                ComposeNodeHelper.emitContent(
                    0,
                    componentN2,
                    ComposeContentBlock(composer0),
                    composer0,
                    2058660585,
                )
                // The selection comparison matches kind 0. Unlike kind 0, this row has no pool
                // label after the name.
                val selected2 = (navCtrl as State<*>).value as Int?
                val id2 = dto2.id
                // The radio button is given its own SelectUserAction, tagged 1, where kinds 0 and
                // 3 pass null.
                RadioButtonComposable.radioButton(
                    selected2 == id2,
                    SelectUserAction(
                        nav2,
                        dto2,
                        vm2,
                        1,
                    ),
                    null,
                    false,
                    null,
                    null,
                    composer0,
                    0,
                )
                ComposeSpacer.spacer(
                    composer0,
                    androidx.compose.foundation.layout.c_2.p(
                        modifier,
                        8f,
                    ),
                )
                val realName2 = dto2.real_name ?: dto2.username
                TextComposable.text(
                    realName2,
                    null,
                    0L,
                    ComposeTypography.sp(
                        14,
                    ),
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
                    composer0,
                    3072,
                    0,
                    131062,
                )
                // Closes the row the same way as kind 0, after the name text, which is the last
                // child here.
                BooleanHashCombiner.endGroups(
                    composer0,
                    false,
                    true,
                    false,
                    false,
                )
            }

            2 -> {
                // Kind 2 expects MessageItem values. For this kind, the vm argument must be a
                // MessageViewModel, clickTarget a NavigationController and selection a Context.
                val msg = msgs[rawIndex] as MessageItem
                val vm3 = nav as MessageViewModel
                val nav3 = dto as NavigationController
                val context = navCtrl as Context
                // The whole message row is delegated; it gets the message and a MultiStepAction
                // built from the message, the view model, the navigation controller, the context
                // and 6.
                android.support.v4.media.session.b_2.k(
                    msg,
                    MultiStepAction(
                        msg,
                        vm3,
                        nav3,
                        context,
                        6,
                    ),
                    composer0,
                    0,
                )
            }

            3 -> {
                // Kind 3 repeats kind 0's row without the pool label, using an OrderListViewModel
                // and a DispatchingLambda tagged 23.
                val item2 = msgs[rawIndex] as SalesUserDto
                val element7 = androidx.compose.foundation.layout.c_2.e(
                    modifier,
                    1f,
                )
                val x = nav as OrderListViewModel
                val onCustomerClick2 = dto as MutableState<*>
                val element8 = androidx.compose.foundation.a_2.e(
                    element7,
                    false,
                    DispatchingLambda(
                        23,
                        onCustomerClick2,
                        x,
                        item2,
                    ),
                    7,
                )
                val element9 = androidx.compose.foundation.layout.a_2.m(
                    element8,
                    0f,
                    10f,
                    1,
                )
                val vertical3 = AlignmentCompanion.centerVertically
                // Same row-node sequence as kinds 0 and 1, and it must stay balanced with the
                // endGroups call at the end of this branch.
                composer0.startReplaceableGroup(693286680)
                val rowMeasurePolicy3 = RowLayout.rowMeasurePolicy(
                    Arrangement.start,
                    vertical3,
                    composer0,
                )
                composer0.startReplaceableGroup(-1323940314)
                val cCompositeKeyHash3 = composer0.compoundKeyHash
                val currentCompositionLocalMap3 = composer0.currentLocalMap()
                val function5 = ComposeNodeSetters.nodeFactory
                val componentN3 =
                    LayoutNodeFactory.materializerOf(
                        element9,
                    )
                if (composer0.applier !is LayoutNodeApplier) {
                    ComposerKt.invalidApplier()
                    throw NullPointerException()
                }
                composer0.startReusableNode()
                if (composer0.inserting) {
                    composer0.createNode(
                        function5,
                    )
                } else {
                    composer0.useNode()
                }
                ComposerKt.setNodeValue(
                    composer0,
                    rowMeasurePolicy3,
                    ComposeNodeSetters.setMeasurePolicy,
                )
                ComposerKt.setNodeValue(
                    composer0,
                    currentCompositionLocalMap3,
                    ComposeNodeSetters.setLocalMap,
                )
                val function6 = ComposeNodeSetters.setCompositeKeyHash
                if (composer0.inserting || composer0.rememberedValue() != cCompositeKeyHash3) {
                    ComposeNodeHelper.applyCompositeKeyHash(
                        cCompositeKeyHash3,
                        composer0,
                        cCompositeKeyHash3,
                        function6,
                    )
                }
                ComposeNodeHelper.emitContent(
                    0,
                    componentN3,
                    ComposeContentBlock(composer0),
                    composer0,
                    2058660585,
                )
                // Selected when the stored Int? id equals item2.id, with the same null handling as
                // kind 0.
                val selected3 = (navCtrl as State<*>).value as Int?
                val id3 = item2.id
                RadioButtonComposable.radioButton(
                    selected3 == id3,
                    null,
                    null,
                    false,
                    null,
                    null,
                    composer0,
                    48,
                )
                ComposeSpacer.spacer(
                    composer0,
                    androidx.compose.foundation.layout.c_2.p(
                        modifier,
                        8f,
                    ),
                )
                val realName3 = item2.real_name ?: item2.username
                TextComposable.text(
                    realName3,
                    null,
                    0L,
                    ComposeTypography.sp(
                        14,
                    ),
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
                    composer0,
                    3072,
                    0,
                    131062,
                )
                BooleanHashCombiner.endGroups(
                    composer0,
                    false,
                    true,
                    false,
                    false,
                )
            }

            4 -> {
                // Kind 4's items are the filter names from OrderTrackingUiKt.filters, which the
                // kind 4 constructor passes as the list.
                val dto3 = msgs[rawIndex] as String
                OrderTrackingUiKt.filters
                // Looks up the count for this filter in the Map<String, Int> held by the counts
                // state. A missing key shows 0: with counts {"A" to 3}, filter "A" shows "A 3" and
                // filter "B" shows "B 0".
                val mutableStateOf = ((navCtrl as State<*>).value as Map<String, Int>)[dto3]
                val elementName = "$dto3 ${mutableStateOf ?: 0}"
                // The chip is selected only when the selected-filter state holds exactly this
                // name; a null state selects no chip.
                val currentCompositionLocalMap4 = (nav as State<*>).value as String? == dto3
                val element10 = dto as OrderTrackingViewModel
                // FilterSelectLambda gets the view model and this filter's name with tag 0, so
                // each chip carries its own name.
                val tabLambda = FilterSelectLambda(
                    element10,
                    dto3,
                    0,
                )
                // The label, the selection flag, false, the lambda and the flags 0 and 4 go to
                // filterChip, which draws the chip.
                OrderTrackingUiKt.filterChip(
                    elementName,
                    currentCompositionLocalMap4,
                    false,
                    tabLambda,
                    composer0,
                    0,
                    4,
                )
            }

            else -> {
                // Every kind outside 0 to 4 ends up here. For the kind 5 constructor, dto is the
                // state, nav is the CustomerDto and navCtrl is the CustomerFollowUpViewModel,
                // passed together with the items and the index.
                renderFollowUpRow(msgs, rawIndex, dto, nav, navCtrl, composer0)
            }
        }
    }
}
