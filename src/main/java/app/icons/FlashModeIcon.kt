package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** The camera's flash button: on or off as [flashState] holds it. */
@Composable
fun FlashModeIcon(flashState: MutableState<Boolean>) {
    Icon(if (flashState.value) Icons.Filled.FlashOn else Icons.Filled.FlashOff, "闪光灯", tint = Color.White)
}
