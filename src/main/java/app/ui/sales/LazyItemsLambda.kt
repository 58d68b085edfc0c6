/*
 * Dispatches on classId to one of three jobs over the same items and state. Some branches register
 * a lazy list's rows with content-type and content lambdas built from those items. Some store the
 * items paired with an integer argument into the shared MutableState. Two branches place
 * flow-layout lines of placeables into a PlaceableScope, adding each line's own offset. Those two
 * layout branches require every line to have been positioned first, and they throw as soon as they
 * meet a line that has not been.
 */
package app.ui.sales

import app.challenge.SalesUserLambda
import app.followup.ui.ComposableLambda
import app.lambda.MutableState
import app.ui.sales.ListItemSelector
import app.order.ui.optionLabelsByKey
import app.ui.actions.DailyCountChartLambda
import collection.LookupProvider
import dimens.CornerRadius
import geometry.Offsets
import kotlin.jvm.internal.Lambda
import layout.Placeable
import layout.PlaceableScope
import lazy.LazyListScope
import lazygrid.FlowRowLine
import lazylist.FlowLine
import lazylist.LookupResult
import units.Origin

// Several one-argument lambdas share this class; classId selects the body that runs.
class LazyItemsLambda(
    @JvmField val items: List<*>,
    @JvmField val state: MutableState,
    @JvmField val classId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The type p1 must have depends on the branch: LazyListScope, Number or PlaceableScope. A
     * mismatched argument fails the cast with a ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        val state = this.state
        val items = this.items
        when (this.classId) {
            0 -> {
                val scope = p1 as LazyListScope
                val count = items.size
                val contentType = ItemTypeLambda(items, 0, CustomerIdSelector.noneSelectorOne)
                val content = ItemContentLambda(items, state, 0)
                // The row count comes from items.size, and the key argument is null, unlike branch
                // 5. Each row's content is the ItemContentLambda wrapped in a ComposableLambda
                // with a fixed numeric key.
                scope.items(count, null, contentType, ComposableLambda(-632812321, content, true))
            }
            1 -> {
                // Number.toInt truncates, so 3.9 is stored as 3. The state receives a new Pair of
                // the whole items list and that index.
                state.setValue(items to (p1 as Number).toInt())
            }
            2 -> {
                state.setValue(items to (p1 as Number).toInt())
            }
            3 -> {
                val selection = items to (p1 as Number).toInt()
                val labels = optionLabelsByKey
                state.setValue(selection)
            }
            4 -> {
                val selection = items to (p1 as Number).toInt()
                val labels = optionLabelsByKey
                state.setValue(selection)
            }
            5 -> {
                val scope = p1 as LazyListScope
                val count = items.size
                val userIdMapper = SalesUserLambda.userIdMapper
                // A key selector is built only when SalesUserLambda.userIdMapper is non-null.
                // Otherwise null is passed as the key, the same as branches 0 and 6.
                val key = if (userIdMapper != null) ListItemSelector(items, 4, userIdMapper) else null
                val contentType = ListItemSelector(items, 5, SalesUserLambda.nullProvider)
                val content = ItemContentLambda(items, state, 2)
                scope.items(count, key, contentType, ComposableLambda(-632812321, content, true))
            }
            6 -> {
                val scope = p1 as LazyListScope
                val count = items.size
                val contentType = DailyCountChartLambda(9, items)
                val content = ItemContentLambda(items, state, 3)
                scope.items(count, null, contentType, ComposableLambda(-1091073711, content, true))
            }
            7 -> {
                val scope = p1 as PlaceableScope
                val lineCount = items.size
                for (lineIndex in 0 until lineCount) {
                    val line = items[lineIndex] as FlowLine
                    // Int.MIN_VALUE marks a line whose size was never set. The throw happens only
                    // when that line is reached, so placeables on earlier lines have already been
                    // placed.
                    if (line.size == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first".toString())
                    }
                    val placeables = line.items
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as Placeable
                        val reversed = line.reversed
                        val mainAxisSize = if (reversed) placeable.width else placeable.height
                        var offset = line.offset
                        val provider = line.holder.provider as LookupProvider
                        // The provider is asked to read the line index only when its trackedReads
                        // count is non-zero.
                        if (provider.trackedReads != 0) {
                            val result = provider.onRead(line.index) as LookupResult?
                        }
                        if (line.adjust) {
                            // Mirrors the offset inside the line on the cross axis.
                            val x: Int
                            // The packed offset holds the first coordinate in the high 32 bits and
                            // the second in the low 32 bits. In the reversed case the first
                            // coordinate is kept and the second is mirrored using the width. For
                            // example, with size 100, second 30 and width 15, the result is 100 -
                            // 30 - 15 = 55.
                            if (reversed) {
                                val origin = Origin.value
                                x = (offset shr 32).toInt()
                            } else {
                                val origin = Origin.value
                                // Here reversed is false, so the extent is the height and the
                                // second coordinate is kept unchanged. For example, with size 100,
                                // first 10 and height 20, the mirrored first coordinate is 100 -
                                // 10 - 20 = 70.
                                x = line.size - (offset shr 32).toInt() - (if (reversed) placeable.width else placeable.height)
                            }
                            offset = Offsets.pack(
                                x,
                                if (reversed) line.size - (offset and 0xffffffffL).toInt() - (if (reversed) placeable.width else placeable.height) else (offset and 0xffffffffL).toInt()
                            )
                        }
                        val origin = Origin.value
                        val lineOffset = line.lineOffset
                        // Each half is added separately; masking with 0xffffffffL and calling
                        // toInt recovers the signed low value. For example, an offset of (70, 5)
                        // plus a lineOffset of (0, 200) packs to (70, 205).
                        val position = Offsets.pack(
                            (offset shr 32).toInt() + (lineOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (lineOffset and 0xffffffffL).toInt()
                        )
                        // A reversed line goes through placeRelative, and any other line goes
                        // through plain place, both at the same computed position.
                        if (reversed) {
                            scope.placeRelative(placeable, position)
                        } else {
                            scope.place(placeable, position)
                        }
                    }
                }
                state.getValue()
            }
            8 -> {
                val scope = p1 as PlaceableScope
                val lineCount = items.size
                for (lineIndex in 0 until lineCount) {
                    val line = items[lineIndex] as FlowRowLine
                    if (line.size == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first".toString())
                    }
                    val placeables = line.items
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as Placeable
                        // Positions form a flat array holding two ints per placeable. Placeable i
                        // reads entries 2i and 2i+1, so placeable 3 uses entries 6 and 7.
                        val positionIndex = placeableIndex * 2
                        val positions = line.positions
                        // This branch takes its offset from the stored positions, not from
                        // line.offset as branch 7 does, and it makes no provider read.
                        var offset = Offsets.pack(positions[positionIndex], positions[positionIndex + 1])
                        val adjust = line.adjust
                        val reversed = line.reversed
                        if (adjust) {
                            // Mirrors the offset inside the line on the cross axis.
                            val x: Int
                            if (reversed) {
                                val origin = Origin.value
                                x = (offset shr 32).toInt()
                            } else {
                                val origin = Origin.value
                                x = line.size - (offset shr 32).toInt() - (if (reversed) placeable.width else placeable.height)
                            }
                            offset = Offsets.pack(
                                x,
                                if (reversed) line.size - (offset and 0xffffffffL).toInt() - (if (reversed) placeable.width else placeable.height) else (offset and 0xffffffffL).toInt()
                            )
                        }
                        val origin = Origin.value
                        val lineOffset = line.lineOffset
                        val position = Offsets.pack(
                            (offset shr 32).toInt() + (lineOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (lineOffset and 0xffffffffL).toInt()
                        )
                        if (reversed) {
                            scope.placeRelative(placeable, position)
                        } else {
                            scope.place(placeable, position)
                        }
                    }
                }
                state.getValue()
            }
            9 -> {
                state.setValue(items to (p1 as Number).toInt())
            }
            else -> {
                // Every classId not listed above lands here, including negative values and values
                // above 9. It performs the same pair write as branches 1, 2 and 9.
                val selection = items to (p1 as Number).toInt()
                val radius = CornerRadius.smallCornerRadius
                state.setValue(selection)
            }
        }
        // Each branch falls through to this return, so invoke yields Unit and never returns a
        // branch's value.
        return Unit
    }
}
