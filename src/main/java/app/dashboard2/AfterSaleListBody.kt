// SalesPageLambda's kind 3, the after-sale list's body (the status chips, then under the pull-refresh box its load, error,
// empty or list state), moved here unchanged so that it builds while the merge's other kinds wait for theirs (the kind calls
// it). The fields it read are the parameters of the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.runtime.ComposeCompilerApi::class)
package app.dashboard2

import android.support.v4.media.session.OrderIcons
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import app.ui.community.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.AfterSaleComposables
import app.aftersale.AfterSaleViewModel
import app.aftersale.RetryAction
import app.calls.ErrorIcons
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.common.LoadingResult
import app.common.UiResult
import app.filters.ChipRowLambda
import app.layout.GroupOutlines
import app.lists.ItemListLambda
import app.nav.NavigationController
import app.runtime.ComposerOutlines
import app.spacing.SpacerOutlines

/** The after-sale list's body in the page's padding [o], composed by [o1] with the change flags [o2]; the rest are the kind's fields. */
fun renderAfterSaleList(o: Any?, o1: Any?, o2: Any?, state: Any?, extra: Any?, host: Any?, model: Any?, aux: Any?, target: Any?): Any? {
        val padding = o as PaddingValues
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // The same padding comparison and skip test as in kind 2. Only a padding change or
        // the caller's flags make this page recompose.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            val refreshState = host as PullRefreshState
            // The refreshing box is nested inside this column, but pullRefresh sits on the
            // outer column. A pull started over the chip row also triggers a refresh.
            val columnModifier = fillMaxSize.padding(padding).pullRefresh(refreshState)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val columnMaterializer = modifierMaterializerOf(columnModifier)
            val validApplier = composer.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposerOutlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposerOutlines.startContent(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val fullWidth = modifier.fillMaxWidth(1.0f)
            val listPadding = 12.dp
            val chipSpacing = 8.dp
            // The chip row uses 12.dp side padding, which matches the list below, and 8.dp
            // vertical padding. The same 8.dp is the spacing between chips.
            val chipRowModifier = fullWidth.padding(horizontal = listPadding, vertical = chipSpacing)
            val chipArrangement = Arrangement.spacedBy(chipSpacing)
            val filterState = state as MutableState<*>
            val viewModel = model as AfterSaleViewModel
            LazyRow(
                chipRowModifier, null, null, false, chipArrangement, null, null, false,
                ChipRowLambda(filterState, 26, viewModel), composer, 24582, 238
            )
            // The result area is a box so the refresh indicator can overlay it at the top
            // center.
            composer.startReplaceableGroup(733328855)
            val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterializer = modifierMaterializerOf(fillMaxSize)
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposerOutlines.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposerOutlines.startContent(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            val boxScope = BoxScopeInstance
            val value = (extra as State<*>).value as UiResult?
            if (value is LoadingResult) {
                composer.startReplaceableGroup(1935586858)
                val center = Alignment.Center
                composer.startReplaceableGroup(733328855)
                val loadingPolicy = rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val loadingKeyHash = composer.compoundKeyHash
                val loadingLocals = composer.currentCompositionLocalMap
                val loadingMaterializer = modifierMaterializerOf(fillMaxSize)
                if (!validApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(loadingPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(loadingLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != loadingKeyHash) {
                    ComposerOutlines.applyKeyHash(loadingKeyHash, composer, loadingKeyHash, setKeyHash)
                }
                ComposerOutlines.startContent(0, loadingMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                GroupOutlines.endGroups(composer, false, true, false, false)
                composer.endReplaceableGroup()
            } else {
                val isError = value is ErrorResult
                val centerHorizontally = Alignment.CenterHorizontally
                if (isError) {
                    composer.startReplaceableGroup(1935587095)
                    // verticalScroll makes the error view scrollable, so a pull on it
                    // reaches the pullRefresh modifier above through nested scrolling.
                    val errorModifier = fillMaxSize.verticalScroll(rememberScrollState(0, 1, composer))
                    val centerArrangement = Arrangement.Center
                    composer.startReplaceableGroup(-483455358)
                    val errorPolicy = columnMeasurePolicy(centerArrangement, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val errorKeyHash = composer.compoundKeyHash
                    val errorLocals = composer.currentCompositionLocalMap
                    val errorMaterializer = modifierMaterializerOf(errorModifier)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(errorPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(errorLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != errorKeyHash) {
                        ComposerOutlines.applyKeyHash(errorKeyHash, composer, errorKeyHash, setKeyHash)
                    }
                    // Here the materializer is invoked directly and group 2058660585 is
                    // opened by hand, not through startContent. The endGroups call below
                    // still has to close both.
                    errorMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val errorIcon = ErrorIcons.errorState()
                    val colorSchemeLocal = LocalColorScheme
                    // The icon and the message both take the error color from the current
                    // Material color scheme, so they follow theme changes.
                    val iconTint = composer.consume(colorSchemeLocal).error
                    Icon(errorIcon, null, modifier.size(64.dp), iconTint, composer, 432, 0)
                    SpacerOutlines.spacer(composer, modifier.height(16.dp))
                    val message = (value as ErrorResult).message
                    val messageColor = composer.consume(colorSchemeLocal).error
                    Text(
                        message, null, messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131066
                    )
                    SpacerOutlines.spacer(composer, modifier.height(chipSpacing))
                    Button(
                        RetryAction(viewModel, 0), null, false, null, null, null, null, null, null,
                        AfterSaleComposables.retryContent, composer, 805306368, 510
                    )
                    GroupOutlines.endGroups(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                } else if (value is EmptyResult) {
                    composer.startReplaceableGroup(1935587913)
                    // As in the error view, verticalScroll lets a pull on the empty view reach
                    // the pullRefresh modifier above through nested scrolling.
                    val emptyModifier = fillMaxSize.verticalScroll(rememberScrollState(0, 1, composer))
                    val centerArrangement = Arrangement.Center
                    composer.startReplaceableGroup(-483455358)
                    val emptyPolicy = columnMeasurePolicy(centerArrangement, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val emptyKeyHash = composer.compoundKeyHash
                    val emptyLocals = composer.currentCompositionLocalMap
                    val emptyMaterializer = modifierMaterializerOf(emptyModifier)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(emptyPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(emptyLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != emptyKeyHash) {
                        ComposerOutlines.applyKeyHash(emptyKeyHash, composer, emptyKeyHash, setKeyHash)
                    }
                    emptyMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val emptyIcon = OrderIcons.emptyOrders()
                    val iconTint = Color.LightGray
                    Icon(emptyIcon, null, modifier.size(64.dp), iconTint, composer, 3504, 0)
                    SpacerOutlines.spacer(composer, modifier.height(16.dp))
                    val textColor = Color.Gray
                    val textSize = 16.sp
                    Text(
                        "\u6682\u65e0\u552e\u540e\u5de5\u5355", null, textColor, textSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                    GroupOutlines.endGroups(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                } else if (value is SuccessResult) {
                    composer.startReplaceableGroup(1935588526)
                    // A SuccessResult here is assumed to carry a List. Any other data type
                    // fails this cast during composition.
                    val items = value.data as List<*>
                    val listModifier = fillMaxSize.padding(horizontal = listPadding)
                    val navController = target as NavigationController
                    LazyColumn(
                        listModifier, null, null, false, null, null, null, false,
                        ItemListLambda(items, navController, 1), composer, 6, 254
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1935588976)
                    composer.endReplaceableGroup()
                }
            }
            // The spinner visibility comes from the separate refreshing flag and not from
            // the result. A refresh can run while the previous list or error stays on
            // screen.
            val refreshing = (aux as MutableState<*>).value as Boolean
            val indicatorModifier = with(boxScope) { modifier.align(Alignment.TopCenter) }
            PullRefreshIndicator(refreshing, refreshState, indicatorModifier, 0L, 0L, false, composer, 64, 56)
            // Two closes are needed: first the result box, then the outer column opened at
            // the top of this branch.
            GroupOutlines.endGroups(composer, false, true, false, false)
            GroupOutlines.endGroups(composer, false, true, false, false)
        }
        return Unit
}
