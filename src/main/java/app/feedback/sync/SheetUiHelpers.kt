/*
 * Gathers free-standing helpers and an abstract base class whose companion re-exports several of
 * them under one class name. The Android compatibility helpers branch on Build.VERSION.SDK_INT to
 * read TypedArray resources, drive EdgeEffect pulls, attach surrounding text to EditorInfo and
 * route unhandled key events on older platforms. The Compose functions build the work-order sheet
 * (showWorkerSheet) out of small cards, label rows and thumbnail strips. showInstallScreen owns
 * the view models, toasts, full-screen forms and upload dialogs around that sheet, and
 * showMainScreen builds finance tabs that depend on the user's role. Several lazy singletons use
 * double-checked locking, icon builders cache their ImageVector in top-level vars, and the rest
 * are stateless formatters and index checks.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.feedback.sync

import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.ExceptionReportScreen
import usage.UsageComponents
import A0.m
import G3.m
import L3.L
import L3.b0
import C0.a
import C0.c
import C0.k
import K6.a
import Q1.b
import S6.g
import T3.B0
import T3.E
import a0.x
import android.support.v4.media.session.F
import j0.a
import j0.getKey
import t0.H
import t0.f
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EdgeEffect
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Notes
import androidx.compose.material.icons.filled.Window
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.lambda.FinanceHomeScreenRestart
import app.lambda.ScreenBodyCalls
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.WorkRequest

import app.aftersale.ui.ColorTokens
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.busyState
import app.aftersale.ui.load
import app.aftersale.ui.message
import app.aftersale.ui.WorkerSheetViewModel
import shared.phaseLabels
import shared.phaseProgressText
import app.callrecord.CallInfo
import app.camera.ImageRef
import app.camera.PickerScreens
import app.location.DateUtils
import app.common.RolePolicy
import app.di.ImageCacheProvider
import app.finance.FinanceColors
import app.finance.FinanceHomeViewModel
import app.finance.FinanceTab
import app.finance.TabIcons
import app.ui.sales.renderBadge

import coil.compose.rememberAsyncImagePainter

import com.brisatra.app.McrmApplication
import com.brisatra.app.R
import com.brisatra.app.data.remote.api.WorkerSheetDto
import com.brisatra.app.data.remote.api.WorkerSheetHoleDto

import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

var flag: Boolean = false

var cachedMethod: Method? = null

/**
 * Set by AccountBalanceIcon on its first call and returned as-is on every later call, so the
 * vector is built only once.
 */
var accountBalanceCache: ImageVector? = null

var secondIconCache: ImageVector? = null

var thirdIconCache: ImageVector? = null

// dispatchUnhandledKeyEvent
fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
    // Stays false on API 28 and above. On older versions it becomes true only when a captured
    // target reference exists for the event's key code.
    var handled = false
    // From API 28 on, this function does nothing and reports false.
    if (Build.VERSION.SDK_INT < 28) {
        // One manager per view, kept as a view tag and created on the first event that reaches
        // this view.
        var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as b2.Q_2?
        if (manager == null) {
            manager = b2.Q_2()
            manager.a = null
            manager.b = null
            manager.c = null
            view.setTag(R.id.tag_unhandled_key_event_manager, manager)
        }
        // Compares by identity (!==), so the same KeyEvent object arriving a second time is
        // skipped and processed only once. A new event with equal contents still counts as new.
        val lastEvent = manager.c
        if (lastEvent == null || lastEvent.get() !== event) {
            // Holding the event through a WeakReference keeps the manager from keeping the event
            // alive after dispatch.
            manager.c = WeakReference(event)
            if (manager.b == null) {
                manager.b = SparseArray()
            }
            val capturedKeys = manager.b
            var target: WeakReference<*>? = null
            // On key up, the captured entry is removed after it is read, so a down/up pair uses a
            // capture once. For any other action the entry stays in place for later events.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    target = capturedKeys.valueAt(index) as WeakReference<*>?
                    capturedKeys.removeAt(index)
                }
            }
            // Plain lookup used for non-up actions, and for an up event whose key had no entry.
            if (target == null) {
                target = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (target != null) {
                val listenerView = target.get() as View?
                if (listenerView != null && b2.D_2.b(listenerView)) {
                    val liveListeners = listenerView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (liveListeners != null) {
                        val last = liveListeners.size - 1
                        if (last >= 0) {
                            // No listener type is ever registered, so reaching one fails
                            a0.c_2.x(liveListeners[last])
                            throw NullPointerException()
                        }
                    }
                }
                // Reported as handled whenever a target reference was found, even when its view
                // has been collected or fails the check above.
                handled = true
            }
        }
    }
    return handled
}

// dropFtsSyncTriggers
fun dropFtsSyncTriggers(db: L3.c_2) {
    // Names are collected first and the cursor is closed by use before any DROP runs, so no
    // statement modifies sqlite_master while it is still being read.
    val triggers = ArrayList<String>()
    db.b0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        while (cursor.moveToNext()) {
            triggers.add(cursor.getString(0))
        }
    }
    for (trigger in triggers) {
        // Case-sensitive prefix match. Triggers without this prefix are left in place.
        if (trigger.startsWith("room_fts_content_sync_", false)) {
            // IF EXISTS keeps a trigger that is already gone from making the statement fail.
            db.L("DROP TRIGGER IF EXISTS $trigger")
        }
    }
}

/**
 * Identity covers null == null (true). A null first argument with a non-null second one fails both
 * tests and returns false; otherwise equals decides.
 */
fun objectsEqual(first: Any?, second: Any?): Boolean {
    return first === second || first != null && first == second
}

