/*
 * Draws one row of a Compose lazy list per call, and the integer kind picks the layout: customer
 * cards, selectable chips for several screens, photo and video thumbnails with a remove icon, or
 * call-type chips. The three constructor fields carry what each kind needs. Source is the
 * collection indexed by the row position, owner is most often a state that holds the current
 * selection or the preview target, and handler is most often the view model that receives click
 * actions. Each call receives the lazy item scope, the index, the composer and a change mask, and
 * most kinds first use that mask to decide whether the row can be skipped. Kinds 0, 1, 6 and 13
 * pass the call on to other row classes, and kinds 10 and 12 go to the two private helpers at the
 * end.
 */
package app.ui.sales

import androidx.compose.foundation.lazy.LazyItemScope
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AiCallRowContent
import app.aftersale.theme.AfterSaleColors
import app.aftersale.ui.FeedbackScreens
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.PhotoRemoveOrPhaseAction
import app.aftersale.ui.TicketTextContent
import app.aftersale.ui2.AfterSaleScreens
import app.aftersale.ui2.AfterSaleViewModel
import app.aftersale.ui2.ViewActions
import calls.CallListUiState
import calls.CallListViewModel
import app.callrecord.CallType
import app.camera.FileUtilsKt
import app.customer.overview.PublicSeaViewModel
import app.measure.ui.MeasureViewModel
import app.order.compose.OrderListViewModel
import app.order.filter.OrderFilter
import app.order.tracking.FilterSelectLambda
import app.order.tracking.OrderTrackingUiKt
import app.order.tracking.OrderTrackingViewModel
import app.surveyor.MeasureTaskScreens
import app.surveyor.MeasureTaskViewModel
import app.surveyor.SelectAction
import app.surveyor.SurveyorTaskViewModel
import app.ui.actions.ItemAction
import app.ui.arrange.Arrangements
import app.ui.arrange.BoxPolicies
import app.ui.arrange.ColumnPolicies
import app.ui.callanalysis.CallAnalysisScreenKt
import app.ui.callanalysis.MediaIcons
import app.ui.community.AppTheme
import app.ui.community.ButtonComposable
import app.ui.community.CardComposable
import app.ui.community.ColorScheme
import app.ui.community.IconComposable
import app.ui.community.SurfaceComposable
import app.ui.community.TextComposable
import app.ui.community.TextFieldDefaults
import app.ui.compose.CustomerCardContent
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.draw.ClipModifiers
import app.ui.extras.UiExtras
import app.ui.graphics.ColorValues
import app.ui.graphics.GraphicsKt
import app.ui.helpers.ComposeNodeSetters
import app.lambda.Composer
import app.lambda.ComposerKt
import app.ui.helpers.ComposerOutlines
import app.lambda.MutableState
import app.ui.helpers.SegmentSelectAction
import app.ui.helpers.SkippableUpdater
import app.lambda.State
import app.ui.image.AsyncImages
import app.ui.lambdas.ComposeLambdaFactory
import app.ui.layout.ContentScales
import app.ui.layout.Layouts
import app.ui.node.LayoutNodeApplier
import app.ui.node.LayoutNodeOps
import app.ui.outline.ComposerGroups
import app.ui.picker.IndexedStateAction
import app.ui.shapes.CornerShapes
import app.ui.text.FontWeights
import app.ui.theme.AppColors
import app.ui.unit.TextUnits
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.AiCallRow
import com.brisatra.app.data.remote.api.PublicSeaPoolDto
import kotlin.jvm.internal.Lambda

