/*
 * Top-level UI helpers: a screen composable that resolves its ViewModel from the current
 * ViewModelStoreOwner, loads on first composition and wires pull-to-refresh to the loading flag; a
 * clickable card for one list entry; a parser that pulls a "message" field out of an error body;
 * level-gated wrappers over android.util.Log; and four vector icons. Each icon getter builds its
 * ImageVector on the first call, stores it in a private top-level field and returns that same
 * instance afterwards. All log wrappers share the `isLoggable` check, so changing `logLevel` at
 * runtime affects every one of them.
 */
package app.ui.callanalysis

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.callrecord.ChartComposables
import app.dashboard2.WrappedAction0
import app.nav.NavigationController
import evlato.EvlaToViewModel
import evlato.ViewModelAction
import evlato.loadLogs
import com.brisatra.app.data.remote.api.EvlaToDto
import json.JsonObject
import json.getString
import network.ErrorBody

/**
 * Each icon cache starts null and is filled by its getter's first call; nothing in this file
 * resets it.
 */
private var sendIcon: ImageVector? = null
private var peopleIcon: ImageVector? = null
private var locationOnIcon: ImageVector? = null
private var straightenIcon: ImageVector? = null
/**
 * Threshold in android.util.Log priority numbers; the default 3 equals Log.DEBUG, so debug,
 * warning and error calls all pass without consulting the per-tag setting.
 */
var logLevel = 3

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showEvlaToScreen(
    navController: NavigationController,
    viewModel: EvlaToViewModel? = null
) {
    // Fails with the given message when no owner is in the composition, for example in a preview
    // without one.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val vm = ChartComposables.creationExtras(owner)
    // Owners that provide default creation extras have them passed along; any other owner gets
    // CreationExtras.Empty.
    val defaultFactory = if (owner is HasDefaultViewModelProviderFactory) {
        (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val viewModelInstance = ReportDetailsUi.createViewModel(EvlaToViewModel::class.java, owner, vm, defaultFactory)
    // A ViewModel is still requested from the owner even when one is passed in, but the passed-in
    // one is the one used from here on.
    val viewModel = viewModel ?: viewModelInstance as EvlaToViewModel
    // Collecting these three flows recomposes the screen whenever state, total or the loading flag
    // changes.
    val state = viewModel.state.collectAsState()
    val total = viewModel.total.collectAsState()
    val isLoading = viewModel.loading.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on Unit, so `loadLogs` runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadLogs()
    }
    // The refresh indicator shows exactly while the ViewModel reports loading.
    val pullRefreshState: PullRefreshState = rememberPullRefreshState(
        refreshing = isLoading.value,
        onRefresh = ViewModelAction(viewModel, 1)
    )
    Scaffold(
        topBar = FeedbackScreenContent(navController, 12),
        content = ContentLambda(pullRefreshState, state, viewModel, listState, total, navController, isLoading, 3)
    )
}

@Composable
fun showEvlaToItem(evlaToDto: EvlaToDto, viewActions: ViewActions) {
    val paddingModifier = Modifier
        .fillMaxWidth(1.0F)
        .padding(horizontal = 12.dp, vertical = 4.dp)
    // Keyed on `viewActions`, so the wrapped click action is rebuilt only when a different actions
    // object is passed.
    val onClickAction = remember(viewActions) { WrappedAction0(viewActions, 24) }
    // Full width with 12dp horizontal and 4dp vertical padding; the padding is applied before
    // `clickable`, so the touch area excludes it.
    Card(
        modifier = paddingModifier.clickable(onClick = { onClickAction() }),
        shape = RoundedCornerShape(12.dp),
        content = EvlaToComposeLambda(1, evlaToDto)
    )
}

/**
 * Returns "" when the body is null, when `string()` yields null, when reading or JSON parsing
 * throws, and falls back to "" when the object has no "message".
 */
fun extractErrorMessage(errorBody: ErrorBody?): String {
    return try {
        errorBody?.string()?.let { JsonObject(it).getString("message", "") } ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Debug is priority 3; with the default `logLevel` of 3 this always logs.
 */
fun logDebug(tag: String, message: String) {
    if (isLoggable(3, tag)) {
        Log.d(tag, message)
    }
}

/**
 * Error is priority 6, so it passes for any `logLevel` up to 6.
 */
fun logError(tag: String, message: String) {
    if (isLoggable(6, tag)) {
        Log.e(tag, message)
    }
}

/**
 * Same gate as `logError`, but the throwable's stack trace is passed to Log.e.
 */
fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
    if (isLoggable(6, tag)) {
        Log.e(tag, message, throwable)
    }
}

/**
 * Map pin in a 24-unit viewport; the outer teardrop runs from the top at (12,2) to the point at
 * (12,22), and the inner outline reaches (12,4) at the top and about (12,18.88) at the bottom.
 */
fun getLocationOnIcon(): ImageVector {
    val cachedIcon = locationOnIcon
    if (cachedIcon != null) {
        return checkNotNull(cachedIcon)
    }
    val builder = ImageVector.Builder(
        name = "Outlined.LocationOn",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val brush = SolidColor(Color.Black)
    val paint = pathMoveTo(12.0f, 2.0f)
    paint.curveTo(8.13f, 2.0f, 5.0f, 5.13f, 5.0f, 9.0f)
    paint.curveToRelative(0.0f, 5.25f, 7.0f, 13.0f, 7.0f, 13.0f)
    paint.reflectiveCurveToRelative(7.0f, -7.75f, 7.0f, -13.0f)
    paint.curveToRelative(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f)
    paint.close()
    // The inner outline is traced in the opposite direction to the outer one, so under NonZero
    // filling it becomes a hole and leaves only a ring.
    paint.moveTo(7.0f, 9.0f)
    paint.curveToRelative(0.0f, -2.76f, 2.24f, -5.0f, 5.0f, -5.0f)
    paint.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
    paint.curveToRelative(0.0f, 2.88f, -2.88f, 7.19f, -5.0f, 9.88f)
    paint.curveTo(9.92f, 16.21f, 7.0f, 11.85f, 7.0f, 9.0f)
    paint.close()
    builder.addPath(pathData = paint.nodes, pathFillType = PathFillType.NonZero, fill = brush)
    val brush2 = SolidColor(Color.Black)
    val pathNodes = ArrayList<PathNode>(32)
    // The dot is a circle of radius 2.5 centred at (12,9): move to (9.5,9), arc 5 units right to
    // (14.5,9), then arc back.
    pathNodes.add(PathNode.MoveTo(12.0f, 9.0f))
    pathNodes.add(PathNode.RelativeMoveTo(-2.5f, 0.0f))
    pathNodes.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f))
    pathNodes.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, -5.0f, 0.0f))
    builder.addPath(pathData = pathNodes, pathFillType = PathFillType.NonZero, fill = brush2)
    val icon = builder.build()
    locationOnIcon = icon
    return checkNotNull(icon)
}

