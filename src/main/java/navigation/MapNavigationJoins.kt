package navigation

import android.content.Context

/** The map navigation under the name the measure task actions import it by. */
fun openMapNavigation(context: Context, address: String?, lat: Double?, lng: Double?, name: String?) =
    app.map.BorderBuilder.openMap(context, address, lat, lng, name)
