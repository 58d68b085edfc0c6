package app.dimens

import androidx.compose.ui.unit.dp

/** Offsets of the room popup: none, or to the side and down when the popup is wide. */
object CommunityDimens {
    val zero = 0.dp
    val wide = 12.dp
    val tall = 8.dp
}
