package app.lambda

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics

/** The stage loader's name for a Compose state it writes. */
typealias ValueHolder<T> = androidx.compose.runtime.MutableState<T>

/** The customer list's floating buttons read their icons here. */
object NavArgumentFactory {
    /** 客户分析 */
    fun analysisIcon(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Analytics
}
