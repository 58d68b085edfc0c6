package app.ui.community

import androidx.compose.ui.graphics.Color

/** Colours of the comment rows. */
object CommentColors {
    val colorPinkTint = Color(0xFFEB2F96)
}
