// Joins (I11): snapshotFlow under the made-up name admin.ui.CollectUiStateEffect calls it by.
package app.lambda

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

fun <T> ComposerKt.Z(block: () -> T): Flow<T> = snapshotFlow(block)
