/*
 * Acts as a one-argument setter that writes its argument into a shared state, with kind deciding
 * how the value is cast and filtered first; kind 0 instead treats the argument as a lazy list
 * scope and adds buttons to it. Every cast is unchecked, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.measure

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.MeasureRoomDto
import kotlin.jvm.internal.Lambda

internal class FieldValueSetter(
    private val  state: MutableState<Any?>,
    private val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when(kind) {
            23,24,25,26,27,28 -> state.value = p as String
            1,2,19 -> state.value =
                ((p as String).filter { it.isDigit() || it == '.' })
            // Works like kinds 1, 2 and 19 but also keeps minus signs, so "-1.5m" becomes "-1.5".
            3 -> state.value =
                ((p as String).filter { it.isDigit() || it == '.' || it == '-' })
            4,5,10,11,14,15,16,17,18,21,22 -> state.value = p as String
            6,7 -> state.value = ((p as String).filter { it.isDigit() || it == '.' })
            // Keeps only digits, then the first two of them, so "a1b23" becomes "12".
            8,9 -> state.value = ((p as String).filter { it.isDigit() }.take(2))
            12 -> state.value = p as Uri
            13 -> state.value = p as MeasureRoomDto
            20 -> state.value =
                ((p as String).filter { it.isDigit() })
            0 -> {
                p as LazyListScope
                // Adds one button per entry of unitOptions, and clicking a button stores that
                // entry in the state.
                p.items(unitOptions) { unit ->
                    TextButton(
                        onClick = { state.value = unit },
                        content = { Text(text = unit) }
                    )
                }
            }
            else -> state.value = p as String
        }
    }
}
