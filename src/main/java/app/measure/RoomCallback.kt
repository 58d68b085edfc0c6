/*
 * Binds a room to a single-argument callback. Kinds 0 and 2 pass the room object, while kind 1 and
 * all other values pass room.id.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasureRoomDto

class RoomCallback(
    val callback: (Any?) -> Unit,
    val room: MeasureRoomDto,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback(room)
            1 -> callback(room.id)
            2 -> callback(room)
            else -> callback(room.id)
        }
    }
}
