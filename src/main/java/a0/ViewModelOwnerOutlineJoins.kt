// Joins the R8 outlines a0.c_2.f (the restart group and a replaceable group, then the current ViewModelStoreOwner) and a0.c_2.e (a remembered coroutine scope).
package a0

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the function's restart group (callAnalysisDetailScreen ends it with endRestartGroup) and a replaceable group in
 * it; returns the owner in scope, or null.
 */
fun c_2.f(composer: Composer, outerKey: Int, key: Int, @Suppress("UNUSED_PARAMETER") again: Composer): ViewModelStoreOwner? {
    composer.startRestartGroup(outerKey)
    composer.startReplaceableGroup(key)
    var owner: ViewModelStoreOwner? = null
    val read: @androidx.compose.runtime.Composable () -> Unit = { owner = LocalViewModelStoreOwner.current }
    @Suppress("UNCHECKED_CAST")
    (read as (Composer, Int) -> Unit).invoke(composer, 0)
    return owner
}

/** Remembers [scope] in a holder that cancels it when it leaves the composition. */
fun c_2.e(scope: CoroutineScope, composer: Composer): A0.C_2 {
    val holder = A0.C_2(scope)
    composer.updateRememberedValue(holder)
    return holder
}
