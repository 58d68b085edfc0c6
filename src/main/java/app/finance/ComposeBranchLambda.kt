/*
 * Packs nine small callbacks into one class with a single two-argument invoke, and the type field
 * chooses the body. Types 0 to 4, 7 and any other value emit Compose UI through the composer
 * passed as the first argument. Types 5 and 6 read both arguments as numbers, launch a coroutine
 * in the CoroutineScope held in subject, and return true. The captured subject, flag and target
 * mean something different for each type and are cast where they are used, so a type must be
 * paired with the values its branch expects or invoke throws. Layout branches build their Column,
 * Box or Row nodes through the same sequence: start group, create or reuse the node, update it,
 * end the groups.
 */
@file:Suppress("UNCHECKED_CAST")

package app.finance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ActionsLambda
import app.goals.GoalListItems
import app.nav.NavigationController
import app.navbar.NavigationBarLambda
import app.navbar.TopBarTitleLambda
import app.picker.OptionClickLambda
import app.screen.ScreenViewModel
import app.state.EmptyState
import app.state.ErrorState
import app.state.GoalListState
import app.state.LoadingState
import app.state.SuccessState
import app.theme.AppColors
import app.topbar.BackIconLambda
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.community.W1_2

// Several two-argument lambdas sharing one class; `type` selects the body.
class ComposeBranchLambda(
    val subject: Any?,
    val flag: Boolean,
    val target: Any?,
    val type: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Takes flag before subject but stores the same four fields, so both constructors give
     * identical objects for the same values.
     */
    constructor(flag: Boolean, subject: Any?, target: Any?, type: Int) : this(subject, flag, target, type)

    /**
     * Returns Unit from the composable branches and true from types 5 and 6, which is why the
     * result type is Any.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        when (type) {
            0 -> {
                // Selectable chip for an item
                val composer = first as Composer
                // Here second holds the changed flags, and the chip is skipped when they mask with
                // 0xb to 2 on a skipping composer. For example, flags 2 and 6 both give 2 and
                // skip, while 3 gives 3 and recomposes. Types 1 to 4 and the default branch use
                // the same test.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = subject as ValueCenter
                    val label = item.label
                    val textSize = 11.sp
                    val selected = flag
                    // selected picks both color and weight: primary with Medium when set,
                    // textMuted with Normal otherwise.
                    val textColor = if (selected) ColorKt.primary else ColorKt.textMuted
                    val fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                    // The 999.dp radius gives fully rounded ends, because Compose scales corner
                    // radii down to fit the shape's size.
                    val shaped = Modifier.clip(RoundedCornerShape(999.dp))
                    composer.startReplaceableGroup(-59351345)
                    val onClick = target as Function1<*, *>
                    // The click block is remembered, and rebuilt only when onClick or item changes
                    // or when the slot is still Composer.Empty on the first pass. Joining with or
                    // rather than || runs both changed calls on every pass, so each keeps its slot
                    // position.
                    val invalid = composer.changed(onClick) or composer.changed(item)
                    var block = composer.rememberedValue()
                    if (invalid || block == Composer.Empty) {
                        block = A0.B0_2(onClick, 24, item)
                        composer.updateRememberedValue(block)
                    }
                    val onItemClick = block as () -> Unit
                    composer.endReplaceableGroup()
                    Text(
                        label,
                        shaped.clickable(onClick = onItemClick).padding(horizontal = 11.dp, vertical = 5.dp),
                        textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131024
                    )
                }
                return Unit
            }
            1 -> {
                // Selectable text option
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textSize = 11.sp
                    val textColor = if (flag) ColorKt.primary else ColorKt.textMuted
                    val base = Modifier
                    composer.startReplaceableGroup(676017677)
                    val label = subject as String
                    // The remembered click lambda is keyed on the label alone, and target is read
                    // only when the block is rebuilt.
                    val invalid = composer.changed(label)
                    var block = composer.rememberedValue()
                    if (invalid || block == Composer.Empty) {
                        val selectedState = target as MutableState<*>
                        block = OptionClickLambda(1, selectedState, label)
                        composer.updateRememberedValue(block)
                    }
                    val onOptionClick = block as () -> Unit
                    composer.endReplaceableGroup()
                    val modifier = base.clickable(onClick = onOptionClick).padding(horizontal = 11.dp, vertical = 5.dp)
                    Text(
                        subject as String, modifier, textColor, textSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131056
                    )
                }
                return Unit
            }
            2 -> {
                // Bottom navigation bar, shown only when the flag is set
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (flag) {
                    val containerColor = Color.White
                    val route = subject as String
                    val navController = target as NavigationController
                    // The bar content receives the controller and the current route from subject,
                    // and the container color is fixed to white.
                    NavigationBar(
                        null, containerColor, 0L, 0f, null,
                        composableLambda(composer, 162137440, NavigationBarLambda(1, navController, route)),
                        composer, 196656
                    )
                }
                return Unit
            }
            3 -> {
                // Top app bar with title, navigation icon and actions
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val showBack = flag
                    // showBack goes to both the title lambda and the back icon lambda, so one flag
                    // controls both.
                    val title = composableLambda(composer, 987924346, TopBarTitleLambda(5, showBack))
                    val navController = subject as NavigationController
                    val navigationIcon = composableLambda(composer, 1201541432, BackIconLambda(showBack, navController, 3))
                    // Here target must be a ScreenViewModel, and only the actions lambda uses it.
                    val viewModel = target as ScreenViewModel
                    TopAppBar(
                        title, null, navigationIcon,
                        composableLambda(composer, 667184495, ActionsLambda(19, viewModel)),
                        null, null, composer, 3462, 114
                    )
                }
                return Unit
            }
            4 -> {
                // Goal list: loading, error, empty or the list itself
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    val columnModifier = base.fillMaxWidth(1f)
                    // An outer full-width Column wraps every state. Switching between loading,
                    // error, empty and list therefore keeps the same parent node and replaces only
                    // the child group inside it.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(columnModifier)
                    // The applier check is done once, and its result is reused for the nested Box
                    // nodes below, which share this composer.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    skippableUpdate.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // subject must be a GoalListState. The branches test it in the order loading,
                    // error, empty, success.
                    val state = subject as GoalListState
                    val isLoading = state is LoadingState
                    val boxAlignment = Alignment.Center
                    // Each state branch opens its own replaceable group with a distinct key. When
                    // the state changes, the old branch's slots are discarded instead of being
                    // matched against the new branch.
                    if (isLoading) {
                        composer.startReplaceableGroup(188961955)
                        val fullWidth = base.fillMaxWidth(1f)
                        val indicatorSize = 24.dp
                        // 24.dp serves as both the box padding and the spinner size, so the
                        // indicator sits centered with a 24.dp margin on every side.
                        val boxModifier = fullWidth.padding(indicatorSize)
                        composer.startReplaceableGroup(733328855)
                        val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxUpdate = modifierMaterializerOf(boxModifier)
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            composer.updateRememberedValue(boxKeyHash)
                            composer.apply(boxKeyHash, setKeyHash)
                        }
                        boxUpdate.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        CircularProgressIndicator(base.size(indicatorSize), 0L, 0f, 0L, 0, composer, 6, 30)
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // The four group ends and one endNode here match the four group starts and
                        // the node start of the loading branch, closed in reverse order.
                        composer.endReplaceableGroup()
                    } else if (state is ErrorState) {
                        composer.startReplaceableGroup(188962270)
                        // The message is shown as is, with 16.dp padding, in errorText color at
                        // 12.sp. No fallback text replaces an empty message.
                        val message = state.message
                        val textColor = AppColors.errorText
                        val textSize = 12.sp
                        Text(
                            message, base.padding(16.dp), textColor, textSize, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3504, 0, 131056
                        )
                        composer.endReplaceableGroup()
                    } else if (state is EmptyState) {
                        composer.startReplaceableGroup(188962594)
                        val boxModifier = base.fillMaxWidth(1f).padding(24.dp)
                        composer.startReplaceableGroup(733328855)
                        val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxUpdate = modifierMaterializerOf(boxModifier)
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            composer.updateRememberedValue(boxKeyHash)
                            composer.apply(boxKeyHash, setKeyHash)
                        }
                        boxUpdate.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The hint string is fixed and is shown centered inside the padded box in
                        // hintText color at 13.sp.
                        Text(
                            "\u6682\u65e0\u76ee\u6807\uff0c\u8bf7\u65b0\u5efa", null, AppColors.hintText, 13.sp,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0,
                            131058
                        )
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else if (state is SuccessState) {
                        composer.startReplaceableGroup(188962905)
                        // The list is capped at 360.dp tall, so longer goal lists scroll inside
                        // the LazyColumn instead of stretching the column.
                        val listModifier = base.fillMaxWidth(1f).heightIn(max = 360.dp)
                        val spacing = Arrangement.spacedBy(8.dp)
                        composer.startReplaceableGroup(188963174)
                        // The list content is remembered and rebuilt when the state, the selection
                        // flag or the onSelect callback changes. All three changed calls run on
                        // every pass because the results are joined with or.
                        val stateChanged = composer.changed(state)
                        val selected = flag
                        val selectedChanged = stateChanged or composer.changed(selected)
                        val onSelect = target as Function1<*, *>
                        val invalid = selectedChanged or composer.changed(onSelect)
                        var content = composer.rememberedValue()
                        if (invalid || content == Composer.Empty) {
                            content = GoalListItems(state, selected, onSelect)
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as (LazyListScope) -> Unit
                        composer.endReplaceableGroup()
                        // Items are spaced 8.dp apart, and GoalListItems builds them from the
                        // success state, the flag and onSelect.
                        LazyColumn(
                            listModifier, null, null, false, spacing, null, null, false, listContent,
                            composer, 24582, 238
                        )
                        composer.endReplaceableGroup()
                    } else {
                        // Any other GoalListState subtype gets an empty group and shows nothing
                        // inside the column.
                        composer.startReplaceableGroup(188963346)
                        composer.endReplaceableGroup()
                    }
                    // These close the content group, node and layout groups of the outer Column
                    // that was opened before the state branches.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            5 -> {
                // Scroll-by action: launches the scroll and reports it as handled
                val x = (first as Number).toFloat()
                val y = (second as Number).toFloat()
                val isVertical = flag
                val state = target as c0.G0_2
                // The coroutine is built from isVertical, state, y and x in that order. It is
                // launched in the scope held in subject, and the branch returns true without
                // waiting for it to finish.
                val block = c0.B0_2(isVertical, state, y, x, null)
                (subject as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                return true
            }
            6 -> {
                // Scroll-by action on the axis selected by the flag
                val x = (first as Number).toFloat()
                val y = (second as Number).toFloat()
                // Only one axis is used. With flag set, (3f, 5f) gives a delta of 5f; with flag
                // clear, it gives 3f.
                val delta = if (flag) y else x
                val state = target as j0.F_2
                // The launch does not wait, so true is returned while the coroutine may still be
                // pending.
                val block = j0.I_2(state, delta, null)
                (subject as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                return true
            }
            7 -> {
                // Row with icon and an animated text part that shows when expanded
                val composer = first as Composer
                // This branch masks the flags with 3 instead of 0xb. Flags 2 and 6 both give 2 and
                // skip on a skipping composer, while 3 gives 3 and recomposes.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val expanded = flag
                    // Padding and minimum width depend on flag. Expanded uses the W1_2 values;
                    // collapsed uses zero padding and z0.m_2.d as the minimum width.
                    val startPadding = if (expanded) W1_2.a else 0.dp
                    val endPadding = if (expanded) W1_2.c else 0.dp
                    val rowModifier = Modifier
                        .sizeIn(minWidth = if (expanded) W1_2.d else z0.m_2.d)
                        .padding(start = startPadding, end = endPadding)
                    val verticalAlignment = Alignment.CenterVertically
                    val isExpanded = flag
                    // Collapsed content is centered in the row, while expanded content starts at
                    // the start edge and is followed by the animated part.
                    val arrangement = if (isExpanded) Arrangement.Start else Arrangement.Center
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    skippableUpdate.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    (subject as (Composer, Int) -> Unit).invoke(composer, 0)
                    val enter = W1_2.f
                    val exit = W1_2.e
                    val text = target as (Composer, Int) -> Unit
                    // AnimatedVisibility shows target's content while flag is set, using the enter
                    // and exit transitions taken from W1_2. On collapse the content stays in the
                    // row until its exit transition ends.
                    AnimatedVisibility(
                        isExpanded, null, enter, exit, null,
                        composableLambda(composer, 176242764, app.ui.evlato.J_2(2, text)), composer, 1600518
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            else -> {
                // Single-line label in a box, colored by the pair's color when the flag is set
                val composer = first as Composer
                // Every type outside 0 to 7, including negative values, ends up in this branch.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The box fills the available space with a 14.dp horizontal inset and centers
                    // the label inside it.
                    val boxModifier = Modifier.padding(horizontal = 14.dp).fillMaxSize(1f)
                    val alignment = Alignment.Center
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = rememberBoxMeasurePolicy(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(boxModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    skippableUpdate.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val textSize = 12.sp
                    val fontWeight = FontWeight.Medium
                    // When flag is set, subject must be a Pair whose first element is a Color, and
                    // its packed value is passed as the Long color. Otherwise unselectedText is
                    // used.
                    val textColor = if (flag) ((subject as Pair<*, *>).first as Color).value.toLong() else AppColors.unselectedText
                    // maxLines 1 with Ellipsis keeps a long label on one line and ends it with an
                    // ellipsis.
                    Text(
                        target as String, null, textColor, textSize, null, fontWeight, null, 0L, null, null, 0L,
                        TextOverflow.Ellipsis, false, 1, 0, null, null, composer, 199680, 3120, 120786
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
        }
    }
}
