/*
 * Renders one of many small Compose UI fragments, chosen by an integer index, that all read and
 * write one shared MutableState passed in at construction. invoke is the composable entry point.
 * It switches on switchIndex, draws fields, buttons, chips, labels and a switch inline for most
 * indexes, and hands indexes 22 to 28 to private builders. A body first runs the skip check on the
 * changed flags. Where it takes input, it then caches its callbacks in the composition and reuses
 * them until their key changes. Where it lays out children, it creates or reuses layout nodes and
 * fills them with measure policy, locals and modifier. Some branches nest a new instance of this
 * class with another index as slot content, and that instance shares the same state.
 */
package app.measure

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.aftersale.AfterSaleColors
import app.aftersale.AfterSaleComposables
import app.aftersale.AfterSaleDialogComposables
import app.aftersale.AfterSaleStateAction
import app.aftersale.AfterSaleStateSetter
import app.aftersale.ChipLabel
import app.aftersale.FeeItemUpdater
import app.common.SelectValueAction
import app.order.OrderComposables
import app.order.OrderPaymentOptions
import app.order.OrderReasons
import app.order.OrderStateAction
import app.order.OrderTextSetter
import app.survey.SurveyComposables
import app.survey.SurveyDimens
import app.task.TaskComposables
import app.task.TaskStateAction
import app.task.TaskStatus
import app.theme.TextColors
import app.visit.VisitComposables
import com.brisatra.app.data.remote.api.EXCEPTION_TYPE_OPTIONS
import com.brisatra.app.data.remote.api.UNFINISHED_TYPE_OPTIONS
import composable.ComposableLambdas
import font.FontWeights
import graphics.GraphicsColors
import helpers.LayoutHelpers
import icons.IconVisibility
import icons.IconVisibilityOff
import kotlin.jvm.internal.Lambda
import layout.Arrangement
import layout.ColumnMeasure
import layout.RowMeasure
import layout.RowScopeInstance
import material.Chips
import material.DropdownDefaults
import material.FilterChipDefaults
import material.IconComposables
import material.MaterialComponents
import material.Switches
import material.TextFields
import material.Texts
import node.ComposeUiNodeSetters
import node.UiApplier
import runtime.ComposeOutlines
import runtime.Composables
import app.lambda.Composer
import runtime.ComposerImpl
import app.lambda.MutableState
import runtime.SkippableUpdater
import shape.RoundedCornerShapes
import spacer.Spacers
import support.Outlines
import ui.Alignment
import app.ui.content.ModifierCompanion
import unit.TextUnits

/**
 * Composable bodies of the measure, order and after-sale forms; [switchIndex] selects which one is drawn.
 */
