package app.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/** Map navigation to a customer's address: the device's map app through a geo: intent. */
object BorderBuilder {

    /** Opens the point [lat],[lng] when both are known, else a search for [address]; [label] names the place. */
    fun openMap(context: Context, address: String?, lat: Double?, lng: Double?, label: String?) {
        val uri = when {
            lat != null && lng != null -> "geo:$lat,$lng?q=$lat,$lng(${Uri.encode(label.orEmpty())})"
            !address.isNullOrBlank() -> "geo:0,0?q=${Uri.encode(address)}"
            else -> {
                Toast.makeText(context, "客户未留地址", Toast.LENGTH_SHORT).show()
                return
            }
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: Exception) {
            Toast.makeText(context, "无法打开地图", Toast.LENGTH_SHORT).show()
        }
    }
}
