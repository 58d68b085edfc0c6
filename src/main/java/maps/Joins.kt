// The map opening that the customer detail's CustomerActionLambda calls (maps.openMap): app.map.BorderBuilder's.
package maps

import android.content.Context

fun openMap(context: Context, address: String?, lat: Double?, lng: Double?, name: String?) =
    app.map.BorderBuilder.openMap(context, address, lat, lng, name)
