package app.maps

import android.content.Context

/** The map navigation under the name the surveyor's task callbacks import it by. */
fun openNavigation(context: Context, address: String?, lat: Double?, lng: Double?, name: String?) =
    app.map.BorderBuilder.openMap(context, address, lat, lng, name)
