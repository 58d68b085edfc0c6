/*
 * Posts a high-priority notification after a call ends, showing the customer's name, number and
 * call length. Tapping it opens MainActivity with the customer id attached. The notification
 * channel is created when first needed and remembered in an in-memory set for later calls.
 */
package app.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.brisatra.app.service.CallRecordService
import com.brisatra.app.ui.main.MainActivity

object CallSummaryNotifier {
    private const val CHANNEL_ID = "call_summary"
    private const val CHANNEL_NAME = "通话小结"
    private const val NOTIFICATION_ID = 2001

    /**
     * Holds the channel ids created in this process. The check below also asks the system, so a
     * channel that has since been deleted is created again.
     */
    private val createdChannels = mutableSetOf<String>()

    fun showCallSummaryNotification(
        context: CallRecordService,
        customerId: Int,
        customerName: String,
        phone: String,
        durationSeconds: Long
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creation is skipped only when both checks pass. After a process restart the set is
        // empty, so createNotificationChannel runs again; the platform allows this for an id that
        // already exists.
        if (createdChannels.contains(CHANNEL_ID) && notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            // 通道已存在
        } else {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
            createdChannels.add(CHANNEL_ID)
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The customer id travels as the "navigate_to_customer" extra.
            putExtra("navigate_to_customer", customerId)
        }

        // Using customerId as the request code keeps a separate PendingIntent per customer.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            customerId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val durationMinutes = durationSeconds / 60
        val seconds = durationSeconds % 60
        // Only durations over a minute are split into minutes. For example, 125 s gives "2分5秒",
        // while exactly 60 s gives "60秒".
        val durationText = if (durationSeconds > 60) {
            "${durationMinutes}分${seconds}秒"
        } else {
            "${durationSeconds}秒"
        }

        // NOTIFICATION_ID is fixed, so each new summary replaces the previous notification.
        // Auto-cancel removes it once it is tapped.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("通话已结束")
            .setContentText("$customerName ($phone) 通话$durationText，点击填写通话小结")
            .setSmallIcon(android.R.drawable.ic_menu_call)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(NOTIFICATION_ID, notification)
    }
}