fun equalsInt(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Builds the 24×24 vector from five filled paths on the first call. Three 3×7 columns start at x
 * 4, 10.5 and 17 from y 10, and a base bar runs from (2,19) to (22,22). The roof goes from the
 * apex (12,1) down to (2,6), then (2,8), (22,8) and (22,6), and closes back to the apex.
 */
fun AccountBalanceIcon(): ImageVector {
    accountBalanceCache?.let { return it }
    return ImageVector.Builder(
        name = "Filled.AccountBalance",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(4.0f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(10.5f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(2.0f, 19.0f)
            horizontalLineToRelative(20.0f)
            verticalLineToRelative(3.0f)
            horizontalLineToRelative(-20.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(17.0f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(12.0f, 1.0f)
            lineToRelative(-10.0f, 5.0f)
            lineToRelative(0.0f, 2.0f)
            lineToRelative(20.0f, 0.0f)
            lineToRelative(0.0f, -2.0f)
            close()
        }
    }.build().also { accountBalanceCache = it }
}

// getColorStateList
fun getColorStateList(context: Context, a: TypedArray, index: Int): ColorStateList? {
    // A nonzero resource id is resolved first through Q1.g_2.b. An inline colour has no reference,
    // so getResourceId returns the 0 default and the TypedArray's own getColorStateList reads it;
    // that fallback also runs when the resolver returns null.
    if (a.hasValue(index)) {
        val resourceId: Int = a.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = Q1.g_2.b(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return a.getColorStateList(index)
}

/** 当前组合中的图片加载器；未提供时使用应用级单例。 */
fun measureDoorFormStateHolder(local: A0.i1_2, composer: A0.q_2): g4.m_2 {
    // A value already provided for local in the composition wins. Otherwise one app-wide loader is
    // shared through g4.a_2.b.
    val provided = composer.m(local) as g4.m_2?
    if (provided != null) return provided

    // The context is read from the composer before the singleton check, so it is available when
    // the loader has to be built.
    val context = composer.m(androidx.compose.ui.platform.S_2.b) as Context
    // Double-checked: the first read skips the lock, and the read inside synchronized makes
    // concurrent first calls build only one loader.
    g4.a_2.b?.let { return it }
    synchronized(g4.a_2.a) {
        g4.a_2.b?.let { return it }

        val appContext = context.applicationContext
        // Only an application context that implements g4.f_2 gets the customised builder; any
        // other context gets a default A3.M_2 build.
        val factory = appContext as? g4.f_2
        val loader = if (factory != null) {
            val application = factory as McrmApplication
            val builder = A3.M_2(application)
            // The two lazies use the same ImageCacheProvider class, told apart by the second
            // argument, 0 or 1.
            builder.c = lazy(ImageCacheProvider(application, 0))
            builder.d = lazy(ImageCacheProvider(application, 1))
            val options = builder.f as u4.k_2
            // Copies the existing options unchanged except for the third field, which is forced to
            // false.
            builder.f = u4.k_2(options.a, options.b, false, options.d, options.e)
            builder.e()
        } else {
            A3.M_2(context).e()
        }

        // Published while the lock is held, so later calls return it from the unlocked fast path.
        g4.a_2.b = loader
        return loader
    }
}

// getEdgeEffectDistance
fun getEdgeEffectDistance(effect: EdgeEffect): Float {
    // Below API 31 the distance is always 0.
    if (Build.VERSION.SDK_INT >= 31) {
        return c0.m_2.a.b(effect)
    }
    return 0.0f
}

// getDrawableCompat
fun getDrawableCompat(context: Context, a: TypedArray, index: Int): Drawable? {
    // Same lookup order as getColorStateList: a resolved resource id first, then the TypedArray's
    // own getDrawable.
    if (a.hasValue(index)) {
        val resourceId: Int = a.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = T3.u_2.E(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return a.getDrawable(index)
}

// createCallback
fun createCallback(resolver: G1.j_2): G1.l_2 {
    // The completer is wired before the resolver runs: c gets a fresh G1.m_2, b points back to the
    // future, and a defaults to the resolver's class.
    val completer = G1.i_2()
    completer.c = G1.m_2()

    val future = G1.l_2(completer)
    completer.b = future
    completer.a = resolver.javaClass

    try {
        // A non-null value returned by the resolver replaces the default in completer.a.
        val tag = resolver.B(completer)
        if (tag != null) {
            completer.a = tag
        }
    } catch (e: Exception) {
        // An exception from the resolver is handed to future.v.h instead of being thrown, so the
        // caller always gets the future back.
        future.v.h(e)
    }
    return future
}

// getInstance
fun getInstance(): D.f_2 {
    // Lazy singleton: an unlocked fast read, then a second null check inside a lock on the class
    // so that only one instance is created. The three getters below follow the same pattern.
    D.f_2.w?.let { return it }
    synchronized(D.f_2::class.java) {
        if (D.f_2.w == null) {
            D.f_2.w = D.f_2()
        }
    }
    return D.f_2.w
}

fun getSingletonE(): D.h {
    D.h.w?.let { return it }
    synchronized(D.h::class.java) {
        if (D.h.w == null) {
            D.h.w = D.h(0)
        }
    }
    return D.h.w
}

fun getSharedInstance(): D.a_2 {
    D.a_2.v?.let { return it }
    synchronized(D.a_2::class.java) {
        if (D.a_2.v == null) {
            D.a_2.v = D.a_2(0)
        }
    }
    return D.a_2.v
}

fun mainThreadExecutor(): D.d_2 {
    D.i_2.a?.let { return it }
    synchronized(D.i_2::class.java) {
        if (D.i_2.a == null) {
            // The executor is built around a Handler on the main looper, whatever thread makes the
            // first call.
            D.i_2.a = D.d_2(Handler(Looper.getMainLooper()))
        }
    }
    return D.i_2.a
}

// isNotHopByHopHeader
fun isNotHopByHopHeader(name: String): Boolean {
    // True only when the name matches none of the eight listed headers, ignoring case. For example
    // "keep-alive" gives false and "Content-Type" gives true.
    return (!"Connection".equals(name, true) &&
            !"Keep-Alive".equals(name, true) &&
            !"Proxy-Authenticate".equals(name, true) &&
            !"Proxy-Authorization".equals(name, true) &&
            !"TE".equals(name, true) &&
            !"Trailers".equals(name, true) &&
            !"Transfer-Encoding".equals(name, true) &&
            !"Upgrade".equals(name, true))
}

/** 按钮：整行，高 56dp；安装中时不可点击。 */
@Composable
fun showStatusChip(
    statusText: String,
    isInstalling: Boolean,
    containerColor: Color,
    onActionClick: () -> Unit
) {
    // Full width and 56dp tall. isInstalling disables the button, so a second tap can't fire while
    // an install is running.
    Button(
        onClick = onActionClick,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        enabled = !isInstalling,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor)
    ) {
        Text(
            text = statusText,
            fontSize = 14.sp,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

/** 施工记录卡片：被驳回（进行中且有驳回原因）时描红边，点击进入反馈编辑。 */
@Composable
fun showFeedbackCard(data: WorkerSheetDto, index: Int, onClick: () -> Unit) {
    val phaseProgress = data.feedback?.phase_progress
    val rejectReason = data.task?.reject_reason
    // Both conditions are needed. A reason on a sheet whose status is "待验收" is not treated as
    // rejected, so that card keeps the primary border and shows no reason.
    val isRejected = !rejectReason.isNullOrBlank() && data.task?.status == "进行中"
    // clip comes before clickable, so the click indication is clipped to the rounded shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable { onClick() },
        shape = RoundedCornerShape(14.dp),
        color = Color(ColorTokens.Surface.toULong()),
        border = BorderStroke(1.5.dp, if (isRejected) Color(ColorTokens.Danger.toULong()) else Color(ColorTokens.Primary.toULong()))
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The null check repeats the isRejected test so that the compiler can smart-cast
            // rejectReason to String.
            if (isRejected && rejectReason != null) {
                Text(rejectReason, fontSize = 13.sp, color = Color(ColorTokens.Danger.toULong()))
            }
            // One line per phase_progress entry. A phase key missing from phaseLabels is shown
            // raw.
            phaseProgress?.forEach { (phase, progress) ->
                Text(phaseProgressText(phaseLabels.toMap()[phase] ?: phase, progress), fontSize = 13.sp, color = Color(ColorTokens.TextPrimary.toULong()))
            }
        }
    }
}

fun isLargeFontScale(context: Context): Boolean {
    // The threshold is inclusive: a scale of 1.3 gives true and 1.15 gives false.
    return context.resources.configuration.fontScale >= 1.3f
}

/** 主页：按角色生成底部导航标签，未选中时默认第一个标签（再退到 "query"）。 */
@Composable
@NonRestartableComposable
fun showMainScreen(
    navController: C3.G_2,
    viewModel: FinanceHomeViewModel = hiltViewModel()
) {
    val isAuditor = RolePolicy.isAuditor()
    val hasWorkbench = RolePolicy.hasWorkbench()
    val badgeState = viewModel.badgeState.collectAsState()
    // The tab list is rebuilt only when one of the two role flags changes, not on every
    // recomposition.
    val tabs = remember(isAuditor, hasWorkbench) {
        buildList {
            // The order is workbench, audit, query, profile, and query and profile are always
            // added. An auditor with a workbench gets four tabs, the first labelled "工作台". A user
            // with neither role gets only query and profile.
            if (hasWorkbench) {
                add(FinanceTab("workbench", if (isAuditor) "工作台" else "总览", TabIcons.Workbench))
            }
            if (isAuditor) {
                add(FinanceTab("audit", "审批", TabIcons.Audit))
            }
            add(FinanceTab("query", "查询", TabIcons.Query))
            add(FinanceTab("profile", "我的", TabIcons.Profile))
        }
    }
    val selectedTab by viewModel.selectedTab.collectAsState()
    // Without a stored selection, the first tab is used: workbench when present, otherwise audit,
    // otherwise query.
    val currentRoute = selectedTab ?: tabs.firstOrNull()?.route ?: "query"

    // refresh runs once when the screen enters composition. onTabShown runs for the initial route
    // and again on every route change.
    LaunchedEffect(Unit) { viewModel.refresh() }
    LaunchedEffect(currentRoute) { viewModel.onTabShown(currentRoute) }

    Scaffold(
        bottomBar = {
            NavigationBar {
                tabs.forEach { tab ->
                    NavigationBarItem(
                        selected = tab.route == currentRoute,
                        onClick = { viewModel.selectTab(tab.route) },
                        icon = { BadgedBox(badge = { renderBadge(this, tab, badgeState) }) { Icon(tab.icon, contentDescription = tab.label) } },
                        label = { Text(tab.label) }
                    )
                }
            }
        },
        containerColor = FinanceColors.ScreenBackground
    ) {
        // The body is chosen from currentRoute, the same value that drives the highlighted tab.
        MainTabContent(currentRoute, navController, isAuditor, badgeState)
    }
}

fun packInts(high: Int, low: Int): Long {
    // low is masked so that its sign extension cannot overwrite the high half. packInts(1, -1)
    // gives 0x00000001FFFFFFFF; without the mask, -1 widened to Long would set all 64 bits.
    return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
}

/** 带图标的章节卡片，可选序号。 */
@Composable
fun showLabelIcon(
    title: String,
    icon: ImageVector,
    number: Int? = null,
    content: @Composable () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = Color(ColorTokens.Surface.toULong()),
        border = BorderStroke(1.dp, Color(ColorTokens.BorderSoft.toULong()))
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 11.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Icon(icon, null, tint = Color(ColorTokens.Primary.toULong()), modifier = Modifier.size(16.dp))
                // A null number adds nothing, so the title then follows the icon directly.
                number?.let { Text("$it", fontSize = 13.sp, color = Color(ColorTokens.TextSecondary.toULong())) }
                Text(title, fontSize = 13.sp, color = Color(ColorTokens.TextPrimary.toULong()))
            }
            content()
        }
    }
}

/** 整行提示条：背景色 + 文字色。 */
@Composable
fun showHeaderText(
    title: String,
    bg: Color,
    textColor: Color,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = bg
    ) {
        Text(
            title,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            fontSize = 14.sp,
            color = textColor
        )
    }
}

/** 安装工单页：加载工单、提示消息，并按需弹出两个上传对话框。 */
@Composable
fun showInstallScreen(
    navController: C3.G_2,
    sheetId: Int,
    viewModel: WorkerSheetViewModel = hiltViewModel(),
    feedbackViewModel: FeedbackViewModel = hiltViewModel(),
    usageViewModel: MaterialUsageViewModel? = null,
) {
    val sheet = viewModel.sheetState.collectAsState()
    val loading = viewModel.loadingState.collectAsState()
    val message = viewModel.message.collectAsState()
    val reports = viewModel.reportsState.collectAsState()
    val feedbackMessage = feedbackViewModel.message.collectAsState()
    val busy = feedbackViewModel.busyState.collectAsState()
    val context = LocalContext.current
    val showPostInstall = remember { mutableStateOf(false) }
    val showRepairProof = remember { mutableStateOf(false) }

    // Keyed on sheetId, so both view models reload when the screen is reused for another sheet.
    LaunchedEffect(sheetId) {
        viewModel.load(sheetId)
        feedbackViewModel.load(sheetId)
    }
    // Each message has its own effect, so repeating the same message shows no new toast and a
    // change to one message does not show the other again.
    LaunchedEffect(message.value) {
        message.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
    LaunchedEffect(feedbackMessage.value) {
        feedbackMessage.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    // 等待结果的回调；启动器返回后调用
    val pendingResult = remember { mutableStateOf<((Any?) -> Unit)?>(null) }
    // The stored callback receives the result and is then cleared, so a later result can't reach a
    // stale callback.
    val launcher = rememberLauncherForActivityResult(e.a_2(1)) { result ->
        pendingResult.value?.invoke(result)
        pendingResult.value = null
    }
    // Only one callback can be pending at a time: a second launch before the first result arrives
    // replaces it.
    val launchPicker: ((Any?) -> Unit) -> Unit = { onResult ->
        pendingResult.value = onResult
        launcher.launch(null)
    }

    // 登记用料: the first commit's material form over the work order, on the page's MaterialUsageViewModel (installFeedbackSheet
    // holds one beside the sheet's); back closes it.
    val showMaterials = remember { mutableStateOf(false) }
    if (showMaterials.value) {
        // When no usage view model is passed, hiltViewModel supplies the screen's own.
        UsageComponents.usageItem("install", sheetId, usageViewModel ?: hiltViewModel()) { showMaterials.value = false }
        // Returning early keeps the sheet and both dialogs out of composition while the form is
        // open. The effects above stay active, so toasts still appear.
        return
    }
    // 异常报备: the first commit's report form over the work order; once it is sent, or on back, the sheet shows again.
    val showException = remember { mutableStateOf(false) }
    if (showException.value) {
        // Closing the report form also reloads the sheet, so a status change caused by the report
        // is shown.
        ExceptionReportScreen("install", sheetId, usageViewModel ?: hiltViewModel()) { showException.value = false; viewModel.load(sheetId) }
        return
    }
    S6.d_2.g {
        InstallScreenContent(
            sheetId, sheet, loading, busy, reports, showPostInstall, showRepairProof, navController, viewModel, showMaterials, showException
        )
    }
    // Each dialog clears its own flag on dismiss. Only the repair-proof dialog gets launchPicker.
    if (showPostInstall.value) {
        PostInstallProofDialog("install", sheetId, feedbackViewModel, { showPostInstall.value = false })
    }
    if (showRepairProof.value) {
        RepairProofDialog("install", sheetId, feedbackViewModel, launchPicker, { showRepairProof.value = false })
    }
}

// setEdgePull
fun setEdgePull(effect: EdgeEffect, deltaDistance: Float) {
    // API 31 and above pass the delta to c0.m_2.a.c. Older versions call EdgeEffect.onPull. Both
    // use 0 for the displacement argument.
    if (Build.VERSION.SDK_INT >= 31) {
        c0.m_2.a.c(effect, deltaDistance, 0.0f)
        return
    }
    effect.onPull(deltaDistance, 0.0f)
}

/** 单个洞口卡片。 */
@Composable
fun showHoleCard(hole: WorkerSheetHoleDto) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color(ColorTokens.SurfaceAlt.toULong()),
        border = BorderStroke(1.dp, Color(ColorTokens.BorderSoft.toULong()))
    ) {
        HoleCardContent(hole)
    }
}

fun queryDatabase(db: G3.t_2, sqLiteQuery: K3.e_2): Cursor {
    return db.m(sqLiteQuery, null)
}

/** 标签 + 内容的一行，标签宽 76dp。 */
@Composable
fun showSectionLabel(
    title: String,
    content: String
) {
    // The fixed 76dp label column lines values up across rows. A longer label wraps inside that
    // width.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(
            title,
            modifier = Modifier.width(76.dp),
            color = Color(ColorTokens.TextSecondary.toULong()),
            fontSize = 14.sp
        )
        Text(
            content,
            color = Color(ColorTokens.TextPrimary.toULong()),
            fontSize = 14.sp,
            fontWeight = u1.k_2.x,
            lineHeight = 20.sp
        )
    }
}

// putSurroundingText
fun putSurroundingText(editorInfo: EditorInfo, text: CharSequence) {
    // API 30 and above delegate to e2.a_2.a. Older versions fill in the compat extras through
    // setSurroundingText.
    if (Build.VERSION.SDK_INT >= 30) {
        e2.a_2.a(editorInfo, text)
    } else {
        if (Build.VERSION.SDK_INT >= 30) {
            e2.a_2.a(editorInfo, text)
        } else {
            val initialStart = editorInfo.initialSelStart
            val initialEnd = editorInfo.initialSelEnd
            // Puts a reversed selection in order: start 10 and end 4 become selStart 4 and selEnd
            // 10.
            val selStart = if (initialStart > initialEnd) initialEnd else initialStart
            val selEnd = if (initialStart <= initialEnd) initialEnd else initialStart
            val length = text.length
            // An unknown start (negative) or an end past the text clears the surrounding text
            // instead of passing wrong offsets.
            if (selStart >= 0 && selEnd <= length) {
                // class + variation bits: password-like inputs never expose surrounding text
                val inputClass = editorInfo.inputType and 0xfff
                if (inputClass != 129 && inputClass != 225 && inputClass != 18) {
                    // Text of up to 2048 characters is passed whole, with the original selection
                    // offsets.
                    if (length <= 2048) {
                        setSurroundingText(editorInfo, text, selStart, selEnd)
                    } else {
                        val selLength = selEnd - selStart
                        // A selection longer than 1024 characters is left out of the trimmed text,
                        // and its length counts as 0.
                        val keptSelLength = if (selLength > 1024) 0 else selLength
                        val textAfterLength = text.length - selEnd
                        val budget = 2048 - keptSelLength
                        // When the text before the selection is long, it may take up to 80% of the
                        // budget and the text after gets the rest. Example: length 5000, caret at
                        // 3000, budget 2048. 80% of the budget is 1638, so afterLength = min(2000,
                        // 410) = 410 and beforeLength = 1638.
                        var afterLength = min(textAfterLength, budget - min(selStart, (budget * 0.8).toInt()))
                        var beforeLength = min(selStart, budget - afterLength)
                        // In that example beforeStart = 3000 − 1638 = 1362, so the kept text runs
                        // from 1362 to 3410, 2048 characters in all.
                        var beforeStart = selStart - beforeLength
                        // A start on a low surrogate would split a pair, so the start moves
                        // forward by one character.
                        if (Character.isLowSurrogate(text[beforeStart])) {
                            beforeStart++
                            beforeLength--
                        }
                        // A last kept character that is a high surrogate would leave half a pair,
                        // so it is dropped.
                        if (Character.isHighSurrogate(text[selEnd + afterLength - 1])) {
                            afterLength--
                        }
                        // In the trimmed text the selection spans beforeLength to newSelStart, and
                        // newSelEnd is the trimmed text's total length.
                        val newSelStart = beforeLength + keptSelLength
                        val newSelEnd = newSelStart + afterLength
                        setSurroundingText(
                            editorInfo,
                            if (keptSelLength != selLength) {
                                // When the selection was dropped, the text before and the text
                                // after are joined without it, and both offsets passed equal
                                // beforeLength, which leaves a caret.
                                TextUtils.concat(
                                    text.subSequence(beforeStart, beforeStart + beforeLength),
                                    text.subSequence(selEnd, afterLength + selEnd)
                                )
                            } else {
                                // With the selection kept, one contiguous slice of length
                                // newSelEnd is taken from beforeStart.
                                text.subSequence(beforeStart, newSelEnd + beforeStart)
                            },
                            beforeLength,
                            newSelStart
                        )
                    }
                } else {
                    // Null text with offsets 0 and 0 clears any surrounding text already stored in
                    // the extras.
                    setSurroundingText(editorInfo, null, 0, 0)
                }
            } else {
                setSurroundingText(editorInfo, null, 0, 0)
            }
        }
    }
}

/** 洞口视频缩略图列表；点击放大预览。 */
@Composable
fun showTextList(videoUrls: List<String>?) {
    // Returns before any state is remembered, so an empty list composes nothing at all.
    if (videoUrls.isNullOrEmpty()) return
    // The preview gets ImageRef items built from the same strings, in the same order, so a
    // thumbnail index points to the matching preview item.
    val images = videoUrls.map { ImageRef.fromUrl(it) }
    // null means the preview is closed. A tap stores the thumbnail's index and dismissing sets it
    // back to null.
    var idx by remember { mutableStateOf<Int?>(null) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
    ) {
        Text("洞口视频", color = Color(ColorTokens.TextSecondary.toULong()), fontSize = 12.sp)
        Spacer(Modifier.height(4.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each thumbnail is a 72dp crop loaded by coil's rememberAsyncImagePainter straight
            // from the URL string.
            items(videoUrls.size) { i ->
                Image(
                    painter = rememberAsyncImagePainter(videoUrls[i]),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { idx = i }
                )
            }
        }
    }
    val cur = idx
    if (cur != null) {
        // The preview opens at the tapped thumbnail.
        PickerScreens(items = images, initialIndex = cur, onDismiss = { idx = null })
    }
}

fun setSurroundingText(editorInfo: EditorInfo, surroundingText: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    // Creates extras when they are missing, so the puts below never work on a null bundle.
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    // The text is copied into a SpannableStringBuilder. Null stays null, which clears the stored
    // text.
    val text = if (surroundingText != null) SpannableStringBuilder(surroundingText) else null
    editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/** 小标签块。 */
@Composable
fun showRemark(label: String) {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = Color(ColorTokens.Background.toULong())
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 4.dp),
            fontSize = 11.sp,
            color = Color(ColorTokens.TextSecondary.toULong()),
            lineHeight = 15.sp
        )
    }
}

fun shadowModifier(
    modifier: N0.p_2,
    elevation: Float,
    shape: T0.J_2,
    clip: Boolean,
    ambientColor: Long,
    spotColor: Long,
    defaults: Int
): N0.p_2 {
    var clipToShape = clip
    // Bit 4 of defaults replaces the clip argument with "elevation > 0". For example, defaults 4
    // with elevation 0 leaves clip false.
    if ((defaults and 4) != 0) {
        clipToShape = java.lang.Float.compare(elevation, 0f) > 0
    }
    // Bits 8 and 0x10 replace the ambient and spot colours with T0.w_2.a.
    val ambient = if ((defaults and 8) != 0) T0.w_2.a else ambientColor
    val spot = if ((defaults and 0x10) != 0) T0.w_2.a else spotColor
    // With no elevation and no clip, the modifier comes back unchanged. Float.compare orders NaN
    // above every value, so a NaN elevation takes the else branch.
    return if (java.lang.Float.compare(elevation, 0f) <= 0 && !clipToShape) {
        modifier
    } else {
        androidx.compose.ui.platform.s0.a(
            modifier,
            androidx.compose.ui.graphics.a_2.a(N0.m_2.b, Q0.j_2(elevation, shape, clipToShape, ambient, spot))
        )
    }
}

/** 可选标题 + 图片缩略图列表；点击放大预览。 */
@Composable
fun showImageRow(title: String?, imageUrls: List<String>?) {
    // Same as showTextList, except that the title is optional and also serves as each thumbnail's
    // content description.
    if (imageUrls.isNullOrEmpty()) return
    val images = imageUrls.map { ImageRef.fromUrl(it) }
    var idx by remember { mutableStateOf<Int?>(null) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
    ) {
        if (title != null) {
            Text(title, color = Color(ColorTokens.TextSecondary.toULong()), fontSize = 12.sp)
            Spacer(Modifier.height(4.dp))
        }
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(imageUrls.size) { i ->
                Image(
                    painter = rememberAsyncImagePainter(imageUrls[i]),
                    contentDescription = title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { idx = i }
                )
            }
        }
    }
    val cur = idx
    if (cur != null) {
        PickerScreens(items = images, initialIndex = cur, onDismiss = { idx = null })
    }
}