class AfterSaleLambda(
    val state: MutableState,
    val switchIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Draws a text button whose click handler is a TaskStateAction built over the shared state
     * with index 17. invoke reaches it for switchIndex 22. The composer argument must be a
     * ComposerImpl and the flags a Number, or the casts throw ClassCastException.
     */
    private fun surveyTextButton(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        // The body is skipped only when the changed flags masked with 0xb equal 2 and the composer
        // also reports that it may skip. In that case skipToGroupEnd leaves the previous output in
        // place. Any other flag value draws the button again.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-2119079663)
            // The handler is built only while the slot still holds Composer.Empty, which happens
            // on the first composition, and it is then stored there. Later passes get the same
            // instance back, so the button sees an unchanged callback and nothing is allocated per
            // recomposition.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = TaskStateAction(state, 17)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            // Closes the replaceable group opened for the cached handler, so that the button's own
            // groups start after it and the composer's group structure stays balanced.
            composer.end(false)
            MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, SurveyComposables.buttonLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Same shape as surveyTextButton, but it uses TaskStateAction index 24 and the visit button
     * label. invoke reaches it for switchIndex 23.
     */
    private fun visitTextButton(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1467597037)
            var remembered = composer.rememberedValue()
            // Built once and kept for the life of this slot. The action needs only the state, so
            // no key is compared before reusing it.
            if (remembered === Composer.Empty) {
                remembered = TaskStateAction(state, 24)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.end(false)
            MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, VisitComposables.buttonLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Draws a padded column with a title and a grid of filter chips, three per row, built from
     * UNFINISHED_TYPE_OPTIONS. The chip whose value equals the string held in state is drawn
     * selected, and clicking a chip stores its value through SelectValueAction. invoke reaches it
     * for switchIndex 24.
     */
    private fun unfinishedTypeSection(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.INSTANCE
            // The 14-unit padding applies only to the outer column. Rows, chips and spacers below
            // start again from the bare companion modifier.
            val paddedModifier = PaddingKt.padding(modifier, 14f)
            composer.startReplaceableGroup(-483455358)
            // The column measure policy, top arrangement with start alignment, is obtained before
            // the node group opens. The same node sequence then repeats for every chip row inside.
            val columnPolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val nodeFactory = ComposeUiNodeSetters.Constructor
            val columnMaterializer = Layouts.modifierMaterializerOf(paddedModifier)
            // The applier test is stored once and reused for each row node. If the composer's
            // applier is not a UiApplier, invalidApplier reports the error and a
            // NullPointerException is thrown, so no node is emitted.
            val validApplier = composer.applier is UiApplier
            if (!validApplier) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new layout node is created only while the composer is inserting new content. On
            // recomposition the existing node is taken with useNode and only its properties are
            // updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The measure policy and composition locals are pushed through their setters on every
            // pass. updateNode applies them to the current node in this order, before the key
            // hash.
            Composables.updateNode(composer, columnPolicy, ComposeUiNodeSetters.SetMeasurePolicy)
            Composables.updateNode(composer, columnLocals, ComposeUiNodeSetters.SetCompositionLocals)
            val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
            // The compound key hash is written only on insert or when it differs from the
            // remembered hash. This saves a setter call on each unchanged recomposition.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            // Materializes the padded modifier onto the column node before any child is emitted.
            // The title, spacer and chip rows that follow become its children.
            ComposeOutlines.materialize(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val titleSize = TextUnits.sp(15)
            val titleWeight = FontWeights.heading
            // Section title, drawn at 15 sp in the heading font weight and the after-sale title
            // color.
            Texts.text("\u672a\u5b8c\u5de5\u7c7b\u578b", null, AfterSaleColors.title, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 200070, 0, 131026)
            val spacing = 10f
            // A 10-unit gap separates the title from the chip grid. The same 10f also serves as
            // the chip corner radius further down.
            Spacers.spacer(composer, SizeKt.height(modifier, spacing))
            composer.startReplaceableGroup(199083590)
            // chunked(3) splits the options into rows of at most three. For example, seven options
            // give rows of 3, 3 and 1. An empty option list yields no rows, so only the title and
            // gap are drawn.
            for (row in UNFINISHED_TYPE_OPTIONS.chunked(3)) {
                val rowSpacing = 8f
                // Chips inside a row are spaced 8 units apart, and the same 8f value is passed on
                // when the row is closed.
                val arrangement = Arrangement.spacedBy(rowSpacing)
                val rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                composer.startReplaceableGroup(693286680)
                // Each row gets its own node with top vertical alignment and fills the full width.
                // It is emitted with the same create-or-reuse steps as the column.
                val rowPolicy = RowMeasure.rowMeasurePolicy(arrangement, Alignment.Top, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowNodeFactory = ComposeUiNodeSetters.Constructor
                val rowMaterializer = Layouts.modifierMaterializerOf(rowModifier)
                if (!validApplier) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowNodeFactory)
                } else {
                    composer.useNode()
                }
                Composables.updateNode(composer, rowPolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                Composables.updateNode(composer, rowLocals, ComposeUiNodeSetters.SetCompositionLocals)
                val rowSetKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                ComposeOutlines.materialize(0, rowMaterializer, SkippableUpdater(composer), composer, 2058660585)
                val rowScope = RowScopeInstance.INSTANCE
                composer.startReplaceableGroup(-433143200)
                // Each option pair is destructured into the value compared with the state and the
                // label shown on the chip.
                for ((value, label) in row) {
                    val selectedState = state
                    // Selection compares the state read as a nullable String with this option's
                    // value. A null state therefore leaves every chip unselected, and a state that
                    // holds some other type fails the cast.
                    val selected = (selectedState.value as String?) == value
                    // Every chip has weight 1 with fill. In a full row, the width left after the
                    // two 8-unit gaps is split into three equal parts.
                    val chipModifier = rowScope.weight(modifier, 1.0f, true)
                    val chipHeight = FilterChipDefaults.Height
                    val accent = AfterSaleColors.accent
                    val white = GraphicsColors.White
                    // Chip colors take the after-sale chip container and label colors, together
                    // with the accent color and white, and are resolved inside the composition.
                    val chipColors = FilterChipDefaults.filterChipColors(AfterSaleColors.chipContainer, AfterSaleColors.chipLabel, accent, white, composer, 3452)
                    val shape = RoundedCornerShapes.roundedCornerShape(spacing)
                    composer.startReplaceableGroup(-1701668535)
                    // The click handler is keyed on the option value. composer.changed(value)
                    // forces a new SelectValueAction when a different value arrives in this slot,
                    // so a click never stores the value of a chip that used to sit here.
                    val valueChanged = composer.changed(value)
                    var remembered = composer.rememberedValue()
                    if (valueChanged || remembered === Composer.Empty) {
                        // SelectValueAction receives index 6 here. exceptionTypeSection passes 7
                        // with the same state and value arguments.
                        remembered = SelectValueAction(6, selectedState, value)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // The chip label is wrapped as a composable lambda around ChipLabel with index
                    // 0. The lambda is registered under its own key within this composer.
                    Chips.filterChip(selected, onClick, ComposableLambdas.composableLambda(composer, -1986090344, ChipLabel(label, 0)), chipModifier, false, null, null, shape,
                        chipColors, null, null, null, composer, 384, 0, 3696)
                }
                composer.end(false)
                composer.startReplaceableGroup(70688192)
                // Pad the last row with empty cells so every row has three columns.
                val fillerCount = 3 - row.size
                // With seven options the last row holds one chip, so fillerCount is 2. Two
                // weight-1 spacers then take the other two thirds, and the chip stays as wide as
                // those above it. A full row gives 0 and the loop does not run.
                for (i in 0 until fillerCount) {
                    Spacers.spacer(composer, rowScope.weight(modifier, 1.0f, true))
                }
                // Closes the row node and its groups. The helper call after it receives the 8-unit
                // row spacing and the bare modifier, so every row, including the last, ends the
                // same way.
                Outlines.endGroups(composer, false, false, true, false)
                LayoutHelpers.endGroupWithSpacer(composer, false, modifier, rowSpacing, composer)
            }
            // Runs after the last row. It closes the chip grid group and then the outer column
            // with its node.
            Outlines.endGroups(composer, false, false, true, false)
            composer.end(false)
        }
        return Unit
    }

    /**
     * Text button with TaskStateAction index 27 and the after-sale button label. invoke reaches it
     * for switchIndex 25.
     */
    private fun afterSaleTextButton(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-2042203034)
            var remembered = composer.rememberedValue()
            // Cached on the first composition only. The handler keeps the same state reference for
            // as long as this slot lives.
            if (remembered === Composer.Empty) {
                remembered = TaskStateAction(state, 27)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.end(false)
            MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, AfterSaleComposables.buttonLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Draws the fee editor: a padded column whose header row holds a weighted title block and an
     * add button. One row follows for each entry of the list held in state, with a name field, an
     * amount field and a remove button. invoke reaches it for switchIndex 26.
     */
    private fun feeSection(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.INSTANCE
            val paddedModifier = PaddingKt.padding(modifier, 14f)
            composer.startReplaceableGroup(-483455358)
            // Top arrangement and start alignment are kept in locals because both the outer column
            // and the title column inside the header use them.
            val top = Arrangement.Top
            val start = Alignment.Start
            val columnPolicy = ColumnMeasure.columnMeasurePolicy(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val nodeFactory = ComposeUiNodeSetters.Constructor
            val columnMaterializer = Layouts.modifierMaterializerOf(paddedModifier)
            // Checked once here. The header row, the title column and every fee row reuse this
            // result rather than testing the applier again.
            val validApplier = composer.applier is UiApplier
            if (!validApplier) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The measure-policy and locals setters are held in locals so that the header and
            // title nodes can reuse them below.
            val setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy
            Composables.updateNode(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNodeSetters.SetCompositionLocals
            Composables.updateNode(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeOutlines.materialize(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val centerVertically = Alignment.CenterVertically
            composer.startReplaceableGroup(693286680)
            // The header row centers its children vertically, so the two-line title block and the
            // single add button line up on their centers.
            val headerPolicy = RowMeasure.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap()
            // The header row uses the bare modifier, with no padding of its own. It sits inside
            // the column's 14-unit padding.
            val headerMaterializer = Layouts.modifierMaterializerOf(modifier)
            if (!validApplier) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.updateNode(composer, headerPolicy, setMeasurePolicy)
            Composables.updateNode(composer, headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            ComposeOutlines.materialize(0, headerMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val rowScope = RowScopeInstance.INSTANCE
            // Weight 1 with fill lets the title block take all the width the add button leaves,
            // which pushes the button to the row's end.
            val titleModifier = rowScope.weight(modifier, 1.0f, true)
            composer.startReplaceableGroup(-483455358)
            val titlePolicy = ColumnMeasure.columnMeasurePolicy(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val titleKeyHash = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap()
            val titleMaterializer = Layouts.modifierMaterializerOf(titleModifier)
            if (!validApplier) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.updateNode(composer, titlePolicy, setMeasurePolicy)
            Composables.updateNode(composer, titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
            }
            // The title column's materializer carries the weight modifier, so the weight is
            // applied on the node itself and not on its children.
            ComposeOutlines.materialize(0, titleMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val titleSize = TextUnits.sp(15)
            val titleWeight = FontWeights.heading
            // Section title at 15 sp in the heading weight, the same style as the chip sections'
            // titles.
            Texts.text("\u552e\u540e\u8d39\u7528", null, AfterSaleColors.title, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200070, 0, 131026)
            val hintSize = TextUnits.sp(12)
            // A smaller 12 sp hint in the secondary color, stacked directly under the title with
            // no spacer.
            Texts.text("\u65e0\u6536\u8d39\u53ef\u4e0d\u586b\uff1b\u7269\u6599\u6d88\u8017\u8bf7\u8d70\u300c\u767b\u8bb0\u7528\u6599\u300d",
                null, AfterSaleColors.secondary, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0,
                131058)
            // Closes the title column, so the add button becomes the header row's next child.
            Outlines.endGroups(composer, false, true, false, false)
            composer.startReplaceableGroup(-1442174273)
            // The add handler is built only on the first pass and never rebuilt, because it
            // captures nothing but the state.
            var addRemembered = composer.rememberedValue()
            val empty = Composer.Empty
            val feeState = state
            if (addRemembered === empty) {
                // AfterSaleStateAction with index 0 over the same state that holds the fee list.
                addRemembered = AfterSaleStateAction(feeState, 0)
                composer.updateRememberedValue(addRemembered)
            }
            val onAdd = addRemembered as Function0<*>
            composer.end(false)
            MaterialComponents.textButton(onAdd, null, false, null, null, null, null, null, null, AfterSaleComposables.addFeeLabel, composer, 805306374, 510)
            // Closes the header row. The fee rows that follow become children of the outer column.
            Outlines.endGroups(composer, false, true, false, false)
            // The state must hold a List of name-and-amount string pairs, and each pair is
            // destructured together with its index. An empty list draws no rows and leaves only
            // the header.
            composer.startReplaceableGroup(-11297439)
            (feeState.value as List<Pair<String, String>>).forEachIndexed { index, (name, amount) ->
                val itemSpacing = 8f
                // The helper receives the 8-unit spacing and the same row group key that other
                // rows open directly. This lets it stand in for the separate spacer and group
                // start.
                LayoutHelpers.spacerThenStartGroup(modifier, itemSpacing, composer, 693286680)
                // Each fee row centers its fields and button vertically, like the header row.
                val itemPolicy = RowMeasure.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val itemKeyHash = composer.compoundKeyHash
                val itemLocals = composer.currentCompositionLocalMap()
                val itemNodeFactory = ComposeUiNodeSetters.Constructor
                val itemMaterializer = Layouts.modifierMaterializerOf(modifier)
                // Reuses the applier result from the top of the section. An invalid applier throws
                // before any row node is created.
                if (!validApplier) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(itemNodeFactory)
                } else {
                    composer.useNode()
                }
                Composables.updateNode(composer, itemPolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                Composables.updateNode(composer, itemLocals, ComposeUiNodeSetters.SetCompositionLocals)
                val itemSetKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                }
                ComposeOutlines.materialize(0, itemMaterializer, SkippableUpdater(composer), composer, 2058660585)
                // The name field has weight 1.4 and the amount field weight 1.0. They share the
                // width left after the 8-unit gap and the remove button. For example, with 240
                // units left the name gets 140 and the amount 100.
                val nameModifier = rowScope.weight(modifier, 1.4f, true)
                val nameShape = RoundedCornerShapes.roundedCornerShape(itemSpacing)
                composer.startReplaceableGroup(-1758562651)
                // Keyed on index. If this slot's index changes, the updater is rebuilt so that
                // edits always reach the entry at the row's current position.
                val nameIndexChanged = composer.changed(index)
                var nameRemembered = composer.rememberedValue()
                if (nameIndexChanged || nameRemembered === empty) {
                    // FeeItemUpdater receives 0 for the name field. The amount field below passes
                    // 1 with the same state and index.
                    nameRemembered = FeeItemUpdater(feeState, index, 0)
                    composer.updateRememberedValue(nameRemembered)
                }
                val onNameChange = nameRemembered as Function1<*, *>
                composer.end(false)
                // The field shows the entry's current name. Each edit goes through the updater
                // into the shared state, and the recomposition that follows redraws this row with
                // the new text.
                TextFields.outlinedTextField(name, onNameChange, nameModifier, false, false, null, null, AfterSaleComposables.feeNamePlaceholder, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, null, nameShape, null, composer, 12582912, 12582912, 0, 6160248)
                // A fixed 8-unit gap between the name and amount fields, outside the weighted
                // split.
                Spacers.spacer(composer, SizeKt.width(modifier, itemSpacing))
                val amountModifier = rowScope.weight(modifier, 1.0f, true)
                val amountShape = RoundedCornerShapes.roundedCornerShape(itemSpacing)
                composer.startReplaceableGroup(-1758561995)
                // Same index key as the name handler, so both fields of a row always point at the
                // same entry.
                val amountIndexChanged = composer.changed(index)
                var amountRemembered = composer.rememberedValue()
                if (amountIndexChanged || amountRemembered === empty) {
                    amountRemembered = FeeItemUpdater(feeState, index, 1)
                    composer.updateRememberedValue(amountRemembered)
                }
                val onAmountChange = amountRemembered as Function1<*, *>
                composer.end(false)
                // The amount field shows the pair's second string unchanged. No parsing or number
                // check happens here.
                TextFields.outlinedTextField(amount, onAmountChange, amountModifier, false, false, null, null, AfterSaleComposables.feeAmountPlaceholder, null, null, null, null, null, false, null,
                    null, null, true, 0, 0, null, amountShape, null, composer, 12582912, 12582912, 0, 6160248)
                composer.startReplaceableGroup(-1758561483)
                // The remove handler also captures the index and is rebuilt when the index
                // changes. After an earlier entry is removed, later rows therefore act on their
                // new positions.
                val removeIndexChanged = composer.changed(index)
                var removeRemembered = composer.rememberedValue()
                if (removeIndexChanged || removeRemembered === empty) {
                    // IndexedStateAction with index 4, given the fee state and this row's
                    // position.
                    removeRemembered = IndexedStateAction(feeState, index, 4)
                    composer.updateRememberedValue(removeRemembered)
                }
                val onRemove = removeRemembered as Function0<*>
                composer.end(false)
                // The remove icon button has no weight and keeps its own size at the end of the
                // row.
                MaterialComponents.iconButton(onRemove, null, false, null, null, AfterSaleComposables.removeIcon, composer, 196608, 30)
                Outlines.endGroups(composer, false, true, false, false)
            }
            // Runs after the last entry. It closes the fee-row group and then the outer column.
            Outlines.endGroups(composer, false, false, true, false)
            composer.end(false)
        }
        return Unit
    }

    /**
     * Text button with AfterSaleStateAction index 14 and the after-sale dialog label. invoke
     * reaches it for switchIndex 27.
     */
    private fun afterSaleDialogButton(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(612332291)
            var remembered = composer.rememberedValue()
            // Created once per slot. The action captures only the state, so no key comparison is
            // needed.
            if (remembered === Composer.Empty) {
                remembered = AfterSaleStateAction(state, 14)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.end(false)
            MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, AfterSaleDialogComposables.buttonLabel, composer, 805306374, 510)
        }
        return Unit
    }

    /**
     * Builds the same chip grid as unfinishedTypeSection from EXCEPTION_TYPE_OPTIONS, under its
     * own title. It differs in three places: the primary color replaces the accent,
     * SelectValueAction uses index 7 and ChipLabel uses index 3. invoke reaches it for switchIndex
     * 28.
     */
    private fun exceptionTypeSection(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as ComposerImpl
        if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion.INSTANCE
            val paddedModifier = PaddingKt.padding(modifier, 14f)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val nodeFactory = ComposeUiNodeSetters.Constructor
            val columnMaterializer = Layouts.modifierMaterializerOf(paddedModifier)
            // Computed once and reused by every row node in this section.
            val validApplier = composer.applier is UiApplier
            if (!validApplier) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.updateNode(composer, columnPolicy, ComposeUiNodeSetters.SetMeasurePolicy)
            Composables.updateNode(composer, columnLocals, ComposeUiNodeSetters.SetCompositionLocals)
            val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposeOutlines.materialize(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val titleSize = TextUnits.sp(15)
            val titleWeight = FontWeights.heading
            // Section title at 15 sp in the heading weight, followed by the same 10-unit gap used
            // by the other chip section.
            Texts.text("\u5f02\u5e38\u7c7b\u578b", null, AfterSaleColors.title, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 200070, 0, 131026)
            val spacing = 10f
            Spacers.spacer(composer, SizeKt.height(modifier, spacing))
            composer.startReplaceableGroup(-1723241053)
            // Options are split into threes. For example, five options give rows of 3 and 2, and
            // the second row then gets one filler spacer.
            for (row in EXCEPTION_TYPE_OPTIONS.chunked(3)) {
                val rowSpacing = 8f
                val arrangement = Arrangement.spacedBy(rowSpacing)
                val rowModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowMeasure.rowMeasurePolicy(arrangement, Alignment.Top, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowNodeFactory = ComposeUiNodeSetters.Constructor
                val rowMaterializer = Layouts.modifierMaterializerOf(rowModifier)
                if (!validApplier) {
                    Composables.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowNodeFactory)
                } else {
                    composer.useNode()
                }
                Composables.updateNode(composer, rowPolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                Composables.updateNode(composer, rowLocals, ComposeUiNodeSetters.SetCompositionLocals)
                val rowSetKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                }
                ComposeOutlines.materialize(0, rowMaterializer, SkippableUpdater(composer), composer, 2058660585)
                val rowScope = RowScopeInstance.INSTANCE
                composer.startReplaceableGroup(388198461)
                for ((value, label) in row) {
                    val selectedState = state
                    // A chip is selected only when the state's string equals this option's value,
                    // and a null state selects none. This selection shares the state with no other
                    // section here.
                    val selected = (selectedState.value as String?) == value
                    val chipModifier = rowScope.weight(modifier, 1.0f, true)
                    val chipHeight = FilterChipDefaults.Height
                    val primary = AfterSaleColors.primary
                    val white = GraphicsColors.White
                    // The primary color takes the place held by the accent in the unfinished-type
                    // grid. All other color arguments match.
                    val chipColors = FilterChipDefaults.filterChipColors(AfterSaleColors.chipContainer, AfterSaleColors.chipLabel, primary, white, composer, 3452)
                    val shape = RoundedCornerShapes.roundedCornerShape(spacing)
                    composer.startReplaceableGroup(-1676599642)
                    // A new handler is built whenever this slot receives a different option value,
                    // so a click always stores the chip's own value.
                    val valueChanged = composer.changed(value)
                    var remembered = composer.rememberedValue()
                    if (valueChanged || remembered === Composer.Empty) {
                        // SelectValueAction index 7 pairs the state with the clicked option's
                        // value.
                        remembered = SelectValueAction(7, selectedState, value)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    Chips.filterChip(selected, onClick, ComposableLambdas.composableLambda(composer, -1181714791, ChipLabel(label, 3)), chipModifier, false, null, null, shape,
                        chipColors, null, null, null, composer, 384, 0, 3696)
                }
                composer.end(false)
                composer.startReplaceableGroup(335666338)
                // Pad the last row with empty cells so every row has three columns.
                val fillerCount = 3 - row.size
                // fillerCount is 3 minus the row size, which is 0 for a full row and 1 or 2 for a
                // short last row. Each filler has weight 1, so the columns line up with the rows
                // above.
                for (i in 0 until fillerCount) {
                    Spacers.spacer(composer, rowScope.weight(modifier, 1.0f, true))
                }
                Outlines.endGroups(composer, false, false, true, false)
                LayoutHelpers.endGroupWithSpacer(composer, false, modifier, rowSpacing, composer)
            }
            // Closes the grid group and the outer padded column once every row has been emitted.
            Outlines.endGroups(composer, false, false, true, false)
            composer.end(false)
        }
        return Unit
    }

    /**
     * Composable entry point, called with the composer and the changed flags. The branch chosen by
     * switchIndex emits its content, and every branch returns Unit. Indexes 0 to 21 are drawn
     * inline, 22 to 28 go to the private builders, and any other value, negative or above 28,
     * draws the switch row in the else branch.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        // Shared by the inline branches. The bare modifier starts every modifier chain, and the
        // Empty marker shows that a cached slot has never been filled.
        val modifier = ModifierCompanion.INSTANCE
        val empty = Composer.Empty
        return when (switchIndex) {
            0 -> {
                val composer = composerObject as ComposerImpl
                // Case 0: a column holding a 12 sp hint, an 8-unit gap and a full-width text field
                // bound to the state's string.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val nodeFactory = ComposeUiNodeSetters.Constructor
                    val materializer = Layouts.modifierMaterializerOf(modifier)
                    // The applier is tested inline here. Any applier other than a UiApplier throws
                    // before the column node is started.
                    if (composer.applier !is UiApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                    Composables.updateNode(composer, localMap, ComposeUiNodeSetters.SetCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The materializer uses the bare modifier, so this column adds no padding
                    // around the hint and field.
                    ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    val hintSize = TextUnits.sp(12)
                    Texts.text("\u4e3a\u8fd9\u5f20\u7167\u7247\u6dfb\u52a0\u5907\u6ce8\uff08\u5982\uff1a\u5317\u5367\u7167\u7247\uff09",
                        null, MeasurePhotoColors.hint, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131058)
                    Spacers.spacer(composer, SizeKt.height(modifier, 8f))
                    // Read on every pass, so the field always shows whatever the setter last
                    // stored in the state.
                    val value = state.value as String?
                    val fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    composer.startReplaceableGroup(-1132715605)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // StateTextSetter index 15 is cached once. It writes the field's new text
                        // into the same state that is read above.
                        remembered = StateTextSetter(state, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.end(false)
                    TextFields.outlinedTextField(value, onValueChange, fieldModifier, false, false, null, null, MeasureFormLambdas.photoNotePlaceholder, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 12583344, 12582912, 0, 8257400)
                    // Closes the column after the field. The hint and field are its only children.
                    Outlines.endGroups(composer, false, true, false, false)
                }
                Unit
            }
            1 -> {
                // Case 1: a filled button, drawn with button in place of textButton, with
                // StateAction index 10 as its click handler.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1132713419)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // Built on the first pass and reused afterwards, because the action
                        // depends only on the state.
                        remembered = StateAction(state, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.button(onClick, null, false, null, null, null, null, null, null, MeasureFormLambdas.buttonLabel, composer, 805306374, 510)
                }
                Unit
            }
            2 -> {
                // Case 2: a full-width text field on the state's string with the field
                // placeholder. Edits go through StateTextSetter index 16.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val value = state.value as String?
                    val fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    composer.startReplaceableGroup(-1132714000)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = StateTextSetter(state, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.end(false)
                    TextFields.outlinedTextField(value, onValueChange, fieldModifier, false, false, null, null, MeasureFormLambdas.fieldPlaceholder, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 12583344, 12582912, 0, 8257400)
                }
                Unit
            }
            3 -> {
                // Case 3: a text button whose cached handler is StateAction index 12.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(950495416)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = StateAction(state, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, MeasureFormLambdas.textButtonLabel, composer, 805306374, 510)
                }
                Unit
            }
            4 -> {
                // Case 4: like case 2, but it uses StateTextSetter index 17, the multiline
                // placeholder and different trailing arguments.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val value = state.value as String?
                    val fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    composer.startReplaceableGroup(-219620579)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = StateTextSetter(state, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.end(false)
                    TextFields.outlinedTextField(value, onValueChange, fieldModifier, false, false, null, null, MeasureFormLambdas.multilinePlaceholder, null, null, null, null, null, false,
                        null, null, null, false, 6, 3, null, null, null, composer, 12583344, 905969664, 0, 7602040)
                }
                Unit
            }
            5 -> {
                // Case 5: an 11 sp badge whose text and color both come from
                // ElevatorBadge.hasElevator(state). The check runs twice, once for each choice, so
                // label and color match as long as it returns the same answer for the same state.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = if (ElevatorBadge.hasElevator(state)) "\u6709\u7535\u68af" else "\u65e0\u7535\u68af"
                    val labelSize = TextUnits.sp(11)
                    val labelColor = if (ElevatorBadge.hasElevator(state)) ElevatorBadge.elevatorColor else ElevatorBadge.noElevatorColor
                    // The badge text gets 8 units of horizontal and 2 units of vertical padding
                    // around it.
                    Texts.text(label, PaddingKt.padding(modifier, 8f, 2f), labelColor, labelSize, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
                }
                Unit
            }
            6 -> {
                // Case 6: a text button with the StateAction index 23 handler and the dialog
                // button label from MeasureDialogLambdas.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-774351594)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = StateAction(state, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, MeasureDialogLambdas.textButtonLabel, composer, 805306374, 510)
                }
                Unit
            }
            7 -> {
                // Case 7: a label chosen by comparing the state's string with "deposit_only". Only
                // that exact value picks the first text, and any other value, including null,
                // picks the second.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val paymentOptions = OrderPaymentOptions.options
                    Texts.text(if ((state.value as String?) == "deposit_only")
                        "\u9884\u4f30\u91d1\u989d (\u5143\uff0c\u53ef\u9009)"
                    else "\u8ba2\u5355\u91d1\u989d (\u5143) *", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                Unit
            }
            8 -> {
                // Case 8: the dropdown trailing icon, driven by the state read as a nullable
                // Boolean.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    DropdownDefaults.INSTANCE.trailingIcon(0, composer, state.value as Boolean?)
                }
                Unit
            }
            9 -> {
                // Case 9: the character counter for the cancel-reason field in case 10. The state
                // must hold a non-null String, because casting null to String throws. For a
                // 37-character reason, concat receives 37 and "/200".
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val reasonLabels = OrderReasons.labels
                    val counter = LayoutHelpers.concat((state.value as String).length, "/200")
                    val counterSize = TextUnits.sp(10)
                    // The counter is drawn at 10 sp in the counter color with no modifier.
                    Texts.text(counter, null, TextColors.counter, counterSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3456, 0, 131058)
                }
                Unit
            }
            10 -> {
                // Case 10: the cancel dialog body, made of a 13 sp description, a 12-unit gap and
                // a full-width reason field bound through OrderTextSetter index 12.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val nodeFactory = ComposeUiNodeSetters.Constructor
                    val materializer = Layouts.modifierMaterializerOf(modifier)
                    if (composer.applier !is UiApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                    Composables.updateNode(composer, localMap, ComposeUiNodeSetters.SetCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    val descriptionSize = TextUnits.sp(13)
                    // The description is drawn at 13 sp in the body text color.
                    Texts.text("\u8bf7\u586b\u5199\u53d6\u6d88\u539f\u56e0\uff0c\u63d0\u4ea4\u540e\u8ba2\u5355\u72b6\u6001\u5c06\u53d8\u4e3a\u5df2\u53d6\u6d88\u3002",
                        null, TextColors.body, descriptionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131058)
                    Spacers.spacer(composer, SizeKt.height(modifier, 12f))
                    val value = state.value as String?
                    val fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    composer.startReplaceableGroup(1165505848)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // Cached once. The setter writes the typed reason back into the same state
                        // that the nested counter reads.
                        remembered = OrderTextSetter(state, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.end(false)
                    // A nested AfterSaleLambda(state, 9) is passed as one of the field's slot
                    // lambdas. Because both read the same state, the counter follows every edit
                    // the field makes.
                    TextFields.outlinedTextField(value, onValueChange, fieldModifier, false, false, null, null, OrderComposables.cancelReasonPlaceholder, null, null, null, null,
                        ComposableLambdas.composableLambda(composer, 686330070, AfterSaleLambda(state, 9)), false, null, null, null, false, 5, 3, null,
                        null, null, composer, 12583344, 905970048, 0, 7597944)
                    Outlines.endGroups(composer, false, true, false, false)
                }
                Unit
            }
            11 -> {
                // Case 11: a text button with the OrderStateAction index 3 handler and the cancel
                // dialog button content.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1287469865)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = OrderStateAction(state, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, OrderComposables.cancelDialogButton, composer, 805306374, 510)
                }
                Unit
            }
            12 -> {
                // Case 12: the same counter as case 9, nested by case 13 for the reject reason.
                // The state must again hold a non-null String.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val reasonLabels = OrderReasons.labels
                    val counter = LayoutHelpers.concat((state.value as String).length, "/200")
                    val counterSize = TextUnits.sp(10)
                    Texts.text(counter, null, TextColors.counter, counterSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3456, 0, 131058)
                }
                Unit
            }
            13 -> {
                // Case 13: the reject dialog body, laid out like case 10 but with its own
                // description, OrderTextSetter index 16 and the reject placeholder.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val nodeFactory = ComposeUiNodeSetters.Constructor
                    val materializer = Layouts.modifierMaterializerOf(modifier)
                    if (composer.applier !is UiApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy)
                    Composables.updateNode(composer, localMap, ComposeUiNodeSetters.SetCompositionLocals)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    val descriptionSize = TextUnits.sp(13)
                    Texts.text("\u9000\u56de\u540e\u91cf\u623f\u5e08\u9700\u91cd\u65b0\u4fee\u6539\u4e0b\u5355\u4fe1\u606f\u5e76\u518d\u6b21\u786e\u8ba4\u4e0b\u5355\uff0c\u8bf7\u5199\u660e\u9000\u56de\u539f\u56e0\u3002",
                        null, TextColors.body, descriptionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131058)
                    Spacers.spacer(composer, SizeKt.height(modifier, 12f))
                    val value = state.value as String?
                    val fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                    composer.startReplaceableGroup(477741810)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // Built once. It stores the reject reason into the state shared with the
                        // nested counter.
                        remembered = OrderTextSetter(state, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.end(false)
                    // Nests AfterSaleLambda(state, 12) in the same slot that case 10 uses for its
                    // counter.
                    TextFields.outlinedTextField(value, onValueChange, fieldModifier, false, false, null, null, OrderComposables.rejectReasonPlaceholder, null, null, null, null,
                        ComposableLambdas.composableLambda(composer, 371428095, AfterSaleLambda(state, 12)), false, null, null, null, false, 5, 3, null,
                        null, null, composer, 12583344, 905970048, 0, 7597944)
                    Outlines.endGroups(composer, false, true, false, false)
                }
                Unit
            }
            14 -> {
                // Case 14: a text button with the OrderStateAction index 5 handler and the reject
                // dialog button content.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1287468793)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = OrderStateAction(state, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, OrderComposables.rejectDialogButton, composer, 805306374, 510)
                }
                Unit
            }
            15 -> {
                // Case 15: an 11 sp caption showing the state's string. When the state is null, no
                // text is emitted at all.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val statusLabels = TaskStatus.labels
                    val value = state.value as String?
                    if (value != null) {
                        Texts.text(value, null, TextColors.caption, TextUnits.sp(11), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3456, 0, 131058)
                    }
                }
                Unit
            }
            16 -> {
                // Case 16: an icon button with the TaskStateAction index 0 handler and the task
                // icon content.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1042265474)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TaskStateAction(state, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.iconButton(onClick, null, false, null, null, TaskComposables.iconContent, composer, 196614, 30)
                }
                Unit
            }
            17 -> {
                // Case 17: a text button with the TaskStateAction index 8 handler and the task
                // button label.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(555470587)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TaskStateAction(state, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.textButton(onClick, null, false, null, null, null, null, null, null, TaskComposables.buttonLabel, composer, 805306374, 510)
                }
                Unit
            }
            18 -> {
                // Case 18: draws IconVisibility when the state is true and IconVisibilityOff when
                // it is false. The cast to Boolean needs a non-null value.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = SurveyDimens.padding
                    IconComposables.icon(if (state.value as Boolean) IconVisibility.get() else IconVisibilityOff.get(), null, null, 0L, composer,
                        48, 12)
                }
                Unit
            }
            19 -> {
                // Case 19: an icon button with the TaskStateAction index 9 handler. Its content is
                // a nested case 18 over the same state, so the icon reads the state that the
                // action is given.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(434138620)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TaskStateAction(state, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    // The nested instance is wrapped under its own key, so its icon recomposes
                    // from the shared state without rebuilding the button.
                    MaterialComponents.iconButton(onClick, null, false, null, null, ComposableLambdas.composableLambda(composer, -1398900494, AfterSaleLambda(state, 18)), composer, 196614,
                        30)
                }
                Unit
            }
            20 -> {
                // Case 20: the same visibility icon as case 18, nested by case 21.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = SurveyDimens.padding
                    IconComposables.icon(if (state.value as Boolean) IconVisibility.get() else IconVisibilityOff.get(), null, null, 0L, composer,
                        48, 12)
                }
                Unit
            }
            21 -> {
                // Case 21: an icon button with the TaskStateAction index 10 handler, holding a
                // nested case 20 over the same state.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(434139355)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TaskStateAction(state, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.end(false)
                    MaterialComponents.iconButton(onClick, null, false, null, null, ComposableLambdas.composableLambda(composer, -1744272215, AfterSaleLambda(state, 20)), composer, 196614,
                        30)
                }
                Unit
            }
            // Indexes 22 to 28 map one to one onto the private builders above. Each builder
            // performs its own casts and skip check.
            22 -> surveyTextButton(composerObject, changed)
            23 -> visitTextButton(composerObject, changed)
            24 -> unfinishedTypeSection(composerObject, changed)
            25 -> afterSaleTextButton(composerObject, changed)
            26 -> feeSection(composerObject, changed)
            27 -> afterSaleDialogButton(composerObject, changed)
            28 -> exceptionTypeSection(composerObject, changed)
            else -> {
                // Any other index: a full-width row padded 14 horizontally and 6 vertically. It
                // holds a weighted two-line text column and a switch bound to the state's Boolean.
                val composer = composerObject as ComposerImpl
                if (((changed as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 14f, 6f)
                    val centerVertically = Alignment.CenterVertically
                    composer.startReplaceableGroup(693286680)
                    // The row centers the text column and the switch vertically, so the switch
                    // sits beside the middle of the two lines.
                    val rowPolicy = RowMeasure.rowMeasurePolicy(Arrangement.Start, centerVertically, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val nodeFactory = ComposeUiNodeSetters.Constructor
                    val rowMaterializer = Layouts.modifierMaterializerOf(rowModifier)
                    // Tested once and reused for the nested column node.
                    val validApplier = composer.applier is UiApplier
                    if (!validApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodeSetters.SetMeasurePolicy
                    Composables.updateNode(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNodeSetters.SetCompositionLocals
                    Composables.updateNode(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNodeSetters.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, rowMaterializer, SkippableUpdater(composer), composer, 2058660585)
                    // A weight of zero or less would raise IllegalArgumentException with the
                    // weight in its message. The weight is then capped at Float.MAX_VALUE, and
                    // fill is true.
                    if (!(1.0f > 0.0)) {
                        val message = Outlines.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE),
                        true)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    // The column's materializer gets the weight element, so the text column takes
                    // all the width the switch leaves and the switch ends up at the row's end.
                    val columnMaterializer = Layouts.modifierMaterializerOf(element)
                    if (!validApplier) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Composables.updateNode(composer, columnPolicy, setMeasurePolicy)
                    Composables.updateNode(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
                    val titleSize = TextUnits.sp(15)
                    val titleWeight = FontWeights.heading
                    // Title at 15 sp in the heading weight, followed by a 12 sp secondary hint
                    // with no gap between them.
                    Texts.text("\u65e0\u6cd5\u7ee7\u7eed\u65bd\u5de5", null, AfterSaleColors.title, titleSize, null, titleWeight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    val hintSize = TextUnits.sp(12)
                    Texts.text("\u52fe\u9009\u540e\u5de5\u5355\u81ea\u52a8\u9000\u56de\u540e\u52e4\u91cd\u65b0\u5b89\u6392\uff08\u672a\u5b8c\u5de5\u56de\u6d41\uff09",
                        null, AfterSaleColors.secondary, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3462, 0, 131058)
                    // Closes the text column, so the switch becomes the row's second child.
                    Outlines.endGroups(composer, false, true, false, false)
                    // The state must hold a non-null Boolean, and it decides the switch position.
                    val checked = state.value as Boolean
                    composer.startReplaceableGroup(335671179)
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // AfterSaleStateSetter index 6 is cached once and receives each new
                        // checked value from the switch.
                        remembered = AfterSaleStateSetter(state, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCheckedChange = remembered as Function1<*, *>
                    composer.end(false)
                    // switchColors receives the after-sale accent color as its second argument,
                    // and the other color arguments are 0L.
                    Switches.toggleSwitch(checked, onCheckedChange, null, null, false, MaterialComponents.switchColors(0L, AfterSaleColors.accent, 0L, 0L, composer, 65533), null,
                        composer, 48, 92)
                    // Closes the row once the switch has been emitted. This ends the default
                    // branch's output.
                    Outlines.endGroups(composer, false, true, false, false)
                }
                Unit
            }
        }
    }
}
