/*
 * Provides pieces of the call-analysis screen: a composable statistics card driven directly
 * through a composer, vector icons that are built once and then cached, a suspend helper that
 * waits for a lifecycle to reach STARTED, and a camera lens-facing check. CallStatisticsCard takes
 * the CustomerViewModel it is given or obtains one from the current ViewModelStoreOwner. It reads
 * that model's state, pairs success with a CallSummaryEffect and renders CallSummaryContent. It
 * then registers StatisticsCardRecompose so a restart calls it again with the model it resolved.
 * Each icon getter fills its own top-level cache field on first read. awaitStarted and
 * verifyCameraLensFacing share no state with the rest of the file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:JvmName("CallAnalysisScreen")

package app.ui.callanalysis

import A0.*
import I0.*
import a0.e
import a0.f
import q5.x
import q.b
import x0.c
import x0.m
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.Modifier as FillElement
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ai.analysis.AnalysisTopBar as FeedbackScreenContent
import app.ai.analysis.AnalysisComposeHelpers as ComposeHelpers
import app.ai.analysis.DialogToggleAction
import app.ai.analysis.ShareDetailAction as ViewActions
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AnalysisComposables
import app.ai.analysis.AnalysisMessageEffect
import app.ai.analysis.CallRowAction
import app.ai.analysis.CallsHeaderContent
import app.ai.analysis.CopyShareLinkAction
import app.ai.analysis.ListItemFormatter
import app.ai.analysis.ScreenSectionLambda
import app.ai.analysis.ScreenContent as SectionRecompose
import app.ai.analysis.StatisticsCardRecompose
import app.ai.analysis.SubmitButtonContent
import app.ai.analysis.ViewModelAction
import app.ai.analysis.AnalysisWidgets as WidgetsKt
import app.ai.analysis.AnalysisSnackbarHost as ReportScreenLambda2
import app.ui.actions.ViewActionsHolder
import app.ui.callsummary.CallSummaryContent
import app.ui.callsummary.CallSummaryEffect
import app.ui.callsummary.CallSummaryState
import app.ui.callsummary.CustomerViewModel
import app.ui.report.ReportDialogContent
import app.ui.sales.CallFilterLambda
import app.ui.sales.CallPanelLambda
import app.ui.screen.ScreenRecompose
import com.brisatra.app.data.remote.api.AiCallRow
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Cache behind the Comment getter: null until that getter first runs, then the same built icon for
 * every later read; errorIcon, headsetIcon, locationOnIcon, notificationsIcon and trendingUpIcon
 * back their getters the same way.
 */
var commentIcon: X0.e_2? = null

var errorIcon: X0.e_2? = null

var headsetIcon: X0.e_2? = null

var locationOnIcon: X0.e_2? = null

var notificationsIcon: X0.e_2? = null

var iconCacheF: X0.e_2? = null

var iconCacheG: X0.e_2? = null

var trendingUpIcon: X0.e_2? = null

var iconCacheI: X0.e_2? = null

var iconCacheJ: X0.e_2? = null

/**
 * changedFlags packs one three-bit slot per parameter, starting at bit 1 (0xe for
 * notificationsCount, 0x70 for notificationsTitle, and so on up to 0x70000 for viewModel). Bit 0
 * selects whether a passed viewModel is kept.
 */