/**
 * 工单详情：客户/产品/环境/安装/备注/图纸/洞口/异常报备各区块，
 * 以及按状态显示的提示和操作按钮。
 */
@Composable
fun showWorkerSheet(
    data: WorkerSheetDto,
    isInstalling: Boolean,
    exceptionReports: List<*>,
    index: Int,
    onStartInstall: () -> Unit,
    onEnterFeedbackEdit: () -> Unit,
    onPickPostInstall: () -> Unit,
    onPickRepairProof: () -> Unit,
    onReportException: () -> Unit,
) {
    val context = LocalContext.current
    val task = data.task
    val customer = data.customer
    val install = data.install
    val products = data.products
    val statusText = task?.status

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Sections are numbered 1 to 7. Customer, product and install information always appear;
        // 3, 5, 6 and 7 appear only when they have data, so the numbers can skip.
        showLabelIcon("客户信息", t0.f_2.f(), 1) {
            CustomerInfoContent(customer, data, task, statusText, context)
        }

        showLabelIcon("产品信息", t0.i_2.a(), 2) {
            ProductInfoContent(products)
        }

        val env = data.env
        if (env != null) {
            showLabelIcon("安装环境", t0.c_2.H(), 3) {
                EnvInfoContent(env)
            }
        }

        showLabelIcon("安装信息", android.support.v4.media.session.b_2.F(), 4) {
            InstallInfoContent(install, task)
        }

        // Null or blank notes are skipped. The codes "old" and "new" map to fixed text, and any
        // other value is shown as it is.
        val installNote = install?.install_note?.takeIf { !it.isBlank() }?.let {
            val note = when (it) {
                "old" -> "老小区 · 注意噪音扰民"
                "new" -> "新房 · 注意样式与手续"
                else -> it
            }
            "安装注意" to note
        }
        val houseStatus = install?.house_status?.takeIf { !it.isBlank() }?.let {
            val status = when (it) {
                "occupied" -> "已入住"
                "rough" -> "毛坯/装修中"
                else -> it
            }
            "房屋情况" to status
        }
        val orderRemark = data.remarks?.order_remark?.takeIf { !it.isBlank() }?.let { "订单备注" to it }
        val measureRemark = data.remarks?.measure_remark?.takeIf { !it.isBlank() }?.let { "量房备注" to it }
        // listOfNotNull keeps the order and drops missing rows. When all four are missing, the
        // remarks section is left out.
        val remarkRows = listOfNotNull(installNote, houseStatus, orderRemark, measureRemark)
        if (remarkRows.isNotEmpty()) {
            showLabelIcon("备注信息", Icons.Filled.Notes, 5) {
                remarkRows.forEach { (label, value) -> showSectionLabel(label, value) }
            }
        }

        val drawings = data.drawings
        if (!drawings.isNullOrEmpty()) {
            showLabelIcon("整户图纸", Icons.Filled.Image, 6) {
                showImageRow(null, data.drawings)
            }
        }

        // Rooms with no holes are dropped. The hole section appears when any room still has holes
        // or when ungrouped holes exist.
        val roomsWithHoles = (data.rooms ?: emptyList()).filter { !it.holes.isNullOrEmpty() }
        val ungroupedHoles = data.ungrouped_holes ?: emptyList()
        if (roomsWithHoles.isNotEmpty() || ungroupedHoles.isNotEmpty()) {
            showLabelIcon("洞口信息", Icons.Filled.Window, 7) {
                renderRoomSheetCard(roomsWithHoles, ungroupedHoles)
            }
        }

        if (exceptionReports.isNotEmpty()) {
            // The exception reports section has no number, unlike the sections above.
            showLabelIcon("异常报备记录", t0.l_2.e()) {
                ExceptionReportContent(exceptionReports)
            }
        }

        // The feedback card appears only for "进行中" and "待验收".
        if (statusText == "进行中" || statusText == "待验收") {
            showFeedbackCard(data, index, onEnterFeedbackEdit)
        }

        // A null or unlisted status adds no block. For "进行中" the edit button is never disabled,
        // since false is passed for isInstalling, and the exception button sits below it.
        when (statusText) {
            "已完成" -> showHeaderText(
                title = "该工单已完成",
                bg = Color(ColorTokens.SuccessBackground.toULong()),
                textColor = Color(ColorTokens.Success.toULong())
            )
            "已派工" -> showStatusChip("开始安装", isInstalling, Color(ColorTokens.Primary.toULong()), onStartInstall)
            "待验收" -> showHeaderText(
                title = "已提交完工反馈，等待后勤验收",
                bg = Color(ColorTokens.Background.toULong()),
                textColor = Color(ColorTokens.Pending.toULong())
            )
            "进行中" -> {
                showStatusChip("施工记录 · 去填写/修改", false, Color(ColorTokens.Primary.toULong()), onEnterFeedbackEdit)
                Spacer(Modifier.height(4.dp))
                OutlinedButton(
                    onClick = onReportException,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(ColorTokens.Danger.toULong()))
                ) {
                    Text(text = "异常报备", fontSize = 14.sp)
                }
            }
            else -> {}
        }

        // Both upload buttons appear for three statuses but not for "已完成". Each has weight 1, so
        // they share the row equally.
        if (statusText == "已派工" || statusText == "待验收" || statusText == "进行中") {
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                OutlinedButton(
                    onClick = onPickPostInstall,
                    modifier = Modifier.weight(1f).height(46.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text(text = "上传完工证明", fontSize = 14.sp)
                }
                OutlinedButton(
                    onClick = onPickRepairProof,
                    modifier = Modifier.weight(1f).height(46.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFB45309))
                ) {
                    Text(text = "上传修订版证明", fontSize = 14.sp)
                }
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

fun checkElementIndex(index: Int, list: List<*>) {
    val size = list.size
    // Valid indices run from 0 to size − 1, so every index fails on an empty list.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
    }
}

