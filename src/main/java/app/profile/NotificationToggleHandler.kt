/*
 * Persists a notification preference chosen by version. Each call sets the Compose state first,
 * then saves the value to SharedPreferences, then calls onNotificationSettingChanged with the
 * category label.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

// version selects the notification category: 0 order, 1 follow-up, 2 assignment, other push
class NotificationToggleHandler(
    private val preferences: SharedPreferences,
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val version: Int
) : (Boolean) -> Unit {
    /**
     * Example: version 1 with false sets the state to false, stores notif_follow=false and reports
     * the change with the follow-up label. Any version other than 0 to 2, such as -1 or 7, writes
     * notif_push.
     */
    override operator fun invoke(enabled: Boolean) {
        when (version) {
            0 -> {
                // The state is set before saving, so the UI shows the new value right away.
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                state.value = enabled
                preferences.edit().putBoolean("notif_order", enabled).apply()
                onNotificationSettingChanged(context, "\u8ba2\u5355\u63d0\u9192", enabled)
            }
            1 -> {
                state.value = enabled
                preferences.edit().putBoolean("notif_follow", enabled).apply()
                onNotificationSettingChanged(context, "\u8ddf\u8fdb\u63d0\u9192", enabled)
            }
            2 -> {
                state.value = enabled
                preferences.edit().putBoolean("notif_assign", enabled).apply()
                onNotificationSettingChanged(context, "\u5206\u914d\u63d0\u9192", enabled)
            }
            else -> {
                state.value = enabled
                preferences.edit().putBoolean("notif_push", enabled).apply()
                onNotificationSettingChanged(context, "\u63a8\u9001\u901a\u77e5", enabled)
            }
        }
    }
}
