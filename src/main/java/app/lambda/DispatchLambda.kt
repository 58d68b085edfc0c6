/*
 * Packs many small callbacks into one function object. A branch number chosen at construction
 * selects the behaviour, and the captured values target and extra, plus the invoke argument p1,
 * are cast to whatever types that branch expects. The branches remove waiters or tasks under a
 * lock, record a shutdown, update view-model state, build lazy list items and configure navigation
 * options. Others register lifecycle observers inside disposable effects, release a transformer
 * task or place a layout item with a layer. Branches share nothing but the captured fields, so
 * each instance must be built with a branch and captures that match.
 */
package app.lambda

import android.os.CancellationSignal
import android.os.Looper
import androidx.compose.ui.node.a_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.challenge.DeleteTargetCoroutine
import app.challenge.PerformanceUiState
import app.challenge.PerformanceViewModel
import app.collection.ObservedSet
import app.dailyreport.DailyReportViewModel2
import app.dailyreport.DailyReportViewModel3
import app.dailyreport.IdSelectorLambda
import app.dailyreport.ReportListItems
import app.dailyreport.ReportRowContent
import app.dailyreport.TeamDailyReportUi
import app.dashboard.CardContentLambda
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.dashboard2.IndexedRowContent
import app.dashboard2.ObserverDisposer
import app.dashboard2.PlaceholderLambda
import app.dispatch.LooperDispatcher
import app.effect.ObserverRemover
import app.finance.FinanceViewModel2
import app.followup.ui.ComposableBlock
import app.layer.GraphicsLayerNode
import app.layer.LayerModifierNode
import app.layout.PlaceableItem
import app.layout.Placement
import app.nav.NavAnimBuilder
import app.nav.NavAnimBuilderState
import app.nav.NavDestination
import app.nav.NavGraph
import app.nav.NavOptionsBuilder
import app.nav.NavigationController
import app.nav.ScreenLifecycleObserver
import app.navigation.NavHierarchy
import app.notification.NotificationViewModel
import app.order.compose.OrderIdSelector
import app.order.compose.OrderListViewModel
import app.order.tracking.OrderTrackingUiKt
import app.order.tracking.OrderTrackingViewModel
import app.order.tracking.OrderIdSelector as TrackingOrderIdSelector
import app.order.tracking.IndexedItemMapper as TrackingIndexedItemMapper
import app.order.ui.CustomerPickerItems
import app.order.ui.DraftPieceForm
import app.order.ui.FieldFormatter
import app.order.ui.OrderDraftViewModel
import app.order.ui.OrderKind
import app.player.MessageHandler
import app.profile.ProfileUpdater
import app.profile.ProfileViewModel
import app.routes.NotifyDeniedCoroutine
import app.semaphore.OwnerLock
import app.transformer.SourceLoader
import app.ui.actions.PopupLayout
import app.ui.actions.PopupPositionProvider
import app.ui.actions.PopupState
import app.ui.content.ModifierChain
import app.ui.lazy.LazyListBuilder
import app.ui.sales.CustomerIdSelector
import app.ui.sales.CustomerListViewModel
import app.ui.sales.IndexedItemMapper
import app.ui.sales.LazyItemContent
import app.ui.sales.ListItemLambda
import app.ui.sales.NavRouteAction
import app.ui.sales.SalesTab
import app.ui.snackbar.MessageHost
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.TeamDailyReportDto
import com.brisatra.app.data.remote.api.TeamRangeResponseDto
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Instances are immutable. A branch value paired with captures of the wrong types fails with
 * ClassCastException only when invoke runs, not at construction, and any branch outside 0 to 28
 * falls through to the graphics-layer placement.
 */
