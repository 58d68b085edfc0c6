/*
 * Runs as a short-lived service around one phone call. onStartCommand takes the number, customer
 * and direction from the intent, posts a foreground notification and registers a call-state
 * listener, and onCallState treats the first OFFHOOK as the call's start and the following IDLE as
 * its end. At the end it builds a CallContext, runs DelayedRecordSearch on the IO scope, may leave
 * a pending call summary for the customer page, and stops itself. handleCallRecord either queues a
 * found recording in PendingUploadStore and starts UploadRecordingService, or creates a call log
 * straight away. customerId, customerName and the timing fields are shared between the intent, the
 * listener and that coroutine.
 */
package com.brisatra.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.NotificationCompat
import app.callrecord.CallContext
import app.callrecord.CallInfo
import app.callrecord.DelayedRecordSearch
import app.di.AppComponent
import app.feedback.sync.SheetUiHelpers
import app.location.CallSummaryNotifier
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.createCallLog
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import preferences.UserPreferences

/**
 * 通话录音监听服务（Foreground Service）
 *
 * 拨号前由拨号盘启动（phone_number、customer_id、customer_name、call_direction），监听通话状态；
 * 通话结束后查找录音（DelayedRecordSearch），再由 handleCallRecord 上传录音或直接创建通话记录；客户已知时提示填写通话小结（CallSummaryNotifier）。
 */
class CallRecordService : Service() {

    /**
     * -1 marks an unknown customer, and only values above 0 lead to the summary prompt. It is
     * public and mutable so lookupIncomingCustomer can fill it after a number match.
     */
    var customerId: Int = -1
    var customerName: String = ""
    private var phoneNumber = ""
    private var callDirection = "outgoing"
    /**
     * Set once at start and again at OFFHOOK, so the duration counts from pick-up whenever an
     * OFFHOOK is seen.
     */
    private var callStartTime = 0L
    /**
     * Pairs each OFFHOOK with one IDLE so the end handling runs once per call.
     */
    private var inCall = false

    private lateinit var customerApi: CustomerApi
    private lateinit var callApi: CallApi
    private lateinit var userPreferences: UserPreferences
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the whole scope, and IO suits the
     * file and network work of the search and upload.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var telephonyManager: TelephonyManager? = null

    @Suppress("DEPRECATION")
    private val callStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) = onCallState(state)
    }

    override fun onCreate() {
        super.onCreate()
        // The APIs and preferences are fetched here because onCreate runs before onStartCommand
        // and before the listener that uses them.
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        customerApi = component.customerApiProvider.get() as CustomerApi
        callApi = component.callApiProvider.get() as CallApi
        userPreferences = component.userPrefsProvider.get() as UserPreferences
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mgr.createNotificationChannel(NotificationChannel("call_record", "通话录音服务", NotificationManager.IMPORTANCE_LOW))
        try {
            // Uses id 2003 on the low-importance channel created just above, which must exist
            // before the notification is posted.
            startForeground(2003, NotificationCompat.Builder(this, "call_record")
                .setContentTitle("通话录音")
                .setContentText("正在监听通话...")
                .setSmallIcon(android.R.drawable.ic_menu_call)
                .setSilent(true)
                .build())
        } catch (e: Exception) {
            Log.e("CallRecordService", "startForeground 失败，降级为普通 Service 运行", e)
        }

        // Missing extras fall back to an empty number, customer -1 and an outgoing call, and a
        // null intent takes the same defaults.
        phoneNumber = intent?.getStringExtra("phone_number") ?: ""
        customerId = intent?.getIntExtra("customer_id", -1) ?: -1
        customerName = intent?.getStringExtra("customer_name") ?: ""
        callDirection = intent?.getStringExtra("call_direction") ?: "outgoing"
        callStartTime = System.currentTimeMillis()

        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager = tm
        // The listener stays registered until the call's IDLE or onDestroy removes it.
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        return START_NOT_STICKY
    }

    // OFFHOOK starts the call; the IDLE that follows ends it and starts the recording search.
    @Suppress("DEPRECATION")
    private fun onCallState(state: Int) {
        when (state) {
            // Repeated OFFHOOK reports do not move the start time.
            TelephonyManager.CALL_STATE_OFFHOOK -> if (!inCall) {
                inCall = true
                callStartTime = System.currentTimeMillis()
            }
            // An IDLE seen before any OFFHOOK is ignored.
            TelephonyManager.CALL_STATE_IDLE -> if (inCall) {
                inCall = false
                // Unregistering first keeps a later call from entering this branch again before
                // stopSelf ends the service.
                telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
                val ctx = CallContext(customerId, customerName, phoneNumber, callDirection, callStartTime,
                    (System.currentTimeMillis() - callStartTime) / 1000)
                scope.launch {
                    DelayedRecordSearch(ctx)
                    // A call with a known customer (dialled for one, or found by its number) asks for its summary: the customer
                    // page opens it from pendingCallInfo (its recording is already queued above, so none is handed on).
                    if (customerId > 0) {
                        SheetUiHelpers.pendingCallInfo = CallInfo(customerId, customerName, phoneNumber, ctx.duration, null, -1)
                        CallSummaryNotifier.showCallSummaryNotification(this@CallRecordService, customerId, customerName, phoneNumber, ctx.duration)
                    }
                    // Runs only after the search and the prompt finish, so the service stays alive
                    // for the whole search.
                    stopSelf()
                }
            }
        }
    }

    /** 呼入反查客户：找到时写入 customerId/customerName。 */
    suspend fun lookupIncomingCustomer(phone: String) {
        try {
            // A failed request or a null body leaves customerId and customerName unchanged.
            val data = customerApi.findByPhone(phone).body()?.data
            val customer = data?.customer
            if (data?.found == true && customer != null) {
                customerId = customer.id
                customerName = customer.name
            }
        } catch (e: Exception) {
            Log.e("CallRecordService", "反查客户失败: $phone", e)
        }
    }

    /** 有录音时排队并交给 UploadRecordingService 上传后建通话记录；没有录音时直接创建通话记录。 */
    suspend fun handleCallRecord(file: File?, ctx: CallContext?): Any? {
        // Without a context nothing is recorded and null is returned.
        val c = ctx ?: return null
        if (file == null) {
            return try {
                // With no recording, the call log is created with an empty local path and storage
                // URL; the Response is returned, or null when the call throws.
                callApi.createCallLog(c.customerId, userPreferences.getUserId(), c.callDirection, c.phoneNumber, c.duration, "", "")
            } catch (e: Exception) {
                Log.e("CallRecordService", "创建通话记录失败", e)
                null
            }
        }
        // The task is queued before the upload service starts, so RecordingUploadWorker can retry
        // the file if that service's upload does not finish.
        PendingUploadStore.enqueue(PendingUploadStore.Task(
            filePath = file.absolutePath,
            customerId = c.customerId,
            callDirection = c.callDirection,
            duration = c.duration,
            phoneNumber = c.phoneNumber,
            customerName = c.customerName,
            callStartTime = c.callStartTime
        ))
        return startService(Intent(this, UploadRecordingService::class.java).apply {
            putExtra("file_path", file.absolutePath)
            putExtra("customer_id", c.customerId)
            putExtra("phone_number", c.phoneNumber)
            putExtra("duration", c.duration)
            putExtra("call_direction", c.callDirection)
        })
    }

    override fun onDestroy() {
        @Suppress("DEPRECATION")
        telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        super.onDestroy()
    }
}