// formatRoundedFloat
fun formatRoundedFloat(number: Float): String {
    // decimals is always 1, so the factor is 10 and the result always has one decimal place.
    val decimals = max(1, 0)
    val factor = 10.0.pow(decimals.toDouble()).toFloat()
    val scaled = number * factor
    val truncated = scaled.toInt()
    // Rounds half up on the scaled value: 1.26 → 12.6 → 13 → "1.3". Negatives truncate toward zero
    // first: −1.26 → −12.6, truncated to −12; the difference −0.6 is below 0.5, so the result is
    // "−1.2".
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    return if (decimals > 0) {
        rounded.toString()
    } else {
        rounded.toInt().toString()
    }
}

fun checkRangeIndices(fromIndex: Int, toIndex: Int, list: List<*>) {
    val size = list.size
    // The order check runs first, so fromIndex 5 with toIndex 3 raises IllegalArgumentException
    // even when both indices are out of range.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    // toIndex is exclusive, so toIndex equal to size passes.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

// formatDateText
fun formatDateText(dateStr: String?): String {
    // Null or unparseable input gives the placeholder. Otherwise month, day, hour and minute are
    // formatted in the default locale without the year, using a new formatter on each call.
    val date = DateUtils.parse(dateStr) ?: return "时间待定"
    return SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date)
}

