// SalesPageLambda's kind 5, the call log's body (the stats header, the call-type bar, then under the pull-refresh box its
// load, error, empty or list state), moved here unchanged so that it builds while the merge's other kinds wait for theirs
// (the kind calls it). The fields it read are the parameters of the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.runtime.ComposeCompilerApi::class)
package app.dashboard2

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import app.ui.community.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calllist.CallListContent
import app.calls.AlertIcons
import app.calls.CallHeaders
import app.calls.CallIcons
import app.content.ContentLambda
import app.layout.GroupOutlines
import app.nav.NavigationController
import app.runtime.ComposerOutlines
import app.spacing.SpacerOutlines
import app.surveyor.ui.CallListAction
import app.surveyor.ui.CallListComposables
import app.theme.CallColors
import calls.CallListUiState
import calls.CallListViewModel
import calls.errorMessage
import app.spacing.SpacerOutlines as SpacingOutlines

/** The call log's body in the page's padding [o], composed by [o1] with the change flags [o2]; the rest are the kind's fields. */
fun renderCallList(o: Any?, o1: Any?, o2: Any?, state: Any?, extra: Any?, host: Any?, model: Any?, aux: Any?, target: Any?): Any? {
    // Each untyped argument is cast to the type the body needs. Only the padding takes part in the
    // skip check below; the others are read while composing.
    val padding = o as PaddingValues
    val composer = o1 as Composer
    val changed = (o2 as Number).toInt()
    // If the caller's flags carry no bits for the padding (the masked value is zero), the composer
    // decides: it adds 4 when the padding differs from the value recorded in the last composition
    // and 2 when it is equal. Bits the caller already set are kept unchanged.
    val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
    // The body is skipped only when the masked flags equal 18 and the composer allows skipping.
    // The layout from the previous pass then stays in place, and any other combination recomposes
    // everything below.
    if ((dirty and 0x5b) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = Modifier
        // One fillMaxSize modifier is shared. The page column adds the padding, the refresh box
        // adds pullRefresh, the empty view adds a vertical scroll, and the loading, error and list
        // views use it unchanged.
        val fillMaxSize = Modifier.fillMaxSize()
        val columnModifier = fillMaxSize.padding(padding)
        // Opens the page column: a replaceable group, a top-to-bottom, start-aligned measure
        // policy, then a layout node. Every node below goes through the same steps, and each one
        // must be closed by matching end calls in reverse order, or the groups no longer balance.
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val columnMaterializer = modifierMaterializerOf(columnModifier)
        // Checked once here and reused before each node opened below, all of which come from the
        // same composer.
        val validApplier = composer.applier is Applier<*>
        if (!validApplier) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A node is created only the first time this position is composed. On recomposition the
        // existing node is reused, and only its properties are updated.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set writes to the node on insert, or when the value differs from the one
        // recorded, so an unchanged policy or set of locals costs nothing on recomposition.
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered one, which
        // leaves an unchanged position untouched.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            ComposerOutlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        ComposerOutlines.startContent(0, columnMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        // The call state is read through value at each use, not once. Each branch therefore tests
        // the state's current value, and the reads make this composition rerun when that value
        // changes.
        val uiStateHolder = state as State<*>
        // The stats header and the colored Surface sit above the refreshing box. They
        // stay fixed and are outside the pullRefresh area.
        CallHeaders.CallStatsHeader(uiStateHolder.value as CallListUiState, composer, 8)
        val headerColor = CallColors.Background
        // The same holder, now typed as MutableState, is what the header's content and the list
        // content receive.
        val uiState = uiStateHolder as MutableState<*>
        val viewModel = model as CallListViewModel
        // ContentLambda kind 21, wrapped under a fixed key, draws the Surface's content from the
        // call state and the view model. Only the background color is chosen here.
        Surface(
            null, null, headerColor, 0L, 0.0f, 0.0f, null,
            composableLambda(composer, 1814522364, ContentLambda(uiState, 21, viewModel)),
            composer, 12583296, 123
        )
        // The pull state is owned by the caller. This body only attaches it to the box and passes
        // it to the indicator, while whether the spinner shows comes from the call state's
        // isRefreshing.
        val refreshState = host as PullRefreshState
        // Only the area below the header reacts to the pull gesture.
        val boxModifier = fillMaxSize.pullRefresh(refreshState)
        composer.startReplaceableGroup(733328855)
        // Children of the refresh box stack from the top start. The indicator sets its own
        // TopCenter alignment instead.
        val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterializer = modifierMaterializerOf(boxModifier)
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
        // Used only to reach align for the indicator at the end of the box.
        val boxScope = BoxScopeInstance
        // The order of checks is loading first, then an error message, then an empty
        // list, then the list itself. While loading, a stale error or list is never
        // shown.
        if ((uiStateHolder.value as CallListUiState).isLoading) {
            // Each state view sits in a replaceable group with its own key. Moving between
            // loading, error, empty and list therefore discards the old view's nodes and builds
            // the new one, rather than reusing them.
            composer.startReplaceableGroup(595942224)
            val center = Alignment.Center
            composer.startReplaceableGroup(733328855)
            // The loading box centers its only child, the spinner, in the full area below the
            // header.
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
            // Closes the loading box's node and groups; the next line closes the branch's own
            // group.
            GroupOutlines.endGroups(composer, false, true, false, false)
            composer.endReplaceableGroup()
        } else {
            val errorMessage = (uiStateHolder.value as CallListUiState).errorMessage
            val centerHorizontally = Alignment.CenterHorizontally
            // The error branch is taken on any non-null message, even when calls are
            // also present.
            if (errorMessage != null) {
                composer.startReplaceableGroup(595942466)
                val centerArrangement = Arrangement.Center
                composer.startReplaceableGroup(-483455358)
                // The error column centers its icon, message and retry button both vertically and
                // horizontally.
                val errorPolicy = columnMeasurePolicy(centerArrangement, centerHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val errorKeyHash = composer.compoundKeyHash
                val errorLocals = composer.currentCompositionLocalMap
                val errorMaterializer = modifierMaterializerOf(fillMaxSize)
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
                errorMaterializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val errorIcon = AlertIcons.callError()
                val iconTint = CallColors.ErrorColor
                // Fixed sizes down the column: a 64 dp icon, 16 dp of space, the message, 8 dp,
                // then the button, which is 88 dp of fixed height besides the text and button.
                Icon(errorIcon, null, modifier.size(64.dp), iconTint, composer, 3504, 0)
                SpacerOutlines.spacer(composer, modifier.height(16.dp))
                // The non-null check was made just above on the same state within this
                // composition, so the assertion matches that branch's condition.
                val message = (uiStateHolder.value as CallListUiState).errorMessage!!
                val textColor = CallColors.TextPrimary
                Text(
                    message, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 384, 0, 131066
                )
                SpacerOutlines.spacer(composer, modifier.height(8.dp))
                // A tap runs CallListAction kind 0 on the view model. The button's label comes
                // from CallListComposables.retryContent.
                Button(
                    CallListAction(viewModel, 0), null, false, null, null, null, null, null, null,
                    CallListComposables.retryContent, composer, 805306368, 510
                )
                // Closes the error column's node and groups, then the branch group.
                GroupOutlines.endGroups(composer, false, true, false, false)
                composer.endReplaceableGroup()
            } else if ((uiStateHolder.value as CallListUiState).calls.isEmpty()) {
                composer.startReplaceableGroup(595943202)
                val centerArrangement = Arrangement.Center
                composer.startReplaceableGroup(-483455358)
                val emptyPolicy = columnMeasurePolicy(centerArrangement, centerHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val emptyKeyHash = composer.compoundKeyHash
                val emptyLocals = composer.currentCompositionLocalMap
                // The vertical scroll lets this short view take part in nested scrolling, which is
                // how pullRefresh on the box above receives the drag. The loading and error views
                // have no scroll, so a pull over them does not reach it.
                val emptyMaterializer = modifierMaterializerOf(fillMaxSize.verticalScroll(rememberScrollState(0, 1, composer)))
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
                val emptyIcon = CallIcons.emptyCalls()
                val iconTint = CallColors.IconGray
                Icon(emptyIcon, null, modifier.size(64.dp), iconTint, composer, 3504, 0)
                SpacerOutlines.spacer(composer, modifier.height(16.dp))
                // The main line is 16 sp in the primary text color. The hint below it uses the
                // secondary color and the size returned by the spacer call.
                Text(
                    "\u6682\u65e0\u901a\u8bdd\u8bb0\u5f55", null, CallColors.TextPrimary, 16.sp, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                )
                // This adds the 4.dp gap before the hint line and yields the font size
                // used for the hint text.
                val hintSize = SpacingOutlines.spacerThenFontSize(modifier, 4, composer, 12)
                Text(
                    "\u70b9\u51fb\u5e95\u90e8\u6309\u94ae\u5f00\u59cb\u5916\u547c", null,
                    CallColors.TextSecondary, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3462, 0, 131058
                )
                GroupOutlines.endGroups(composer, false, true, false, false)
                composer.endReplaceableGroup()
            } else {
                // This branch opens no layout node of its own, because LazyColumn creates its own.
                // Only the branch group is closed after it.
                composer.startReplaceableGroup(595943929)
                val horizontal = 16.dp
                val vertical = 12.dp
                // With 12 dp vertical padding and 12 dp spacing, the gap above the first row,
                // between rows and below the last row is 12 dp each, and rows are inset 16 dp at
                // the sides.
                val contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)
                val arrangement = Arrangement.spacedBy(vertical)
                val navController = target as NavigationController
                val context = extra as Context
                // CallListContent kind 6 builds the rows from the same call state, with the
                // navigator and context passed along.
                val listContent = CallListContent(uiState, navController, context, 6)
                // The caller owns the LazyListState passed in through `aux`, so the
                // scroll position survives recomposition and a switch away to the
                // loading or error views.
                LazyColumn(
                    fillMaxSize, aux as LazyListState, contentPadding, false, arrangement, null, null,
                    false, listContent, composer, 24966, 232
                )
                composer.endReplaceableGroup()
            }
        }
        // The indicator is placed after the content inside the same box, so it is
        // drawn above whichever state view is showing.
        PullRefreshIndicator(
            (uiStateHolder.value as CallListUiState).isRefreshing, refreshState,
            with(boxScope) { modifier.align(Alignment.TopCenter) }, 0L, 0L, false, composer, 64, 56
        )
        GroupOutlines.endGroups(composer, false, true, false, false)
        // The first close ends the refreshing box and the second ends the page column.
        // They balance the two nodes opened in this branch.
        GroupOutlines.endGroups(composer, false, true, false, false)
    }
    // Both the skipped and the composed path end here and return Unit, because the result type is
    // Any?.
    return Unit
}
