/*
 * A Compose panel of notification switches: a header row with a master push switch, then three
 * category rows drawn by SwitchItem. It holds no state of its own. Each checked value and its
 * change callback come in through the constructor, so the caller owns the state and must feed
 * updated values back for a switch to move.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each flag is paired with the callback its switch calls. The panel only reads the flags, so they
 * must be recreated from caller state on recomposition.
 */
class NotificationSettingsPanel(
    val pushEnabled: Boolean,
    val onPushChanged: (Boolean) -> Unit,
    val orderEnabled: Boolean,
    val onOrderChanged: (Boolean) -> Unit,
    val followEnabled: Boolean,
    val onFollowChanged: (Boolean) -> Unit,
    val assignEnabled: Boolean,
    val onAssignChanged: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The same 12dp inset wraps both the header and the category list.
        Column(modifier = Modifier.padding(12.dp)) {
            // Header row: master push switch
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description, so accessibility services skip it as
                // decorative.
                Icon(
                    imageVector = Icons.Filled.NotificationsActive,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorSlate
                )
                Spacer(Modifier.width(8.dp))
                // A weight of 1f takes all width left after the icon and spacer, pushing the
                // switch to the row's right edge.
                Text(
                    "\u63a8\u9001\u901a\u77e5",
                    modifier = Modifier.weight(1f),
                    color = colorPurple,
                    fontSize = 15.sp
                )
                // The switch shows pushEnabled as given. Tapping it only calls onPushChanged, and
                // the switch changes only when the caller passes a new value. The thumb colour is
                // the same in both states, so only the track colour shows on or off.
                Switch(
                    checked = pushEnabled,
                    onCheckedChange = onPushChanged,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorSwitchThumb,
                        checkedTrackColor = colorSlate,
                        uncheckedThumbColor = colorSwitchThumb,
                        uncheckedTrackColor = colorSwitchTrackOff
                    )
                )
            }
            // Individual notification categories
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The rows appear top to bottom in this order, 8dp apart. Each one binds one flag
                // to its own callback.
                SwitchItem("\u8ba2\u5355\u63d0\u9192", orderEnabled, onOrderChanged)
                SwitchItem("\u8ddf\u8fdb\u63d0\u9192", followEnabled, onFollowChanged)
                SwitchItem("\u5206\u914d\u63d0\u9192", assignEnabled, onAssignChanged)
            }
        }
    }
}