// isYesAnswer
fun isYesAnswer(text: String?): Boolean {
    // Exact, case-sensitive match against five values: "Yes" gives false.
    return text == "yes" || text == "有" || text == "是" || text == "需要" || text == "need"
}

// normalizeYesNo
fun normalizeYesNo(text: String?): String {
    // Null gives "未填写", and an unrecognised value is returned unchanged. For example "need" gives
    // "需要" and "无" gives "不需要".
    return when (text) {
        "yes", "有", "是", "需要", "need" -> "需要"
        "no", "否", "无", "不需要" -> "不需要"
        null -> "未填写"
        else -> text
    }
}

// formatNumber
fun formatNumber(number: Double?): String {
    if (number == null) return "0"
    val dp = number.toDouble()
    // Whole numbers print without ".0": 3.0 gives "3" and 2.5 gives "2.5".
    return if (dp % 1.0 == 0.0) {
        dp.toInt().toString()
    } else {
        dp.toString()
    }
}

// clampInt
fun clampInt(value: Int, minValue: Int, maxValue: Int): Int {
    // The minimum is tested first, so with minValue above maxValue a small value returns minValue:
    // clampInt(5, 10, 0) gives 10.
    if (value < minValue) {
        return minValue
    }
    if (value > maxValue) {
        return maxValue
    }
    return value
}