// Item content for lazy lists; [kind] selects which kind of row is rendered.
class LazyItemContent(val source: Any?, val owner: Any?, val handler: Any?, val kind: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 5 row over OrderTrackingUiKt.filterOptions. Each element must be a Pair of
     * strings, selectedRole is read as a State whose value is compared with the pair's first
     * element, and roleOutputs receives the FilterSelectLambda click.
     */
    constructor(selectedRole: MutableState<*>, roleOutputs: OrderTrackingViewModel) : this(OrderTrackingUiKt.filterOptions, selectedRole, roleOutputs, 5)

    /**
     * Builds a kind 7 row over AfterSaleScreens.filterOptions. The state's value is matched
     * against each pair's second element, and clicks reach armOutputs through ViewActions.
     */
    constructor(selectedArmIndex: MutableState<*>, armOutputs: AfterSaleViewModel) : this(AfterSaleScreens.filterOptions, selectedArmIndex, armOutputs, 7)

    /**
     * Builds a kind 12 row over MeasureTaskScreens.filterOptions, which renderKeyedRow draws.
     * ruleHandler must be a SurveyorTaskViewModel or null, because that helper casts handler to
     * that type.
     */
    constructor(cachedKeys: MutableState<*>, ruleHandler: SurveyorTaskViewModel) : this(MeasureTaskScreens.filterOptions, cachedKeys, ruleHandler, 12)

    /**
     * p1 is the lazy item scope, p2 the index (any Number, truncated by toInt), p3 the Composer
     * and p4 the change mask. Arguments of other types fail their casts with ClassCastException,
     * and a null p2, p3 or p4 fails as well. Every kind except 10, 12 and 13 ends by returning
     * Unit, even when the delegated row object returned something else.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Sentinel that is compared by identity with composer.rememberedValue(). Getting it back
        // means nothing has been remembered in that slot yet, so the click lambda must be built
        // and stored.
        val empty = ComposerKt.empty
        val modifierRoot = ModifierCompanion.instance
        // Any kind outside 0 to 13, negatives included, falls through to the else branch. That
        // branch expects an Array of CallType in source rather than a List.
        when (this.kind) {
            // Moved to StatusChipItem.kt (the customer list's status chip).
            0 -> StatusChipItem(this.source, this.owner, this.handler).invoke(p1, p2, p3, p4)

            // Moved to FilterSectionItems.kt (the filter row's option chip).
            1 -> FilterOptionChip(this.source, this.owner, this.handler).invoke(p1, p2, p3, p4)

            // Kind 2 draws a customer card. source is a List of CustomerEntity?, and owner and
            // handler are the two MutableStates passed to the click action.
            2 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // Bits 0xe of the mask describe p1 and bits 0x70 describe p2. A zero slot means
                // the caller did not know whether the value changed, so the composer is asked. The
                // answer is 4 (changed) or 2 (same) for the scope, and 32 or 16 for the index.
                // Every branch repeats this pattern.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The row is skipped only when the masked value equals 146, which is 2 + 16 + 128:
                // scope the same, index the same, and bit 128 in the third slot. That bit can only
                // come from the caller's mask. For example, changed = 128 with nothing changed
                // gives dirty = 146, so the row is skipped while composer.skipping. If the index
                // changed, dirty = 162, which masks to 130, so the row is drawn.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside the list throws IndexOutOfBoundsException. A null element
                    // is passed on as it is, to both the click action and the card content.
                    val row = (this.source as List<*>)[index] as CustomerEntity?
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(modifierRoot, 1.0f), 2f
                    )
                    // The click lambda is remembered and keyed on the row. It is rebuilt only when
                    // composer.changed(row) sees a different entity or the slot is empty, so
                    // recompositions with the same customer reuse one instance. This group must
                    // stay paired with the composer.end(false) that follows.
                    composer.startReplaceableGroup(-1026607914)
                    val rowChanged = composer.changed(row)
                    var remembered = composer.rememberedValue()
                    if (rowChanged || remembered === empty) {
                        remembered = CustomerClickAction(row, this.owner as MutableState<*>?, this.handler as MutableState<*>?, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    // The card's content is a composable lambda around CustomerCardContent for the
                    // same row, and the remembered onClick is attached through the card's
                    // modifier.
                    CardComposable.card(
                        androidx.compose.foundation.a_2.e(modifier, false, onClick, 7),
                        CornerShapes.rounded(8f), null, null, null,
                        ComposeLambdaFactory.composableLambda(composer, -304851078, CustomerCardContent(row, 0)),
                        composer, 196608, 28
                    )
                }
            }

            // Kind 3 draws chips for MeasureViewModel. Each source element is a Pair of display
            // label and value.
            3 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pair = (this.source as List<*>)[index] as Pair<*, *>
                    val scopeKey = pair.component1() as String?
                    val scope = pair.component2() as String?
                    val state = this.owner as State<*>
                    // A chip is selected when the state's value equals the pair's second element,
                    // and a null second element matches a null state. For example, with state "B"
                    // and pairs ("All", null) and ("Bee", "B"), only the second chip is selected.
                    // A click sends ItemAction tag 14 with that value, which may be null.
                    ButtonComposable.filterChip(
                        state.value as String? == scope || scope == null && state.value as String? == null,
                        ItemAction(this.handler as MeasureViewModel?, 14, scope),
                        ComposeLambdaFactory.composableLambda(composer, 240713164, LabelText(scopeKey, 18)),
                        null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                    )
                }
            }

            // Kind 4 draws OrderFilter chips. source is a List of OrderFilter? and owner is a
            // State holding the chosen filter.
            4 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val filter = (this.source as List<*>)[index] as OrderFilter?
                    val selected = ((this.owner as State<*>).value as OrderFilter?) === filter
                    // The theme colour is read only for the selected chip. The replaceable group
                    // around that conditional read keeps the group structure the same whichever
                    // branch runs.
                    composer.startReplaceableGroup(-1348293969)
                    val color = if (selected) (composer.consume(AppTheme.localColorScheme) as ColorScheme).primary else AppColors.chipBackground
                    composer.end(false)
                    val color2 = if (selected) ColorValues.white else AppColors.chipContent
                    val shape = CornerShapes.rounded(8f)
                    // A click sends tag 22 with this filter to OrderListViewModel. The label
                    // content receives the same selected flag, so its styling follows the surface
                    // colours chosen above.
                    SurfaceComposable.surface(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.layout.c_2.g(modifierRoot, 36f),
                            false, ItemAction(this.handler as OrderListViewModel?, 22, filter), 7
                        ),
                        shape, color, color2, 0.0f, 0.0f, null,
                        ComposeLambdaFactory.composableLambda(composer, 949182195, SelectableLabel(3, filter, selected)),
                        composer, 12582912, 112
                    )
                }
            }

            // Kind 5 compares the state with the pair's first element and passes that same element
            // in the click, while the chip shows the second element. Kinds 3, 7 and 12 compare
            // against the second element instead.
            5 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pair2 = (this.source as List<*>)[index] as Pair<*, *>
                    val labelKey = pair2.component1() as String?
                    val labelValue = pair2.component2() as String?
                    OrderTrackingUiKt.filterChip(
                        labelValue, (this.owner as State<*>).value as String? == labelKey, true,
                        FilterSelectLambda(this.handler as OrderTrackingViewModel?, labelKey, 1), composer, 384, 0
                    )
                }
            }

            6 -> PoolCardItem(this.source, this.owner, this.handler).invoke(p1, p2, p3, p4)

            // Kind 7 draws after-sale chips. Selection follows the same rule as kind 3, and the
            // chip colours come from AfterSaleColors through TextFieldDefaults.chipColors, with a
            // circle shape.
            7 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pair3 = (this.source as List<*>)[index] as Pair<*, *>
                    val armKey = pair3.component1() as String?
                    val armValue = pair3.component2() as String?
                    val state = this.owner as State<*>
                    val selected = state.value as String? == armValue || armValue == null && state.value as String? == null
                    val accent = AfterSaleColors.accent
                    val white = ColorValues.white
                    val chipColors = TextFieldDefaults.chipColors(AfterSaleColors.surface, AfterSaleColors.label, accent, white, composer, 3452)
                    val shape = CornerShapes.circle()
                    ButtonComposable.filterChip(
                        selected, ViewActions(this.handler as AfterSaleViewModel?, 0, armValue),
                        ComposeLambdaFactory.composableLambda(composer, -237434453, LabelText(armKey, 28)),
                        null, false, null, null, shape, chipColors, null, null, null, composer, 384, 0, 3704
                    )
                }
            }

            // Kind 8 draws one feedback attachment, given as a String uri, inside a box that holds
            // the thumbnail and a remove icon. owner is the preview MutableState and handler is
            // the FeedbackViewModel.
            8 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uri = (this.source as List<*>)[index] as String?
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxPolicies.remember(AlignmentCompanion.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = LayoutNodeOps.nodeFactory
                    val content = Layouts.materializerOf(modifierRoot)
                    // The applier check is computed once and reused for the inner box in the video
                    // branch, since both layout nodes need a LayoutNodeApplier.
                    val validApplier = composer.applier is LayoutNodeApplier
                    if (!validApplier) {
                        ComposeNodeSetters.invalidApplier()
                        // If the applier is wrong, the row stops here. The explicit throw keeps
                        // execution from ever going on to emit a node, even if invalidApplier
                        // returns.
                        throw NullPointerException()
                    }
                    // Nodes follow a fixed order: start the node, create it on first insertion or
                    // reuse the existing one otherwise, then apply the setters. The setters must
                    // come after startNode so that the measure policy, composition locals and key
                    // hash land on this node.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodeOps.setMeasurePolicy
                    ComposeNodeSetters.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = LayoutNodeOps.setCompositionLocals
                    ComposeNodeSetters.set(composer, localMap, setLocals)
                    val setKeyHash = LayoutNodeOps.setCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the value
                    // read back, so an unchanged node is not rewritten on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerOutlines.materializeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // FeedbackScreens.isVideo chooses the branch. Each branch opens its own
                    // replaceable group, so when a uri switches between video and image its slots
                    // are replaced rather than reused.
                    val isVideo = FeedbackScreens.isVideo(uri)
                    val rectangle = GraphicsKt.rectangleShape
                    val previewState = this.owner as MutableState<*>?
                    if (isVideo) {
                        composer.startReplaceableGroup(-1295038019)
                        val thumb = androidx.compose.foundation.a_2.b(
                            ClipModifiers.clip(androidx.compose.foundation.layout.c_2.m(modifierRoot, 64f), CornerShapes.rounded(8f)),
                            GraphicsKt.color(4280171146L), rectangle
                        )
                        composer.startReplaceableGroup(-1295037890)
                        // indexChanged is true when the index slot holds 32. It is false for 16
                        // without asking the composer. For other slot values that come only from
                        // the caller's mask, such as 64, the composer is asked. Worked for 16: 16
                        // xor 48 = 32, which is not greater than 32, and 16 and 48 = 16, so the
                        // remembered lambda is reused.
                        val indexChanged = ((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32
                        var remembered = composer.rememberedValue()
                        if (indexChanged || remembered === empty) {
                            // Tag 5 receives the index and the preview state. The image branch
                            // builds tag 6 from the same inputs, so the two kinds of tile can
                            // trigger different preview behaviour.
                            remembered = IndexedStateAction(index, previewState, 5)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.end(false)
                        val clickable = androidx.compose.foundation.a_2.e(thumb, false, onClick, 7)
                        val center = AlignmentCompanion.center
                        composer.startReplaceableGroup(733328855)
                        val innerPolicy = BoxPolicies.remember(center, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val innerKeyHash = composer.compoundKeyHash
                        val innerLocalMap = composer.currentCompositionLocalMap()
                        val innerContent = Layouts.materializerOf(clickable)
                        if (!validApplier) {
                            ComposeNodeSetters.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeNodeSetters.set(composer, innerPolicy, setMeasurePolicy)
                        ComposeNodeSetters.set(composer, innerLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                            ComposerOutlines.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                        }
                        // The inner box's content runs directly, and then a group opens for the
                        // play icon centred in that box. endLayout closes the inner box, and the
                        // following composer.end(false) closes the video branch's group.
                        innerContent.invoke(SkippableUpdater(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        val playIcon = MediaIcons.play()
                        val white = ColorValues.white
                        IconComposable.icon(playIcon, null, androidx.compose.foundation.layout.c_2.m(modifierRoot, 24f), white, composer, 3504, 0)
                        ComposerGroups.endLayout(composer, false, true, false, false)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-1295037617)
                        val model = FileUtilsKt.imageModel(uri)
                        val thumb = ClipModifiers.clip(androidx.compose.foundation.layout.c_2.m(modifierRoot, 64f), CornerShapes.rounded(8f))
                        composer.startReplaceableGroup(-1295037266)
                        val indexChanged = ((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32
                        var remembered = composer.rememberedValue()
                        if (indexChanged || remembered === empty) {
                            remembered = IndexedStateAction(index, previewState, 6)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.end(false)
                        AsyncImages.asyncImage(
                            model, null, androidx.compose.foundation.a_2.e(thumb, false, onClick, 7),
                            ContentScales.defaultScale, composer, 1572912
                        )
                        // Closes the image branch's group opened above; it must stay balanced with
                        // that start call.
                        composer.end(false)
                    }
                    // The remove icon is emitted after the thumbnail so it sits on top of it,
                    // aligned to topEnd through boxScope. A tap sends PhotoRemoveOrPhaseAction tag
                    // 0 with this uri to the FeedbackViewModel.
                    val closeIcon = UiExtras.closeIcon()
                    val white = ColorValues.white
                    IconComposable.icon(
                        closeIcon, "\u5220\u9664",
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.e(
                                androidx.compose.foundation.a_2.b(
                                    ClipModifiers.clip(
                                        androidx.compose.foundation.layout.c_2.m(boxScope.a(modifierRoot, AlignmentCompanion.topEnd), 20f),
                                        CornerShapes.circle()
                                    ),
                                    GraphicsKt.color(2566914048L), rectangle
                                ),
                                false, PhotoRemoveOrPhaseAction(this.handler as FeedbackViewModel?, uri, 0), 7
                            ),
                            2f
                        ),
                        white, composer, 3120, 0
                    )
                    // Closes the outer box. It must mirror the groups and the node opened at the
                    // start of this branch, and any group added in between has to be closed before
                    // it.
                    ComposerGroups.endLayout(composer, false, true, false, false)
                }
            }

            // Kind 9 draws one material-usage photo with no video case. The preview click is
            // IndexedStateAction tag 7 on owner, and the remove icon sends ViewActions tag 7 with
            // the uri to MaterialUsageViewModel.
            9 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uri = (this.source as List<*>)[index] as String?
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxPolicies.remember(AlignmentCompanion.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = LayoutNodeOps.nodeFactory
                    val content = Layouts.materializerOf(modifierRoot)
                    // Unlike kind 8, this checks the applier inline, because only one layout node
                    // is emitted here.
                    if (composer.applier !is LayoutNodeApplier) {
                        ComposeNodeSetters.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeSetters.set(composer, measurePolicy, LayoutNodeOps.setMeasurePolicy)
                    ComposeNodeSetters.set(composer, localMap, LayoutNodeOps.setCompositionLocals)
                    val setKeyHash = LayoutNodeOps.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerOutlines.materializeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val model = FileUtilsKt.imageModel(uri)
                    val thumb = ClipModifiers.clip(androidx.compose.foundation.layout.c_2.m(modifierRoot, 64f), CornerShapes.rounded(8f))
                    composer.startReplaceableGroup(978266176)
                    val indexChanged = ((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32
                    var remembered = composer.rememberedValue()
                    if (indexChanged || remembered === empty) {
                        remembered = IndexedStateAction(index, this.owner as MutableState<*>?, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    AsyncImages.asyncImage(
                        model, null, androidx.compose.foundation.a_2.e(thumb, false, onClick, 7),
                        ContentScales.defaultScale, composer, 1572912
                    )
                    val closeIcon = UiExtras.closeIcon()
                    val white = ColorValues.white
                    IconComposable.icon(
                        closeIcon, "\u5220\u9664",
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.e(
                                ClipModifiers.clip(
                                    androidx.compose.foundation.layout.c_2.m(boxScope.a(modifierRoot, AlignmentCompanion.topEnd), 20f),
                                    CornerShapes.circle()
                                ),
                                false, ViewActions(this.handler as MaterialUsageViewModel?, 7, uri), 7
                            ),
                            2f
                        ),
                        white, composer, 3120, 0
                    )
                    ComposerGroups.endLayout(composer, false, true, false, false)
                }
            }

            // Kind 10 is drawn by renderStringRow and returns that helper's Unit directly.
            10 -> {
                return renderStringRow(p1, p2, p3, p4)
            }

            // Kind 11 reads two parallel lists with the same index. The image model is the owner
            // list's element, passed straight to asyncImage without FileUtilsKt.imageModel, so
            // owner must have an element at every index this row is called with. The click is
            // IndexedStateAction tag 13 on handler. This kind has no box and no remove icon.
            11 -> {
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val monthKey = (this.source as List<*>)[index] as String?
                    val rendered = (this.owner as List<*>)[index]
                    val thumb = ClipModifiers.clip(androidx.compose.foundation.layout.c_2.m(modifierRoot, 72f), CornerShapes.rounded(8f))
                    composer.startReplaceableGroup(-1918211980)
                    val indexChanged = ((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32
                    var remembered = composer.rememberedValue()
                    if (indexChanged || remembered === empty) {
                        remembered = IndexedStateAction(index, this.handler as MutableState<*>?, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    AsyncImages.asyncImage(
                        rendered, null, androidx.compose.foundation.a_2.e(thumb, false, onClick, 7),
                        ContentScales.defaultScale, composer, 1572912
                    )
                }
            }

            // Kind 12 is drawn by renderKeyedRow and returns that helper's Unit.
            12 -> {
                return renderKeyedRow(p1, p2, p3, p4)
            }

            // Kind 13 builds a new AiCallRowContent from the three fields on each call and returns
            // its result. A null result throws NullPointerException at the !! assertion.
            13 -> {
                return AiCallRowContent(source, owner, handler)(p1, p2, p3, p4)!!
            }

            else -> {
                // The fallback kind draws CallType chips from an Array. A chip is selected when
                // CallListUiState.typeFilter is the same instance as this element, the accent
                // colour marks the selected chip, and a click sends SelectAction tag 9 with the
                // type to CallListViewModel.
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val callType = (this.source as Array<*>)[index] as CallType?
                    val selected = ((this.owner as State<*>).value as CallListUiState).typeFilter === callType
                    val shape = CornerShapes.circle()
                    val color = if (selected) AppColors.accent else AppColors.chipBackground
                    SurfaceComposable.surface(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.layout.c_2.g(modifierRoot, 28f),
                            false, SelectAction(this.handler as CallListViewModel?, 9, callType), 7
                        ),
                        shape, color, 0L, 0.0f, 0.0f, null,
                        ComposeLambdaFactory.composableLambda(composer, 1190237037, SelectableLabel(4, callType, selected)),
                        composer, 12582912, 120
                    )
                }
            }
        }
        // Kinds that did not return inside their own branch end here with Unit, including the
        // delegated kinds 0, 1 and 6.
        return Unit
    }

    /**
     * Draws kind 10, a measure-task photo. It follows the same skip test and box sequence as kind
     * 9, but the preview click is IndexedStateAction tag 12 on owner, and removal sends
     * ViewActions tag 28 with the path to MeasureTaskViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderStringRow(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        val items = p1 as LazyItemScope?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(items)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val path = (this.source as List<*>)[index] as String?
            composer.startReplaceableGroup(733328855)
            // The helper reads ModifierCompanion.instance itself, because invoke's local is not
            // visible here.
            val modifierRoot = ModifierCompanion.instance
            val measurePolicy = BoxPolicies.remember(AlignmentCompanion.topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val factory = LayoutNodeOps.nodeFactory
            val content = Layouts.materializerOf(modifierRoot)
            if (composer.applier !is LayoutNodeApplier) {
                ComposeNodeSetters.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetters.set(composer, measurePolicy, LayoutNodeOps.setMeasurePolicy)
            ComposeNodeSetters.set(composer, localMap, LayoutNodeOps.setCompositionLocals)
            val setKeyHash = LayoutNodeOps.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerOutlines.materializeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val model = FileUtilsKt.imageModel(path)
            val thumb = ClipModifiers.clip(androidx.compose.foundation.layout.c_2.m(modifierRoot, 72f), CornerShapes.rounded(8f))
            composer.startReplaceableGroup(1341980147)
            // The same index test as the thumbnail branches in invoke: 32 in the index slot forces
            // a rebuild, 16 reuses the remembered lambda, and other caller-supplied values defer
            // to composer.changed(index).
            val indexChanged = ((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32
            var remembered = composer.rememberedValue()
            // ComposerKt.empty is read directly because this helper has no copy of the sentinel.
            if (indexChanged || remembered === ComposerKt.empty) {
                remembered = IndexedStateAction(index, this.owner as MutableState<*>?, 12)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.end(false)
            AsyncImages.asyncImage(
                model, null, androidx.compose.foundation.a_2.e(thumb, false, onClick, 7),
                ContentScales.defaultScale, composer, 1572912
            )
            val closeIcon = UiExtras.closeIcon()
            val white = ColorValues.white
            IconComposable.icon(
                closeIcon, "\u5220\u9664",
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(
                        ClipModifiers.clip(
                            androidx.compose.foundation.layout.c_2.m(boxScope.a(modifierRoot, AlignmentCompanion.topEnd), 20f),
                            CornerShapes.circle()
                        ),
                        false, ViewActions(this.handler as MeasureTaskViewModel?, 28, path), 7
                    ),
                    2f
                ),
                white, composer, 3120, 0
            )
            ComposerGroups.endLayout(composer, false, true, false, false)
        }
        return Unit
    }

    /**
     * Draws kind 12, a surveyor task chip. Each Pair holds a label, drawn through
     * TicketTextContent tag 13, and a value. Selection follows the same equal-or-both-null rule as
     * kind 3, and a click sends SelectAction tag 0 with the value to SurveyorTaskViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderKeyedRow(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        val items = p1 as LazyItemScope?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(items)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pair4 = (this.source as List<*>)[index] as Pair<*, *>
            val labelEmoji = pair4.component1() as String?
            val labelValue = pair4.component2() as String?
            val state = this.owner as State<*>
            ButtonComposable.filterChip(
                state.value as String? == labelValue || labelValue == null && state.value as String? == null,
                SelectAction(this.handler as SurveyorTaskViewModel?, 0, labelValue),
                ComposeLambdaFactory.composableLambda(composer, -1155826443, TicketTextContent(labelEmoji, 13)),
                null, false, null, null, null, null, null, null, null, composer, 384, 0, 4088
            )
        }
        // Always Unit, matching what invoke returns for kind 12.
        return Unit
    }
}
