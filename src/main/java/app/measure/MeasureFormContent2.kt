/*
 * Shows the located state of the measure form: the coordinates, a line about accuracy and
 * coordinate system, and buttons to locate again or to clear. Locating again goes through
 * requestLocation, which gets the permission launcher, the coroutine scope and the shared locating
 * and accuracy states. The relocate button is disabled while locating is true, so a second request
 * can't be started from here mid-run. Clearing empties accuracy and reports (null, null) through
 * onLocated, so the caller decides what to show next.
 */
package app.measure

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/** 已定位时的位置行：坐标、精度说明及重新定位 / 清除按钮 */
@Composable
internal fun MeasureFormContent(
    onLocated: (Double?, Double?) -> Unit,
    latitude: Double,
    longitude: Double,
    accuracy: MutableState<Float?>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Array<String>, Boolean>,
    scope: CoroutineScope,
    locating: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Filled.LocationOn,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            // Locale.US keeps the decimal separator as a dot on any device, and %.7f pads to seven
            // places, so 31.23 prints as 31.2300000.
            Text(
                String.format(Locale.US, "已定位：%.7f, %.7f", latitude, longitude),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Reads accuracy once per composition. The "±meters" text appears only for a non-null
            // value above zero, and toInt truncates, so 12.8f shows as ±12. A null or 0 value
            // shows only the coordinate-system label.
            val acc = accuracy.value
            val accText = if (acc != null && acc > 0f) {
                "精度约 ±${acc.toInt()} 米 · 高德坐标系（GCJ-02）"
            } else {
                "高德坐标系（GCJ-02）"
            }
            Text(
                accText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Gated on locating so a tap during a request does nothing.
        TextButton(
            onClick = { requestLocation(context, launcher, scope, locating, onLocated, accuracy) },
            enabled = !locating.value,
        ) { Text("重新定位") }
        // remember keyed on onLocated keeps one lambda across recompositions and rebuilds it only
        // when onLocated changes.
        TextButton(
            onClick = remember(onLocated) {
                {
                    // Clears accuracy before reporting null coordinates, so an old accuracy value
                    // is not left behind.
                    accuracy.value = null
                    onLocated(null, null)
                }
            },
        ) { Text("清除") }
    }
}