// createRequestBody
fun createRequestBody(str: String, mediaType: K6.t_2?): K6.B_2 {
    var type = mediaType
    var charset = Charsets.UTF_8
    // A null media type keeps UTF-8 and a null type. When type.a(null) yields null, the type is
    // re-parsed with "; charset=utf-8" appended and UTF-8 is used; otherwise the charset it yields
    // is used.
    if (type != null) {
        val resolved = type.a(null)
        if (resolved == null) {
            type = q5.c_2.J("$type; charset=utf-8")
        } else {
            charset = resolved
        }
    }
    val bytes = str.toByteArray(charset)
    val contentLength = bytes.size
    L6.b_2.c(bytes.size.toLong(), 0L, contentLength.toLong())
    // The body covers the whole encoded array from offset 0.
    return K6.B_2(type, contentLength, bytes, 0)
}

// getEdgeEffect
fun getEdgeEffect(context: Context): EdgeEffect {
    // API 31 and above use c0.m_2.a.a. Older versions construct c0.U_2.
    if (Build.VERSION.SDK_INT >= 31) {
        return c0.m_2.a.a(context, null)
    }
    return c0.U_2(context)
}

/**
 * Abstract base with three groups of members: a WorkRequest enqueue that needs the subclass to
 * also be T3.s_2, index lookups through the intervals from getIntervals, and abstract edge, margin
 * and swipe hooks. Its companion forwards to the top-level functions in this file.
 */
