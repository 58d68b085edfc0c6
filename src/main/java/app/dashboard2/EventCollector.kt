/*
 * Sends each value from a flow to one receiver, chosen by the kind fixed at construction, with
 * target cast to the type that branch expects. Most kinds store the value, forward it to a channel
 * or trigger a reload. Kind 4 and the fallback both turn a PushEvent into a message, and every
 * kind outside 0 to 12 reaches the fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dashboard2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.core.app.NotificationCompat
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.InstallFeedbackViewModel
import app.aftersale.ui.InstallViewModel
import app.callrecord.ToneReleaser
import app.customer.overview.PoolQueryHandler
import app.ui.sales.CustomerListViewModel
import app.aftersale.ui.AfterSaleViewModel
import app.message.MessageCategory
import app.notification.MessageItem
import app.notification.MessageStats
import app.notification.NotificationFlows
import app.notification.NotificationViewModel
import app.notification.UnreadBadge
import app.notification.category
import app.notification.copy
import app.notification.messages
import app.notification.orderCount
import app.notification.systemCount
import app.notification.totalCount
import app.notification.unreadCount
import app.order.compose.reload
import app.order.compose.OrderListViewModel
import app.customer.overview.PublicSeaViewModel
import app.ui.compose.CustomerViewModel
import app.camera.SuccessResult
import com.brisatra.app.data.local.entity.FeedbackDraftEntity
import com.brisatra.app.data.remote.websocket.PushEvent
import com.brisatra.app.service.PushService
import com.brisatra.app.ui.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * If kind is paired with a target of another type, the error comes as a ClassCastException at the
 * first emitted value, not at construction.
 */
