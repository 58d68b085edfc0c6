/*
 * On each ON_RESUME, refreshes storagePermGranted and then, at most once per pending call summary,
 * opens that summary's customer page. lastHandledSummaryAt keeps the createdAt of the last summary
 * acted on, so later resumes with the same pending info return early.
 */
package app.routes

import A0.f0_2
import C3.G_2
import C3.Y
import C3.c
import C3.f
import C3.l
import C3.v
import android.os.Build
import android.os.Environment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.feedback.sync.SheetUiHelpers
import com.brisatra.app.ui.main.MainActivity

/**
 * 监听生命周期：恢复时刷新存储权限状态（Android 11+ 看“管理外部存储”权限），
 * 并打开待处理通话信息对应的客户页（同一条只处理一次）。
 */
class StoragePermissionObserver(
    @JvmField val activity: MainActivity,
    @JvmField val navController: G_2,
    @JvmField val storagePermGranted: f0_2,
    @JvmField val lastHandledSummaryAt: f0_2
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // API 30 and up asks isExternalStorageManager; older releases use the read-storage
            // permission check compared with 0.
            storagePermGranted.value = if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() else Q1.g_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0
            val hit = SheetUiHelpers.pendingCallInfo ?: return
            if (hit.customerId <= 0 || hit.createdAt == lastHandledSummaryAt.value) return
            // Stored before the route check, so a summary whose customer page is already on top
            // still counts as handled.
            lastHandledSummaryAt.value = hit.createdAt
            val current = navController.f(); if (current?.v?.Y == "customer/{id}" && current?.c()?.getInt("id") == hit.customerId) return
            navController.l(a0.c_2.j(hit.customerId, "customer/"), NavBuilderAction.NAVIGATE_DASHBOARD_3)
        }
    }
}