/**
 * Two figures: heads of radius about 3 centred at (16,8) and (8,8), with bodies between y 13 and
 * 19.
 */
fun getPeopleIcon(): ImageVector {
    val cachedIcon = peopleIcon
    if (cachedIcon != null) {
        return checkNotNull(cachedIcon)
    }
    val builder = ImageVector.Builder(
        name = "Filled.People",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val brush = SolidColor(Color.Black)
    val paint = pathMoveTo(16.0f, 11.0f)
    paint.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
    paint.reflectiveCurveTo(17.66f, 5.0f, 16.0f, 5.0f)
    paint.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
    paint.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
    paint.close()
    paint.moveTo(8.0f, 11.0f)
    paint.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
    paint.reflectiveCurveTo(9.66f, 5.0f, 8.0f, 5.0f)
    paint.curveTo(6.34f, 5.0f, 5.0f, 6.34f, 5.0f, 8.0f)
    paint.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
    paint.close()
    // The left body spans x 1 to 15 along the base at y 19; the right one, drawn next, spans x 17
    // to 23.
    paint.moveTo(8.0f, 13.0f)
    paint.curveToRelative(-2.33f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f)
    paint.lineTo(1.0f, 19.0f)
    paint.horizontalLineToRelative(14.0f)
    paint.verticalLineToRelative(-2.5f)
    paint.curveToRelative(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f)
    paint.close()
    paint.moveTo(16.0f, 13.0f)
    paint.curveToRelative(-0.29f, 0.0f, -0.62f, 0.02f, -0.97f, 0.05f)
    paint.curveToRelative(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f)
    paint.lineTo(17.0f, 19.0f)
    paint.horizontalLineToRelative(6.0f)
    paint.verticalLineToRelative(-2.5f)
    paint.curveToRelative(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f)
    paint.close()
    builder.addPath(pathData = paint.nodes, pathFillType = PathFillType.NonZero, fill = brush)
    val icon = builder.build()
    peopleIcon = icon
    return checkNotNull(icon)
}

/**
 * Arrow with its tip at (23,12); the relative lines step from (2,10) to (17,12) and then to (2,14)
 * to form the notch at the tail.
 */
fun getSendIcon(): ImageVector {
    val cachedIcon = sendIcon
    if (cachedIcon != null) {
        return checkNotNull(cachedIcon)
    }
    val builder = ImageVector.Builder(
        name = "Filled.Send",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val brush = SolidColor(Color.Black)
    val pathNodes = ArrayList<PathNode>(32)
    pathNodes.add(PathNode.MoveTo(2.01f, 21.0f))
    pathNodes.add(PathNode.LineTo(23.0f, 12.0f))
    pathNodes.add(PathNode.LineTo(2.01f, 3.0f))
    pathNodes.add(PathNode.LineTo(2.0f, 10.0f))
    pathNodes.add(PathNode.RelativeLineTo(15.0f, 2.0f))
    pathNodes.add(PathNode.RelativeLineTo(-15.0f, 2.0f))
    pathNodes.add(PathNode.Close)
    builder.addPath(pathData = pathNodes, pathFillType = PathFillType.NonZero, fill = brush)
    val icon = builder.build()
    sendIcon = icon
    return checkNotNull(icon)
}

/**
 * Ruler shape: the outer outline is a rounded rectangle from x 1 to 23 and y 6 to 18, as the
 * corner curves and `lineTo(23, 8)` trace it.
 */
fun getStraightenIcon(): ImageVector {
    val cachedIcon = straightenIcon
    if (cachedIcon != null) {
        return checkNotNull(cachedIcon)
    }
    val builder = ImageVector.Builder(
        name = "Outlined.Straighten",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val brush = SolidColor(Color.Black)
    val paint = pathMoveLineTo(21.0f, 6.0f, 3.0f, 6.0f)
    paint.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    paint.verticalLineToRelative(8.0f)
    paint.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    paint.horizontalLineToRelative(18.0f)
    paint.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    paint.lineTo(23.0f, 8.0f)
    paint.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    fillPath(paint, 21.0f, 16.0f, 3.0f, 16.0f)
    // The inner top edge at y 8 dips to y 12 over each 2-unit span (x 5 to 7, 9 to 11, 13 to 15
    // and 17 to 19), giving four tick marks 4 units long before the edge closes down to (21,16).
    paint.lineTo(3.0f, 8.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.verticalLineToRelative(4.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.lineTo(7.0f, 8.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.verticalLineToRelative(4.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.lineTo(11.0f, 8.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.verticalLineToRelative(4.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.lineTo(15.0f, 8.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.verticalLineToRelative(4.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.lineTo(19.0f, 8.0f)
    paint.horizontalLineToRelative(2.0f)
    paint.verticalLineToRelative(8.0f)
    paint.close()
    builder.addPath(pathData = paint.nodes, pathFillType = PathFillType.NonZero, fill = brush)
    val icon = builder.build()
    straightenIcon = icon
    return checkNotNull(icon)
}

// Levels at or above logLevel always log; lower levels only when enabled for the tag.
fun isLoggable(level: Int, tag: String): Boolean {
    // Example: with `logLevel` set to 5, a debug call gives 5 <= 3 false, so it logs only when
    // Log.isLoggable(tag, 3) is true for that tag.
    return logLevel <= level || Log.isLoggable(tag, level)
}

/**
 * Warning is priority 5; it passes the threshold whenever `logLevel` is 5 or lower.
 */
fun logWarning(tag: String, message: String) {
    if (isLoggable(5, tag)) {
        Log.w(tag, message)
    }
}

/**
 * Same gate as `logWarning`, with the throwable handed to Log.w.
 */
fun logWarningWithThrowable(tag: String, message: String, throwable: Throwable) {
    if (isLoggable(5, tag)) {
        Log.w(tag, message, throwable)
    }
}