class EventCollector(
    val kind: Int,
    val target: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (target as DashboardViewModel).refresh()
            }
            1 -> {
                // 转发到生产者通道，null 以 NULL 占位
                (target as ProducerScope<Any>).channel.send(value ?: NULL)
            }
            2 -> {
                // 记录首个值后中止收集
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, so the collecting side can
                // tell this deliberate stop apart from other aborts.
                throw AbortFlowException(this)
            }
            3 -> {
                (target as CustomerListViewModel).items.value = value as List<Nothing>
            }
            4 -> {
                val pushEvent = value as PushEvent
                val vm = target as NotificationViewModel
                val event = pushEvent.event
                // A blank or empty title falls back to a label picked by the event name. For
                // example, event "order_update" with title " " gets "订单更新".
                val title = pushEvent.title.takeIf { !it.isBlank() }
                    ?: when (event) {
                        "notification" -> "系统通知"
                        "order_update" -> "订单更新"
                        else -> "新消息"
                    }
                val messageStr = pushEvent.message.takeIf { !it.isBlank() } ?: "您收到一条新消息"
                // Only a positive orderId links the message to an order: 42 gives orderId 42 and
                // type "order", while 0 or a negative value leaves both null.
                val oid = if (pushEvent.orderId > 0) pushEvent.orderId else null
                val otype = if (pushEvent.orderId > 0) "order" else null
                val newMsg = MessageItem(
                    id = System.currentTimeMillis().toInt(),
                    title = title,
                    content = messageStr,
                    time = "刚刚",
                    read = false,
                    category = event,
                    orderId = oid,
                    orderType = otype
                )

                val stateFlow = vm.mutableUiState
                // When messages is not a SuccessResult, the new message becomes the whole list and
                // no earlier items are kept.
                val successData = (stateFlow.value.messages as? SuccessResult<*>)?.data as List<MessageItem>?
                var list = successData ?: emptyList<MessageItem>()
                if (list.none { it.id == newMsg.id }) {
                    list = listOf(newMsg) + list
                }
                // Total and unread each rise by one. Order and system counts rise only when
                // MessageCategory classes the category that way, so an event that is neither
                // leaves both unchanged.
                stateFlow.update { state ->
                    val stats = state.stats
                    state.copy(
                        messages = SuccessResult(list),
                        stats = MessageStats(
                            stats.totalCount + 1,
                            stats.unreadCount + 1,
                            if (MessageCategory.isOrder(newMsg.category)) stats.orderCount + 1 else stats.orderCount,
                            if (MessageCategory.isSystem(newMsg.category)) stats.systemCount + 1 else stats.systemCount
                        )
                    )
                }
            }
            5 -> {
                (target as AfterSaleViewModel).items.value = value as List<Nothing>
            }
            6 -> {
                (target as OrderListViewModel).reload()
            }
            7 -> {
                val query = value as String
                val vm = target as PublicSeaViewModel
                vm.loadCustomers(query, PoolQueryHandler(vm, 1))
            }
            8 -> {
                (target as CustomerViewModel).reload()
            }
            9 -> {
                val list = value as List<FeedbackDraftEntity>
                val vm = target as FeedbackViewModel
                vm.drafts.value = list
                // The drafts are published first. The count is then the sum of pending files over
                // all drafts, so drafts with 2 and 3 files give 5.
                val total = list.sumOf { d ->
                    FeedbackViewModel.parsePendingFiles(d.pendingFiles).size
                }
                vm.pendingFileCount.value = total
            }
            10 -> {
                val list = value as List<FeedbackDraftEntity>
                val viewModel = target as InstallFeedbackViewModel
                // Counts each draft's pending files as the length of its JSON array. Null, blank
                // or unparsable text counts 0, so a two-item array plus a broken string give 2.
                // Only the count is stored, not the drafts.
                val total = list.sumOf { d ->
                    val files = try {
                        d.pendingFiles?.takeIf { it.isNotBlank() }?.let { s ->
                            JSONArray(s).length()
                        } ?: 0
                    } catch (e: Exception) {
                        0
                    }
                    files
                }
                viewModel.pendingFileCount.value = total
            }
            11 -> {
                (target as InstallViewModel).refresh()
            }
            12 -> {
                (target as MotionDurationScaleImpl).scaleFactor = (value as Number).toFloat()
            }
            else -> {
                // Needs a PushEvent value and a PushService target. The two try blocks keep a
                // failing tone or vibration from stopping the badge and the notification.
                val event = value as PushEvent
                val service = target as PushService
                Log.d("PushService", "收到推送事件: ${event.event}, title=${event.title}, message=${event.message}")
                try {
                    service.toneGenerator?.release()
                    // The old generator in the field is released before it is replaced. Volume 100
                    // is the top of ToneGenerator's range, and the beep lasts 600 ms.
                    service.toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
                    service.toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 600)
                    service.serviceScope.launch { ToneReleaser(service).run() }
                } catch (e: Exception) {
                    Log.e("PushService", "ToneGenerator提示音失败", e)
                }
                try {
                    val vibrator = service.getSystemService("vibrator") as Vibrator
                    // Pattern in milliseconds: wait 0, vibrate 200, pause 100, vibrate 200. Repeat
                    // index -1 plays it once.
                    vibrator.vibrate(
                        VibrationEffect.createWaveform(
                            longArrayOf(0L, 200L, 100L, 200L),
                            -1
                        )
                    )
                } catch (e: Exception) {
                    Log.e("PushService", "震动失败", e)
                }
                // This runs even if the tone or vibration failed. tryEmit does not suspend, so a
                // trigger that cannot be taken at once is dropped.
                UnreadBadge.count.value = UnreadBadge.count.value + 1
                NotificationFlows.refreshTrigger.tryEmit(Unit)
                // Same blank-title fallback as kind 4, with order_approved and order_rejected also
                // mapped.
                val title = event.title.takeIf { !it.isBlank() }
                    ?: when (event.event) {
                        "order_update" -> "订单更新"
                        "order_approved" -> "订单审核通过"
                        "order_rejected" -> "订单审核驳回"
                        "notification" -> "系统通知"
                        else -> "新消息"
                    }
                val message = event.message.takeIf { !it.isBlank() } ?: "您收到一条新消息"
                // NEW_TASK is required to start an activity from a service context. CLEAR_TOP
                // clears any activities above an existing MainActivity, and the navigate_to extra
                // is set for the activity to read.
                val intent = Intent(service, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("navigate_to", "messages")
                }
                // A clock-based request code gives each push its own PendingIntent, since
                // FLAG_UPDATE_CURRENT would otherwise overwrite the extras of an earlier one.
                val requestCode = System.currentTimeMillis().toInt()
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val pendingIntent = PendingIntent.getActivity(
                    service,
                    requestCode,
                    intent,
                    flags
                )
                val notifManager = service.getSystemService("notification") as NotificationManager
                // On Android 8 and later, nothing is shown unless the "brisatra_alert" channel
                // exists.
                val builder = NotificationCompat.Builder(service, "brisatra_alert")
                builder.setContentTitle(title)
                builder.setContentText(message)
                builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                builder.setAutoCancel(true)
                builder.setContentIntent(pendingIntent)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                val notification = builder.build()
                // Ids stay in 0 to 99999, so a clock ending in 123456 gives 23456. Distinct ids
                // keep earlier notifications instead of replacing them, but ids repeat every 100
                // seconds.
                val notifId = (System.currentTimeMillis() % 100000).toInt()
                notifManager.notify(notifId, notification)
            }
        }
    }

}
