/*
 * Bundles many unrelated one-argument callbacks into one Lambda, where the integer kind picks the
 * branch that invoke runs and up to three captured values sit in first, second and third. The
 * general constructor takes kind from the caller. The other two constructors fix kind 28 and kind
 * 6 and place their arguments into the slots. invoke copies the slots to locals, casts its
 * argument and the slots to the types the chosen branch needs, and returns that branch's result.
 * The branches set up effects that return disposables, register lazy-list items, place measured
 * children, walk drag-and-drop nodes, drive scrolling and launch a scroll to an index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.sales

import android.view.DragEvent
import androidx.activity.y_2
import androidx.compose.ui.node.a_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.l0_2
import androidx.lifecycle.A_2
import androidx.lifecycle.t_2
import app.anim.EnterSpec
import app.anim.ExitSpec
import app.anim.StringBuilders
import app.anim.TransitionEntry
import app.anim.TransitionPhase
import app.backpress.BackCallback
import app.callbacks.CallbackDisposable
import app.callbacks.ItemKeyLambda
import app.channel.ChannelSymbols
import app.channel.ElementChannel
import app.customer.overview.PoolNavigation
import app.customer.overview.PoolViewModel
import app.dailyreport.ReportActionsLambda
import app.dashboard2.DashboardViewModel
import app.dashboard2.ResumeObserver
import app.dashboard2.ResumeObserverDisposable
import app.dashboard2.observeDashboardResume
import app.delivery.UndeliveredElements
import app.dragdrop.DropEvent
import app.dragdrop.DropTargetNode
import app.drawing.DrawScopeApi
import app.followup.ui.ComposableLambda
import app.geometry.PackedOffset
import app.geometry.PixelDensity
import app.graphics.CanvasConversions
import app.graphics.LayerScope
import app.graphics.PackedValue
import app.hittest.DropHitTest
import app.hittest.Offsets
import app.lambda.EffectScope
import app.lambda.MutableState
import app.lambda.State
import app.layout.MeasureContext
import app.layout.Measured
import app.layout.Placer
import app.layoutnodes.OffsetLambdaNode
import app.layoutnodes.OffsetNode
import app.layoutnodes.PaddingValuesNode
import app.layoutnodes.PlacementData
import app.layoutnodes.RowPolicy
import app.layoutnodes.ShiftNode
import app.lazy.LazyItemsScope
import app.lazy.PlacedItem
import app.lazylayout.LayoutInfo
import app.lazylayout.LazyLayoutState
import app.lazylayout.ScrollToIndexBlock
import app.listkeys.ListKeyLambda
import app.livedata.LiveDataDisposable
import app.aftersale.ui.MaterialUsageViewModel
import app.measure.ui.MeasureTabs
import app.measure.ui.MeasureViewModel
import app.nav.BackStackEntry
import app.nodes.NodeOwners
import app.nodes.TraversableNode
import app.nodes.TraversalAction
import app.observers.StateObserver
import app.orders.OrderActions
import app.orders.OrderKeyLambda
import app.performance.PerformanceLabels
import app.performance.PerformanceSections
import app.challenge.PerformanceUiState
import app.challenge.PerformanceViewModel
import app.saveable.ComposeHolder
import app.saveable.DisposableAction
import app.saveable.SaveableEntry
import app.scrolling.ScrollConsumer
import app.scrolling.ScrollNode
import app.select.Selection
import app.select.SelectionImpl
import app.snapshot.StateList
import app.stage.delay.CancellableTask
import app.stage.delay.CoroutineLauncher
import app.stage.delay.LaunchScope
import app.ui.compose.NavigateLambda
import com.brisatra.app.data.remote.api.FeedbackItemDto
import com.brisatra.app.data.remote.api.SheetReceiptDto
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Single-argument lambda shared by several call sites; [kind] selects which body runs. */
class SwitchLambda1 : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Set once at construction and never changed. Each value from 0 to 28 has its own branch in
     * invoke, and any other value, negatives included, runs the scroll-to-index branch.
     */
    @JvmField val kind: Int
    /**
     * The capture slots have no fixed type and each branch casts them itself. A kind paired with
     * the wrong captures builds without error but fails with a ClassCastException when invoke
     * runs.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(o: Any?, o1: Any?, o2: Any?, i: Int) : super(1) {
        // Stores the captures in argument order, so callers must pass them in the order the chosen
        // branch reads first, second and third.
        this.kind = i
        this.first = o
        this.second = o1
        this.third = o2
    }

    /**
     * Fixes kind 28, the placement branch: the list goes to first, the item to be placed last goes
     * to second, and state goes to third.
     */
    constructor(list: ArrayList<*>, item: PlacedItem?, flag: Boolean, state: MutableState) : super(1) {
        this.kind = 28
        this.first = list
        this.second = item
        this.third = state
    }

    /**
     * Fixes kind 6 and stores its arguments out of order: the element goes to first, the context
     * to second and the handler to third, which matches the casts in that branch.
     */
    constructor(onUndelivered: Function1<Any?, Any?>, element: Any?, context: CoroutineContext) : super(1) {
        this.kind = 6
        this.third = onUndelivered
        this.first = element
        this.second = context
    }

    override fun invoke(o: Any?): Any? {
        // Loop index used only by the kind 28 placement loop.
        var i = 0
        // Set only by kind 19 when the phase ordinal is 1; in every other case it stays null, so
        // DEFAULT bits are returned.
        var color: PackedValue? = null
        // Assigned by kind 3 only when the owner is an AndroidComposeView.
        var view: AndroidComposeView? = null
        val second = this.second
        val first = this.first
        val third = this.third
        when (kind) {
            // Moved to FilterSectionItems.kt (the filter sheet's chip row).
            0 -> return filterSectionItems(first, second, third, o)
            1 -> {
                // The cast only checks the argument's type; the throwable itself is not used.
                o as Throwable
                // The sentinel means no element is held, so nothing is handed to the
                // undelivered-element handler and the branch returns Unit.
                if (first !== ChannelSymbols.NO_ELEMENT) {
                    val onUndelivered = (second as ElementChannel).onUndelivered
                    val context = ((third as Selection) as SelectionImpl).context
                    // A failure inside the handler comes back as a value instead of propagating.
                    // It is then passed to the exception handler together with the selection's
                    // context.
                    val exception = UndeliveredElements.catchUndelivered(onUndelivered, first, null)
                    if (exception != null) {
                        CoroutineLauncher.handleException(exception, context)
                    }
                }
                return Unit
            }
            2 -> {
                // The argument and the three captures are passed through unchanged, and the
                // delegate's result is returned as is.
                return observeDashboardResume(o, first, second, third)
            }
            3 -> {
                val canvas = (o as DrawScopeApi).drawContext().canvas()
                val holder = first as ViewHolder
                // A holder whose visibility equals 8 is skipped, and its isDrawing flag is not
                // touched.
                if (holder.view.visibility != 8) {
                    // isDrawing is true only around the draw. It is set on the first holder, while
                    // the third holder does the drawing.
                    holder.isDrawing = true
                    val owner = (second as a_2).Z
                    if (owner is AndroidComposeView) {
                        view = owner
                    }
                    // If the owner is not a compose view, nothing is drawn, but the flag is still
                    // set and then cleared.
                    if (view != null) {
                        val nativeCanvas = CanvasConversions.nativeCanvas(canvas)
                        view.androidViewsHandler
                        (third as ViewHolder).draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }
            4 -> {
                val scope = o as LazyItemsScope
                // At most ten entries are shown. A state list of 25 items registers 10 rows, and a
                // list of 4 registers 4.
                val list = ((first as State).value as List<*>).take(10)
                val size = list.size
                val keys = NavigateLambda.INSTANCE
                val contentType = ListItemSelector(list, 14, keys)
                val firstState = second as MutableState
                val secondState = third as MutableState
                val content = LazyItemContent(list, firstState, secondState, 2)
                // The item count comes from the trimmed list, so it matches what the content
                // lambda can index.
                scope.addItems(size, null, contentType, ComposableLambda(-632812321, content, true))
                return Unit
            }
            5 -> {
                // The selected index and the receipt's urls go to two separate states, with the
                // urls written first.
                val index = (o as Number).toInt()
                val urls = (first as SheetReceiptDto).urls
                (second as MutableState).value = urls
                (third as MutableState).value = index
                return Unit
            }
            6 -> {
                o as Throwable
                val exception = UndeliveredElements.catchUndelivered(third as Function1<Any?, Any?>, first, null)
                if (exception != null) {
                    CoroutineLauncher.handleException(exception, second as CoroutineContext)
                }
                return Unit
            }
            7 -> {
                o as EffectScope
                val state = third as MutableState
                val observer = StateObserver(20, state)
                val owner = second as t_2
                val liveData = first as A_2
                // The returned LiveDataDisposable receives the same liveData and observer
                // instances that are passed to e here.
                liveData.e(owner, observer)
                return LiveDataDisposable(liveData, 0, observer)
            }
            8 -> {
                o as EffectScope
                val holder = first as ComposeHolder
                // Each key may be registered only once. The check runs before any change, so a
                // duplicate key throws and leaves savedStates and registries unchanged.
                if (holder.registries.containsKey(second)) {
                    val message = ("Key " + second + " was used multiple times ").toString()
                    throw IllegalArgumentException(message)
                }
                // Any saved state stored under the key is dropped when a live entry is registered
                // for it.
                holder.savedStates.remove(second)
                val registries = holder.registries
                val entry = third as SaveableEntry
                registries.put(second, entry)
                return DisposableAction(entry, holder, second, 0)
            }
            9 -> {
                val scope = o as LazyItemsScope
                val list = first as List<*>
                val size = list.size
                val keys = OrderKeyLambda.INSTANCE
                // Follows the same item-registration steps as kind 4, but with the full list and
                // no limit of ten.
                val contentType = ListItemSelector(list, 19, keys)
                val actions = third as OrderActions
                val state = (second as State) as MutableState
                val content = LazyItemContent(list, state, actions, 3)
                scope.addItems(size, null, contentType, ComposableLambda(-632812321, content, true))
                return Unit
            }
            10 -> {
                val node = o as DropTargetNode
                val accepted = first as Ref.BooleanRef
                // accepted is shared across calls and can only move from false to true. Previous
                // true with result false stays true; previous false with result true becomes true.
                val previous = accepted.element
                val result = node.acceptsTransfer(second as DropEvent)
                // Only accepting nodes are added to the owner manager's collection, which kind 11
                // later checks with contains.
                if (result) {
                    (NodeOwners.requireOwner(third as DropTargetNode).dragAndDropManager as l0_2).b.add(node)
                }
                accepted.element = previous or result
                // Always returns true, whatever the node answered.
                return true
            }
            11 -> {
                val node = o as TraversableNode
                if (node is DropTargetNode) {
                    // A node qualifies only if it is a drop target that kind 10 recorded as
                    // accepting and its bounds contain the drag position. The first such node is
                    // stored in the ObjectRef and the traversal stops.
                    if ((NodeOwners.requireOwner(second as DropTargetNode).dragAndDropManager as l0_2).b
                            .contains(node)) {
                        val event: DragEvent = (third as DropEvent).dragEvent
                        // Hit testing uses the raw x and y of the platform DragEvent.
                        if (DropHitTest.containsPosition(node, Offsets.of(event.x, event.y))) {
                            (first as Ref.ObjectRef<Any?>).element = node
                            return TraversalAction.CancelTraversal
                        }
                    }
                }
                // Every other node, including nodes that are not drop targets, lets the traversal
                // continue.
                return TraversalAction.ContinueTraversal
            }
            12 -> {
                val scope = o as LazyItemsScope
                val uiState = first as State
                val uiMutable = uiState as MutableState
                val firstAction = ReportActionsLambda(uiMutable, 20)
                // Items are added in a fixed order: two report actions, then the placeholder or
                // the card, then a third action, the details block, a fourth action and the
                // footer.
                LazyItemsScope.addItem(scope, ComposableLambda(85896202, firstAction, true))
                val secondAction = ReportActionsLambda(uiMutable, 21)
                LazyItemsScope.addItem(scope, ComposableLambda(2035147073, secondAction, true))
                val labels = PerformanceLabels.labels
                // While loading is true, the placeholder takes the card's place; all other items
                // are added in both cases.
                if ((uiState.value as PerformanceUiState).loading) {
                    LazyItemsScope.addItem(scope, PerformanceSections.placeholder)
                } else {
                    val otherState = second as MutableState
                    val stateForCard = uiState as MutableState
                    val card = StateCardContent(4, stateForCard, otherState)
                    LazyItemsScope.addItem(scope, ComposableLambda(-717174098, card, true))
                }
                val stateForRest = uiState as MutableState
                val thirdAction = ReportActionsLambda(stateForRest, 22)
                LazyItemsScope.addItem(scope, ComposableLambda(1803884354, thirdAction, true))
                val viewModel = third as PerformanceViewModel
                val details = FinanceRenderers(stateForRest, 16, viewModel)
                LazyItemsScope.addItem(scope, ComposableLambda(1572621635, details, true))
                val fourthAction = ReportActionsLambda(stateForRest, 23)
                LazyItemsScope.addItem(scope, ComposableLambda(1341358916, fourthAction, true))
                LazyItemsScope.addItem(scope, PerformanceSections.footer)
                return Unit
            }
            13 -> {
                val scope = o as LazyItemsScope
                val value = (first as State).value as List<*>
                val size = value.size
                val keys = PoolNavigation.INSTANCE
                // Same registration steps as kinds 4 and 9, with a pool-specific key lambda and
                // view model.
                val contentType = ListKeyLambda(value, 7, keys)
                val viewModel = third as PoolViewModel
                val state = (second as State) as MutableState
                val content = LazyItemContent(value, state, viewModel, 6)
                scope.addItems(size, null, contentType, ComposableLambda(-632812321, content, true))
                return Unit
            }
            14 -> {
                val text = o as String
                (third as MutableState).value = text
                val key = (second as FeedbackItemDto).key
                (first as Function2<Any?, Any?, Any?>).invoke(key, text)
                return Unit
            }
            15 -> {
                val scope = o as LazyItemsScope
                val tabs = MeasureTabs.tabs
                val value = (first as State).value as List<*>
                val size = value.size
                // Kinds 15 and 16 differ only in the ItemKeyLambda variant and the view model type
                // passed to the content.
                val contentType = ItemKeyLambda(6, value)
                val state = second as MutableState
                val viewModel = third as MeasureViewModel
                val content = LazyItemContent(value, state, viewModel, 8)
                scope.addItems(size, null, contentType, ComposableLambda(-1091073711, content, true))
                return Unit
            }
            16 -> {
                val scope = o as LazyItemsScope
                val value = (first as State).value as List<*>
                val size = value.size
                val contentType = ItemKeyLambda(8, value)
                val state = second as MutableState
                val viewModel = third as MaterialUsageViewModel
                val content = LazyItemContent(value, state, viewModel, 9)
                scope.addItems(size, null, contentType, ComposableLambda(-1091073711, content, true))
                return Unit
            }
            17 -> {
                o as EffectScope
                val entry = third as TransitionEntry
                val list = first as StateList
                // No work happens at effect start; the returned DisposableAction only receives the
                // list, key and entry.
                return DisposableAction(list, second, entry)
            }
            18 -> {
                val layer = o as LayerScope
                val alphaState = first as State?
                layer.setAlpha(if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f)
                val scaleState = second as State?
                layer.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val originState = third as State?
                layer.setTransformOrigin(
                    if (originState != null) (originState.value as PackedValue).bits else PackedValue.DEFAULT
                )
                return Unit
            }
            19 -> {
                val ordinal = (o as TransitionPhase).ordinal
                val enter = second as EnterSpec
                val exit = third as ExitSpec
                // Ordinals 0 and 2 give DEFAULT bits. Ordinal 1 gives the captured color's bits,
                // or DEFAULT if that capture is null. Any other ordinal throws
                // NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                    } else {
                        color = first as PackedValue?
                    }
                }
                val bits = if (color != null) color.bits else PackedValue.DEFAULT
                return PackedValue(bits)
            }
            20 -> {
                o as EffectScope
                val list = first as StateList
                val entry = second as BackStackEntry
                // The entry is added to the list when the effect starts, before the disposable is
                // returned.
                list.add(entry)
                val navigator = third as androidx.navigation.compose.m_2
                return DisposableAction(navigator, entry, list, 3)
            }
            21 -> {
                o as EffectScope
                val dispatcher = first as y_2
                val owner = second as t_2
                val callback = third as BackCallback
                dispatcher.a(owner, callback)
                // The same callback instance is handed both to a on the dispatcher and to the
                // returned CallbackDisposable.
                return CallbackDisposable(4, callback)
            }
            22 -> {
                val floatValue = (o as Number).toFloat()
                val sign: Float
                // sign maps the delta into the node's direction and the consumed amount back out.
                // With isForward false and 10 as input, consume gets -10; if it returns -4,
                // consumed is 4.
                if ((first as ScrollNode).isForward) {
                    sign = 1.0f
                } else {
                    sign = -1.0f
                }
                val delta = sign * floatValue
                val consumed = (second as ScrollConsumer).consume(delta) * sign
                // Any shortfall cancels the task: in the example, 4 is less than 10. When the full
                // amount is consumed, the task keeps running.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        floatValue + ")"
                    val exception = CancellationException(message)
                    exception.initCause(null)
                    (third as CancellableTask).cancel(exception)
                }
                return Unit
            }
            23 -> {
                val placer = o as Placer
                val node = first as OffsetNode
                val rtlAware = node.rtlAware
                val placeable = second as Measured
                val density: PixelDensity = third as MeasureContext
                // x and y are rounded to whole pixels with the measure context's density. rtlAware
                // selects placeRelative instead of place.
                if (rtlAware) {
                    Placer.placeRelative(placer, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                } else {
                    Placer.place(placer, placeable, density.roundToPx(node.x), density.roundToPx(node.y))
                }
                return Unit
            }
            24 -> {
                val placer = o as Placer
                val node = first as OffsetLambdaNode
                // The offset is recomputed by calling the node's lambda every time this branch
                // runs.
                val packed = (node.offset.invoke(second as MeasureContext) as PackedOffset).packedValue
                if (node.rtlAware) {
                    // x is the upper 32 bits and y the lower 32. A packed value of (3 shl 32) or 7
                    // places at x 3, y 7, and a low half of 0xFFFFFFFF converts to y -1.
                    Placer.placeRelativeWithLayer(
                        placer, third as Measured, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt()
                    )
                } else {
                    Placer.placeWithLayer(
                        placer, third as Measured, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), null, 12
                    )
                }
                return Unit
            }
            25 -> {
                val placer = o as Placer
                val node = first as ShiftNode
                val rtlAware = node.rtlAware
                val placeable = second as Measured
                val density: PixelDensity = third as MeasureContext
                if (rtlAware) {
                    // Same as kind 23, but reads start and top instead of x and y.
                    Placer.placeRelative(placer, placeable, density.roundToPx(node.start), density.roundToPx(node.top))
                } else {
                    Placer.place(placer, placeable, density.roundToPx(node.start), density.roundToPx(node.top))
                }
                return Unit
            }
            26 -> {
                val placer = o as Placer
                val node = third as PaddingValuesNode
                val padding = node.padding
                val context = second as MeasureContext
                // The left padding depends on layout direction, while the top padding does not.
                val left = context.roundToPx(padding.leftPadding(context.layoutDirection))
                val top = context.roundToPx(node.padding.topPadding())
                Placer.place(placer, first as Measured, left, top)
                return Unit
            }
            27 -> {
                val placer = o as Placer
                val layoutDirection = (third as MeasureContext).layoutDirection
                val data = second as PlacementData
                (first as RowPolicy).placeAll(placer, data, 0, layoutDirection)
                return Unit
            }
            28 -> {
                val placer = o as Placer
                val list = first as List<*>
                val size = list.size
                var item: PlacedItem? = null
                // Place every item except the tracked one, then the tracked one last.
                while (true) {
                    // The tracked item does not change between passes. For list [a, b, c] with b
                    // tracked, the order is a, c, then b. With null, all items are placed in list
                    // order. A tracked item not in the list is still placed after the rest.
                    item = second as PlacedItem?
                    if (i >= size) {
                        break
                    }
                    val current = list[i] as PlacedItem
                    if (current !== item) {
                        current.place(placer)
                    }
                    i++
                }
                if (item != null) {
                    item.place(placer)
                }
                (third as MutableState).value
                return Unit
            }
            else -> {
                // index must lie in [0, itemCount). With 5 items, 4 is accepted, while 5 or -1
                // throws IllegalArgumentException before anything is launched.
                val index = (o as Number).toInt()
                val info = (first as Function0<*>).invoke() as LayoutInfo
                if (index < 0 || index >= info.itemCount()) {
                    val message = StringBuilders.around(index, "Can't scroll to index ", ", it is out of bounds [0, ")
                        .append(info.itemCount()).append(')').toString()
                    throw IllegalArgumentException(message)
                }
                val state = third as LazyLayoutState
                val block = ScrollToIndexBlock(state, index, null)
                // The scroll block runs through launchDefault on the captured scope, and true is
                // returned once that call returns.
                CoroutineLauncher.launchDefault(second as LaunchScope, null, 0, block, 3)
                return true
            }
        }
    }
}