fun CallStatisticsCard(
    notificationsCount: Int,
    notificationsTitle: String,
    notificationsText: String,
    notificationsColor: Long,
    onClick: s6.a_2,
    viewModel: CustomerViewModel?,
    composer1: A0.q_2,
    changedFlags: Int
) {
    composer1.a0(203970810)
    // A slot the caller left at zero is filled here. A true result from the composer check stores
    // 4 and a false one stores 2; for example, an unchanged count with changedFlags 0 gives 2.
    var changed = if (changedFlags and 0xe == 0) {
        (if (composer1.e(notificationsCount)) 4 else 2) or changedFlags
    } else {
        changedFlags
    }
    if (changedFlags and 0x70 == 0) {
        changed = changed or if (composer1.g(notificationsTitle)) 32 else 16
    }
    if (changedFlags and 0x380 == 0) {
        changed = changed or if (composer1.g(notificationsText)) 256 else 128
    }
    if (changedFlags and 0x1c00 == 0) {
        changed = changed or if (composer1.f(notificationsColor)) 2048 else 1024
    }
    if (changedFlags and 0xe000 == 0) {
        changed = changed or if (composer1.i(onClick)) 16384 else 8192
    }
    // The viewModel slot is always set to 0x10000 so it never blocks the skip test below. Both
    // later branches clear it again with and 0x70000.inv().
    changed = changed or 0x10000

    val resolvedViewModel: CustomerViewModel?
    if (0x5b6db and changed == 74898 && composer1.G()) {
        composer1.T()
        resolvedViewModel = viewModel
    } else {
        composer1.V()
        val summaryViewModel: CustomerViewModel?
        val dirty: Int
        // With bit 0 set and composer1.E() false, the caller's viewModel is used as given.
        // Otherwise a CustomerViewModel is fetched from the ambient store owner.
        if (changedFlags and 1 != 0 && !composer1.E()) {
            composer1.T()
            summaryViewModel = viewModel
            dirty = changed and 0x70000.inv()
        } else {
            composer1.Z(1890788296)
            // Throws when no owner is present, so this card needs a ViewModelStoreOwner in scope
            // unless it is given a model through the bit-0 path.
            val registryName: ViewModelStoreOwner = w2.b_2.a(composer1)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val rememberScope = q5.c_2.x(registryName, composer1)
            composer1.Z(1729797275)
            // The owner's default creation extras are used when it offers them; otherwise
            // CreationExtras.Empty is passed.
            val loadViewModelExtras: CreationExtras =
                if (registryName is HasDefaultViewModelProviderFactory) {
                    registryName.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            val viewModel_uiK = ReportDetailsUi.viewModel(
                CustomerViewModel::class.java,
                registryName,
                rememberScope,
                loadViewModelExtras,
                composer1
            )
            composer1.t(false)
            composer1.t(false)
            summaryViewModel = viewModel_uiK as CustomerViewModel
            dirty = changed and 0x70000.inv()
        }
        composer1.u()
        composer1.Z(-269656653)
        var rememberedValue: Any? = composer1.O()
        val empty = A0.l_2.a
        // The slot value is compared against the sentinel A0.l_2.a. Only on that first pass is a
        // new state made from "" and stored, so inputState survives recompositions.
        if (rememberedValue === empty) {
            rememberedValue = A0.s_2.P("")
            composer1.l0(rememberedValue)
        }
        val inputState = rememberedValue as A0.f0_2
        val rememberedValue2: Any? = kotlin.collections.K_2.j(-269656598, composer1, false)
        val mutableStateOf =
            (if (rememberedValue2 === empty) ComposeHelpers.rememberSlotState(3, composer1) else rememberedValue2) as A0.f0_2
        composer1.t(false)
        // The !! throws a NullPointerException if the bit-0 path delivered a null viewModel.
        val remember = A0.s_2.v(summaryViewModel!!.state, composer1)
        val success = (remember.value as CallSummaryState).success
        composer1.Z(-269656482)
        // The effect is rebuilt when onClick's slot reads 4 (16384 after the shift into bits 13 to
        // 15), when the state holder changed, or when nothing is stored yet. Otherwise the stored
        // CallSummaryEffect is reused.
        val changed2 = (dirty and 0xe000 == 16384) or composer1.g(remember)
        var rememberedValue3: Any? = composer1.O()
        if (changed2 || rememberedValue3 === empty) {
            rememberedValue3 = CallSummaryEffect(onClick, remember, null)
            composer1.l0(rememberedValue3)
        }
        val flowLambda = rememberedValue3 as s6.p_2
        composer1.t(false)
        // success and the remembered CallSummaryEffect, which captures onClick and the state
        // holder, are passed together to A0.s_2.e.
        A0.s_2.e(composer1, success, flowLambda)
        // The flags argument moves onClick's slot down into the first argument's position and adds
        // fixed bits 0x1b0 for the next two. For example, a dirty onClick slot 0x4000 becomes 4,
        // giving 0x1b4.
        b4.f_2.f(
            onClick,
            ViewActionsHolder(23),
            I0.r_2.b(
                composer1,
                196033603,
                CallSummaryContent(
                    notificationsTitle,
                    notificationsText,
                    notificationsColor,
                    onClick,
                    mutableStateOf,
                    inputState,
                    remember,
                    summaryViewModel,
                    notificationsCount,
                    1
                )
            ),
            composer1,
            ((dirty shr 12) and 0xe) or 0x1b0,
            0
        )
        resolvedViewModel = summaryViewModel
    }
    // When a restart scope exists, it gets a StatisticsCardRecompose that replays the original
    // arguments. It uses resolvedViewModel rather than the incoming one, so a fetched model is
    // passed back on restart.
    val endRestartGroup = composer1.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = StatisticsCardRecompose(
            notificationsCount,
            notificationsTitle,
            notificationsText,
            notificationsColor,
            onClick,
            resolvedViewModel,
            changedFlags
        )
    }
}