abstract class SheetUiHelpers {

    open fun enqueue(request: WorkRequest) {
        // Wrapping the request in a one-element list means the emptiness check never fails on this
        // path.
        val requests = Collections.singletonList(request)
        // A subclass that is not T3.s_2 fails here with a ClassCastException.
        val workManager = this as T3.s_2
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        T3.l_2(workManager, null, 2, requests).B0()
    }

    open fun getContentType(index: Int): Any? {
        val interval = getIntervals().k(index)
        // index is global and interval.a is the interval's first index. For an interval starting
        // at 10, index 13 becomes local index 3.
        val localIndex = index - interval.a
        return (interval.c as j0.r_2).a().invoke(localIndex)
    }

    abstract fun getStartOffset(): Int

    abstract fun getEndOffset(): Int

    abstract fun getIntervals(): C0.a_2

    /** 区间提供的 key；没有时使用按位置生成的默认 key。 */
    open fun getKey(index: Int): Any {
        // Looks up the interval the same way as getContentType.
        val interval = getIntervals().k(index)
        val localIndex = index - interval.a
        val key = (interval.c as j0.r_2).getKey()
        if (key != null) {
            val value = key.invoke(localIndex)
            if (value != null) {
                return value
            }
        }
        // The fallback key is built from the global index, not the local one.
        return j0.d_2(index)
    }

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    abstract fun getViewEdge(view: View): Int

