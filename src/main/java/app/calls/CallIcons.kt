package app.calls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.ui.graphics.vector.ImageVector

/** Icon of a failed load. */
object ErrorIcons {
    fun errorState(): ImageVector = Icons.Filled.Error
}

/** Icon of a failed call-list load. */
object AlertIcons {
    fun callError(): ImageVector = Icons.Filled.ErrorOutline
}

/** Icon of an empty call list. */
object CallIcons {
    fun emptyCalls(): ImageVector = Icons.Filled.Call
}