/**
 * Returns at once if the lifecycle is already at least STARTED. Otherwise it suspends until an
 * onStart callback arrives, and it stays suspended until cancelled if that never happens.
 */
suspend fun awaitStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }
    var observer: LifecycleObserver? = null
    try {
        // The observer is recorded before it is added so the finally block can remove it, whether
        // the coroutine resumed or was cancelled while waiting.
        suspendCancellableCoroutine<Unit> { cont ->
            val startObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    cont.resume(Unit)
                }
            }
            observer = startObserver
            lifecycle.addObserver(startObserver)
        }
    } finally {
        // The observer is removed whether the wait finished or was cancelled.
        observer?.let { lifecycle.removeObserver(it) }
    }
}

/**
 * Builds the 24 by 24 "Filled.Comment" vector from a single filled path on the first read, stores
 * it in commentIcon, and returns that cached instance afterwards.
 */
val Comment: X0.e_2
    get() {
        val cached = commentIcon
        if (cached != null) {
            return cached
        }
        val builder = X0.d_2("Filled.Comment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = T0.L_2(T0.r_2.b)
        val path = ComposeHelpers.pathStartingAt(21.99f, 4.0f)
        path.m(0.0f, -1.1f, -0.89f, -2.0f, -1.99f, -2.0f)
        path.t(4.0f, 2.0f)
        path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.B(12.0f)
        path.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.s(14.0f)
        path.u(4.0f, 4.0f)
        path.u(-0.01f, -18.0f)
        path.j()
        path.v(18.0f, 14.0f)
        path.t(6.0f, 14.0f)
        path.B(-2.0f)
        path.s(12.0f)
        path.B(2.0f)
        path.j()
        path.v(18.0f, 11.0f)
        path.t(6.0f, 11.0f)
        ComposeHelpers.addBarSegment(path, 6.0f, 9.0f, 12.0f, 2.0f)
        path.v(18.0f, 8.0f)
        path.t(6.0f, 8.0f)
        ComposeHelpers.addBarSegment(path, 6.0f, 6.0f, 12.0f, 2.0f)
        X0.d_2.a(builder, path.c, 0, fill)
        val icon = builder.b()
        commentIcon = icon
        return icon
    }

/**
 * Same lazy build-and-cache pattern as Comment, using errorIcon and the "Filled.Error" name.
 */
val Error: X0.e_2
    get() {
        val cached = errorIcon
        if (cached != null) {
            return cached
        }
        val builder = X0.d_2("Filled.Error", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = T0.L_2(T0.r_2.b)
        val path = ComposeHelpers.pathStartingAt(12.0f, 2.0f)
        path.l(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.y(4.48f, 10.0f, 10.0f, 10.0f)
        path.y(10.0f, -4.48f, 10.0f, -10.0f)
        path.x(17.52f, 2.0f, 12.0f, 2.0f)
        path.j()
        path.v(13.0f, 17.0f)
        path.s(-2.0f)
        path.B(-2.0f)
        path.s(2.0f)
        path.B(2.0f)
        path.j()
        path.v(13.0f, 13.0f)
        path.s(-2.0f)
        path.t(11.0f, 7.0f)
        path.s(2.0f)
        path.B(6.0f)
        path.j()
        X0.d_2.a(builder, path.c, 0, fill)
        val icon = builder.b()
        errorIcon = icon
        return icon
    }

/**
 * Same lazy pattern, cached in headsetIcon; the outline is one closed path.
 */
val Headset: X0.e_2
    get() {
        val cached = headsetIcon
        if (cached != null) {
            return cached
        }
        val builder = X0.d_2("Filled.Headset", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = T0.L_2(T0.r_2.b)
        val path = ComposeHelpers.pathStartingAt(12.0f, 1.0f)
        path.m(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
        path.B(7.0f)
        path.m(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
        path.s(3.0f)
        path.B(-8.0f)
        path.r(5.0f)
        path.B(-2.0f)
        path.m(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
        path.y(7.0f, 3.13f, 7.0f, 7.0f)
        path.B(2.0f)
        path.s(-4.0f)
        path.B(8.0f)
        path.s(3.0f)
        path.m(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
        path.B(-7.0f)
        path.m(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f)
        path.j()
        X0.d_2.a(builder, path.c, 0, fill)
        val icon = builder.b()
        headsetIcon = icon
        return icon
    }

/**
 * Same lazy pattern, cached in locationOnIcon; the path closes twice, once for the outer shape and
 * once for the inner loop.
 */
val LocationOn: X0.e_2
    get() {
        val cached = locationOnIcon
        if (cached != null) {
            return cached
        }
        val builder = X0.d_2("Filled.LocationOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = T0.L_2(T0.r_2.b)
        val path = ComposeHelpers.pathStartingAt(12.0f, 2.0f)
        path.l(8.13f, 2.0f, 5.0f, 5.13f, 5.0f, 9.0f)
        path.m(0.0f, 5.25f, 7.0f, 13.0f, 7.0f, 13.0f)
        path.y(7.0f, -7.75f, 7.0f, -13.0f)
        path.m(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f)
        path.j()
        path.v(12.0f, 11.5f)
        path.m(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
        path.y(1.12f, -2.5f, 2.5f, -2.5f)
        path.y(2.5f, 1.12f, 2.5f, 2.5f)
        path.y(-1.12f, 2.5f, -2.5f, 2.5f)
        path.j()
        X0.d_2.a(builder, path.c, 0, fill)
        val icon = builder.b()
        locationOnIcon = icon
        return icon
    }

/**
 * Same lazy pattern, cached in notificationsIcon.
 */
val Notifications: X0.e_2
    get() {
        val cached = notificationsIcon
        if (cached != null) {
            return cached
        }
        val builder = X0.d_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = T0.L_2(T0.r_2.b)
        val path = ComposeHelpers.pathStartingAt(12.0f, 22.0f)
        path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.s(-4.0f)
        path.m(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
        path.j()
        path.v(18.0f, 16.0f)
        path.B(-5.0f)
        path.m(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
        path.t(13.5f, 4.0f)
        path.m(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
        path.y(-1.5f, 0.67f, -1.5f, 1.5f)
        path.B(0.68f)
        path.l(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
        path.B(5.0f)
        path.u(-2.0f, 2.0f)
        path.B(1.0f)
        path.s(16.0f)
        path.B(-1.0f)
        path.u(-2.0f, -2.0f)
        path.j()
        X0.d_2.a(builder, path.c, 0, fill)
        val icon = builder.b()
        notificationsIcon = icon
        return icon
    }

/**
 * Same lazy pattern, cached in trendingUpIcon. Here the path comes from A0.g1_2(3) instead of
 * ComposeHelpers.pathStartingAt.
 */
val TrendingUp: X0.e_2
    get() {
        val cached = trendingUpIcon
        if (cached != null) {
            return cached
        }
        val builder = X0.d_2("Filled.TrendingUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = T0.L_2(T0.r_2.b)
        val path = A0.g1_2(3)
        path.v(16.0f, 6.0f)
        path.u(2.29f, 2.29f)
        path.u(-4.88f, 4.88f)
        path.u(-4.0f, -4.0f)
        path.t(2.0f, 16.59f)
        path.t(3.41f, 18.0f)
        path.u(6.0f, -6.0f)
        path.u(4.0f, 4.0f)
        path.u(6.3f, -6.29f)
        path.t(22.0f, 12.0f)
        path.A(6.0f)
        path.j()
        X0.d_2.a(builder, path.c, 0, fill)
        val icon = builder.b()
        trendingUpIcon = icon
        return icon
    }

/**
 * Checks that the device's camera repository can supply the lenses its declared features require.
 * Any shortfall is rethrown as z.A_2 with the IllegalArgumentException as its cause.
 */
@Throws(z.A_2::class)
fun verifyCameraLensFacing(
    context: Context,
    cameraRepository: b4.c_2,
    cameraSelector: x.n_2?
) {
    // A null selector leaves lensFacingInteger null, so both lens checks below depend only on
    // system features. A selector whose c() returns null or throws IllegalStateException ends
    // verification early without error.
    val lensFacingInteger: Int? = if (cameraSelector != null) {
        try {
            cameraSelector.c() ?: run {
                d_2.l(
                    "CameraValidator",
                    "No lens facing info in the availableCamerasSelector, don't verify the camera lens facing."
                )
                return
            }
        } catch (e: IllegalStateException) {
            d_2.f(
                "CameraValidator",
                "Cannot get lens facing from the availableCamerasSelector don't verify the camera lens facing.",
                e
            )
            return
        }
    } else {
        null
    }

    d_2.d(
        "CameraValidator",
        "Verifying camera lens facing on ${Build.DEVICE}, lensFacingInteger: $lensFacingInteger"
    )
    val packageManager = context.packageManager
    try {
        // Ensures back camera is built-in if it's required.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
            (cameraSelector == null || lensFacingInteger == 1)
        ) {
            // Reached for a null selector or lens facing 1. The candidates come from x.n_2.c.b
            // over cameraRepository.M(), and an empty result throws. The element taken by next()
            // is not used further.
            val backCameras = x.n_2.c.b(cameraRepository.M()).iterator()
            if (!backCameras.hasNext()) {
                throw IllegalArgumentException("No available camera can be found")
            }
            backCameras.next()
        }
        // Ensures front camera is built-in if it's required.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) &&
            (cameraSelector == null || lensFacingInteger == 0)
        ) {
            // Mirror of the back check for lens facing 0 or a null selector. For example, a null
            // selector on a device with both features requires both candidate lists to be
            // non-empty.
            val frontCameras = x.n_2.b.b(cameraRepository.M()).iterator()
            if (!frontCameras.hasNext()) {
                throw IllegalArgumentException("No available camera can be found")
            }
            frontCameras.next()
        }
    } catch (e: IllegalArgumentException) {
        // Before wrapping the failure, the current cameraRepository.M() result is included in the
        // message passed to d_2.e.
        d_2.e("CameraValidator", "Camera LensFacing verification failed, existing cameras: ${cameraRepository.M()}")
        throw z.A_2("Expected camera missing from device.", e)
    }
}