    abstract fun getParentEdge(parent: CoordinatorLayout): Int

    abstract fun getEdgeOffset(): Int

    abstract fun isMovingOutward(velocity: Float): Boolean

    abstract fun isNearEdge(view: View): Boolean

    abstract fun isSignificantSwipe(dx: Float, dy: Float): Boolean

    abstract fun accept(value: Any?)

    abstract fun shouldHide(view: View, velocity: Float): Boolean

    abstract fun reset()

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getValue(index: Int): Float

    companion object {
        /** The finished call whose summary waits to be shown: the customer page opens for it on resume. */
        @JvmField
        var pendingCallInfo: CallInfo? = null

        /** Route worker_task/{id}: the installer's work-order sheet; null view models mean the screen's own. */
        @JvmStatic
        fun feedbackDetail(nav: C3.G_2, sheetId: Int, viewModel: WorkerSheetViewModel?, feedbackViewModel: FeedbackViewModel?, composer: A0.q_2, changed: Int) {
            // Null view models are replaced by the screen's own. The composable lambda is called
            // as a Function2 with the given composer; changed is not passed on.
            val content: @Composable () -> Unit = {
                showInstallScreen(nav, sheetId, viewModel ?: hiltViewModel(), feedbackViewModel ?: hiltViewModel())
            }
            (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
        }

        /** The file's helpers under the class name their callers use (TextAppearance, the sheet renderers). */
        @JvmStatic
        fun getColorStateList(context: Context, a: TypedArray, index: Int): ColorStateList? = app.feedback.sync.getColorStateList(context, a, index)

        /**
         * These forwarders keep the top-level behaviour; they add no logic of their own.
         */
        fun formatDateText(dateStr: String?): String = app.feedback.sync.formatDateText(dateStr)

        fun isYesAnswer(text: String?): Boolean = app.feedback.sync.isYesAnswer(text)

        fun normalizeYesNo(text: String?): String = app.feedback.sync.normalizeYesNo(text)

        @Composable
        fun infoRow(label: String, value: String) = showSectionLabel(label, value)

        @Composable
        fun renderHole(hole: WorkerSheetHoleDto) = showHoleCard(hole)

        /** The hole card (showHoleCard) with an explicit composer, as its restart lambda calls it. */
        @JvmStatic
        fun WorkerSheetHole(hole: WorkerSheetHoleDto, composer: A0.q_2, changed: Int) {
            // Same explicit-composer pattern as feedbackDetail.
            val content: @Composable () -> Unit = { showHoleCard(hole) }
            (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
        }

        /**
         * The finance home (showMainScreen) in its compiled form, with its restart lambda (the first commit's SwitchingLambda
         * kind 21, FinanceHomeScreenRestart); the controller is the app's NavHostController.
         */
        @JvmStatic
        fun FeedbackSheet(nav: androidx.navigation.NavController, viewModel: FinanceHomeViewModel, composer: A0.q_2, changed: Int) {
            // endRestartGroup returns null when nothing was read that needs restarting, and then
            // no update scope is set. Otherwise a recomposition calls this function again through
            // FinanceHomeScreenRestart with the same arguments.
            val group = composer.startRestartGroup(0x46484f4d)
            // A NavController that is not a C3.G_2 fails at this cast.
            ScreenBodyCalls.financeHome(nav as C3.G_2, viewModel, group, changed)
            group.endRestartGroup()?.updateScope(FinanceHomeScreenRestart(nav, viewModel, changed))
        }

        /** The small label block (showRemark) with an explicit composer, as its restart lambda calls it. */
        @JvmStatic
        fun showSheetHeader(label: String, composer: A0.q_2, changed: Int) {
            val content: @Composable () -> Unit = { showRemark(label) }
            (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
        }

        /** The full-width action button (showStatusChip); the colour comes packed. */
        @Composable
        fun actionRow(statusText: String, isInstalling: Boolean, containerColor: Long, onActionClick: () -> Unit) =
            showStatusChip(statusText, isInstalling, Color(containerColor.toULong()), onActionClick)

        /** A titled row of image thumbnails (showImageRow). */
        @Suppress("UNCHECKED_CAST")
        @Composable
        fun photoGrid(title: String, items: List<Any?>) = showImageRow(title, items as List<String>)

        /** The Filled.Assignment icon of the bottom bar, built once. */
        @JvmField
        var assignmentIcon: ImageVector? = null

        /** Route finance_home: the finance home with its bottom tabs; a null view model means the screen's own. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun protectedScreen(nav: C3.G_2, viewModel: FinanceHomeViewModel?, composer: A0.q_2, changed: Int) {
            // The resolving lambda is invoked with the same composer to obtain the view model,
            // which is then passed to FeedbackSheet together with changed.
            val resolve: @Composable () -> FinanceHomeViewModel = { viewModel ?: hiltViewModel() }
            FeedbackSheet(nav, (resolve as Function2<A0.q_2, Int, FinanceHomeViewModel>).invoke(composer, 0), composer, changed)
        }
    }
}
