/*
 * Turns a tap into one download of the URL at the pager's current position, guarded by a shared
 * busy flag. Both public constructors take the same arguments in a different order and differ only
 * in the mode they select. Mode 0 launches SaveToAlbumTask, which clears the flag when it
 * finishes; any other mode launches CustomerStat.
 */
package app.camera

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import A0.j
import k0.d

class DownloadClickAction private constructor(val mode: Int, val pager: k0.x_2, val urls: List<*>, val scope: CoroutineScope, val busyState: MutableState<Boolean>, val context: Context) : Lambda<Unit>(0), Function0<Unit> {
    constructor(
        urls: List<*>,
        pager: k0.z_2,
        scope: F6.e_2,
        busyState: MutableState<Boolean>,
        context: Context,
    ) : this(0, pager, urls, scope, busyState, context)
    constructor(
        pager: k0.z_2,
        urls: List<*>,
        scope: F6.e_2,
        busyState: MutableState<Boolean>,
        context: Context,
    ) : this(1, pager, urls, scope, busyState, context)

    override fun invoke() {
        when (mode) {
            0 -> if (!busyState.value) {
                // The integer read through pager.d.d is the index; getOrNull turns an out-of-range
                // index into a silent no-op, as does a null entry.
                val url = urls.getOrNull((pager.d.d as A0.j0_2).j()) as String?
                if (url != null) {
                    // Set before launching, so a second tap is rejected even before the coroutine
                    // starts.
                    busyState.value = true
                    scope.launch { SaveToAlbumTask(context, url, busyState) }
                }
            }
            else -> {
                val regex = PickerScreens.videoUrlRegex
                if (!busyState.value) {
                    val url2 = urls.getOrNull((pager.d.d as A0.j0_2).j()) as String?
                    if (url2 != null) {
                        busyState.value = true
                        scope.launch(block = CustomerStat(context, url2, busyState, null))
                    }
                }
            }
        }
    }
}