class DispatchLambda(
    val target: Any?,
    val branch: Int,
    val extra: Any?
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Most branches return Unit. Branches 14, 15 and 20 return the object built at their end, and
     * branches 4 and 9 to 11 return whatever their helper returns.
     */
    override fun invoke(p1: Any?): Any {
        return when (branch) {
            0 -> {
                val clock = target as FrameClock
                val awaiterRef = extra as Ref.ObjectRef<*>
                // The removal happens under the clock's own lock, so it cannot interleave with
                // other code that takes that lock around the awaiter list.
                synchronized(clock.lock) {
                    val awaiter = awaiterRef.element
                    // An unset awaiter reference throws UninitializedPropertyAccessException
                    // naming awaiter, and the list is left unchanged.
                    if (awaiter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("awaiter")
                    }
                    (clock.awaiters as MutableList<Any?>).remove(awaiter as FrameAwaiter?)
                }
                Unit
            }

            // Removes the captured extra from the controller's task list under its lock and
            // ignores p1; removing an element that is not present changes nothing.
            1 -> (target as FinanceScreenController).apply {
                synchronized(lock) {
                    (tasks as MutableList<Any?>).remove(extra)
                }
            }.let { Unit }

            2 -> (target as CameraProvider).apply {
                // p1 is the completion failure, null when completion was normal.
                val failure = p1 as Throwable?
                synchronized(lock) {
                    val cause = extra as Throwable?
                    if (cause != null && failure != null) {
                        // Cancellation is expected on shutdown and is not attached to the cause.
                        failure.takeIf { it !is CancellationException }?.let { cause.addSuppressed(it) }
                    }
                    // The stored error is the captured cause even when that is null, and the state
                    // moves to ShutDown in the same locked block, so readers taking the lock never
                    // see one without the other.
                    error = cause
                    state.value = ShutdownState.ShutDown
                }
            }.let { Unit }

            // Records p1 on the callback and then adds it to the observed set if one was captured;
            // with a null set only the record happens.
            3 -> (target as ListItemCallback).recordRead(p1).also {
                (extra as ObservedSet?)?.add(p1)
            }.let { Unit }

            // Moved to StatusChipRow.kt (the customer list's status chips).
            4 -> statusChipItems(p1, target, extra)

            5 -> {
                // Example: with 3 selected, clicking 3 queries with null and clicking 4 queries
                // with 4; with nothing selected the clicked id is always used.
                val clickedId = (p1 as Number).toInt()
                val selectedId = ((extra as State<*>).value as DashboardUiState).selectedId
                // Clicking the already selected entry clears the selection.
                (target as DashboardViewModel).buildQueryFor(
                    if (selectedId == null || selectedId != clickedId) clickedId else null
                )
                Unit
            }

            // p1 is ignored; this removes pending posts of the captured runnable from the
            // dispatcher's handler.
            6 -> (target as LooperDispatcher).handler.removeCallbacks(extra as Runnable).let { Unit }

            7 -> {
                val builder = p1 as NavOptionsBuilder
                // Both fields start at -1, so any field the default animation block leaves unset
                // is still -1 when copied into the options.
                val anim = NavAnimBuilderState()
                anim.enter = -1
                anim.exit = -1
                NavAnimBuilder.defaultAnimations.invoke(anim)
                val options = builder.options
                options.enterAnim = anim.enter
                options.exitAnim = anim.exit
                // Pop animations are set to -1 here whatever the defaults did.
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = target as NavDestination
                // Non-graph destinations get only the animations; pop-up-to is configured just for
                // graphs.
                if (destination is NavGraph) {
                    val controller = extra as NavigationController
                    // Pop up to the graph's start destination unless the current destination already lives in this graph.
                    val inHierarchy = NavHierarchy.hierarchy(destination).any {
                        it == controller.currentBackStackEntry()?.destination?.parent
                    }
                    if (!inHierarchy) {
                        val graph = controller.graph()
                        // The sequence starts at the graph's start node and applies nextStartNode
                        // until it yields null, and the id of the last node reached is popped up
                        // to; if findNode returns null the sequence is empty and last() throws
                        // NoSuchElementException.
                        builder.popUpTo(
                            (generateSequence(
                                graph.findNode(graph.startDestinationId, true),
                                NavAnimBuilder.nextStartNode
                            ).last() as NavDestination).id,
                            NavAnimBuilder.popUpToOptions
                        )
                    }
                }
                Unit
            }

            8 -> (target as DailyReportViewModel3).run {
                val key = extra as String
                // Example: 123456 is stored as 99999 and -5 as 0.
                val coerced = (p1 as Number).toInt().coerceIn(0, 99999)
                val oldState = uiState.value
                // Adding the pair replaces any earlier count for the key, and removing the key
                // from countErrors clears that entry's error in the same state update.
                uiState.value = oldState.copy(
                    counts = oldState.counts + (key to coerced),
                    countErrors = oldState.countErrors - key
                )
                Unit
            }

            9 -> renderTeamDayItems(p1, target, extra)

            10 -> renderTeamMemberItems(p1, target, extra)

            11 -> renderTeamRangeItems(p1, target, extra)

            12 -> {
                // One lazy item per product, each row given the product list and the captured
                // route action.
                val products = target as List<*>
                (p1 as LazyListBuilder).items(
                    products.size,
                    null,
                    ListItemLambda(products, 13, PlaceholderLambda.contentType),
                    ComposableBlock(
                        -632812321,
                        IndexedRowContent(products, 0, extra as NavRouteAction),
                        true
                    )
                )
                Unit
            }

            13 -> (target as a_2).W(
                (p1 as ModifierChain).chain(extra as ModifierChain)
            ).let { Unit }

            14 -> {
                p1 as DisposableEffectScope
                (target as PopupLayout).run {
                    setPositionProvider(extra as PopupPositionProvider)
                    updatePosition()
                    PopupState()
                }
            }

            15 -> {
                p1 as DisposableEffectScope
                // The observer is attached as soon as the effect runs, and the returned
                // ObserverDisposer holds the same owner and observer.
                val observer = ScreenLifecycleObserver(1, extra as FinanceViewModel2)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                ObserverDisposer(owner, observer, 1)
            }

            16 -> {
                (target as CancellationSignal?)?.cancel()
                (extra as Job).cancel(null)
                Unit
            }

            17 -> {
                val results = p1 as Map<*, *>
                // Keys whose value is false are collected, and one coroutine is launched if any
                // exist, not one per key. Example: {a=true, b=false, c=false} launches once, while
                // an all-true or empty map launches nothing. Non-Boolean values make the cast
                // throw.
                results.filter { !(it.value as Boolean) }.keys
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        (target as CoroutineScope).launch(
                            block = NotifyDeniedCoroutine(extra as MessageHost, null)
                        )
                    }
                Unit
            }

            // Unlocks with extra as the owner; p1 is ignored.
            18 -> (target as OwnerLock).unlock(extra).let { Unit }

            19 -> {
                val loader = target as SourceLoader
                // Must run on the loader's application looper; otherwise this throws before the
                // task is touched.
                if (Looper.myLooper() != loader.applicationLooper) {
                    throw IllegalStateException("Transformer is accessed on the wrong thread.")
                }
                // The file in extra is deleted only when this block finishes without throwing, so
                // a rethrown cancel exception skips the delete.
                val task = loader.task
                if (task != null) {
                    try {
                        // A task already marked released skips the message and the wait, but is
                        // still cleared below.
                        if (!task.released) {
                            task.checkAlive()
                            val messageHandler = task.messageHandler
                            val pending = MessageHandler.obtainPending()
                            // The message is sent, then the thread blocks on releasedCondition
                            // until it is signalled; reset readies the condition for another wait,
                            // and any stored cancel exception is rethrown afterwards.
                            pending.message = messageHandler.handler.obtainMessage(3, 1, 0, null)
                            pending.send()
                            task.releasedCondition.await()
                            task.releasedCondition.reset()
                            task.cancelException?.let { throw it }
                        }
                    } finally {
                        // Runs whether the release completes or throws, so the loader never keeps
                        // the task reference after this call.
                        loader.task = null
                    }
                }
                (extra as File).delete()
                Unit
            }

            20 -> {
                p1 as DisposableEffectScope
                val viewModel = extra as NotificationViewModel
                // Follows the same pattern as the finance effect, but the returned ObserverRemover
                // also holds the view model.
                val observer = ScreenLifecycleObserver(3, viewModel)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                ObserverRemover(viewModel, owner, observer, 1)
            }

            21 -> {
                val scope = p1 as LazyListBuilder
                val customers = target as State<*>
                // An empty customer list shows a single placeholder item instead of rows.
                if ((customers.value as List<*>).isEmpty()) {
                    LazyListBuilder.item(scope, CustomerPickerItems.emptyItem)
                } else {
                    val value = customers.value as List<*>
                    // The list is read once, so the item count and the row content use the same
                    // snapshot.
                    scope.items(
                        value.size,
                        null,
                        ListItemLambda(value, 25, FieldFormatter.contentType),
                        ComposableBlock(
                            -632812321,
                            IndexedRowContent(value, 1, extra as DispatchLambda),
                            true
                        )
                    )
                }
                Unit
            }

            // Selecting a customer also sets the captured flag to false, after the selection call.
            22 -> (p1 as CustomerEntity)
                .also {
                    (target as OrderDraftViewModel).selectCustomer(it)
                    (extra as MutableState<Boolean>).value = false
                }.let { Unit }

            23 -> {
                val checked = p1 as Boolean
                (target as Function1<Any?, Any?>).invoke(checked)
                if (checked) {
                    val forms = extra as MutableList<Any>
                    // Checking adds one blank form only when none exist; unchecking leaves any
                    // existing forms in place.
                    if (forms.isEmpty()) forms.add(DraftPieceForm())
                }
                Unit
            }

            24 -> {
                // One item per OrderKind constant, in declaration order.
                val kinds = OrderKind.values().toList()
                (p1 as LazyListBuilder).items(
                    kinds.size,
                    null,
                    ListItemLambda(kinds, 27, OrderIdSelector.contentType),
                    ComposableBlock(
                        -632812321,
                        LazyItemContent(
                            kinds,
                            target as MutableState<*>,
                            extra as OrderListViewModel,
                            4
                        ),
                        true
                    )
                )
                Unit
            }

            // The item count is the size of the statuses list, and each row gets the captured
            // state and the tracking view model.
            25 -> {
                (p1 as LazyListBuilder).items(
                    OrderTrackingUiKt.statuses.size,
                    null,
                    TrackingIndexedItemMapper(
                        1,
                        TrackingOrderIdSelector.contentType
                    ),
                    ComposableBlock(
                        -632812321,
                        LazyItemContent(
                            target as MutableState<*>,
                            extra as OrderTrackingViewModel
                        ),
                        true
                    )
                )
                Unit
            }

            26 -> (target as PerformanceViewModel).run {
                val userId = (p1 as Number).toInt()
                // The period is read from the state at the moment of the click and passed to the
                // coroutine.
                val period = ((extra as State<*>).value as PerformanceUiState).period
                viewModelScope.launch(
                    block = DeleteTargetCoroutine(this, userId, period, null)
                )
                Unit
            }

            27 -> {
                (target as ProfileViewModel).run {
                    // The update is launched on the view-model scope and the flag is cleared at
                    // once, without waiting for the coroutine.
                    viewModelScope.launch(
                        block = ProfileUpdater(this, p1 as Map<String, Any?>, null)
                    )
                    (extra as MutableState<Boolean>).value = false
                }
                Unit
            }

            28 -> {
                // Places the item at offset 0,0 with the node's layer block; this branch and the
                // final one differ only in which node type supplies the block.
                Placement.placeWithLayer(
                    p1 as Placement,
                    target as PlaceableItem,
                    0,
                    0,
                    (extra as LayerModifierNode).layerBlock,
                    4
                )
                Unit
            }

            else -> {
                Placement.placeWithLayer(
                    p1 as Placement,
                    target as PlaceableItem,
                    0,
                    0,
                    (extra as GraphicsLayerNode).layerBlock,
                    4
                )
                Unit
            }
        }
    }

}
