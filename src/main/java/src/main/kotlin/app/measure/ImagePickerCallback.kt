package app.measure

import android.net.Uri
import java.io.File
import v1.a
import v1.c
import kotlin.jvm.internal.Lambda

/**
 * Variant 0: after a capture, passes the stored Uri on when the stored file is non-empty, then clears both states.
 * Other variants: stores the field value and its text, passing the text on when it changed.
 */
internal class ImagePickerCallback(
    private val onResult: (Any?) -> Unit,
    private val primaryState: A0.f0_2,
    private val secondaryState: A0.f0_2,
    private val variant: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                // A missing or zero-length file, or a null Uri, passes nothing on.
                val file = primaryState.value as File?
                val uri = secondaryState.value as Uri?
                if (file != null && file.exists() && file.length() > 0L && uri != null) {
                    onResult(uri)
                }
                // Both states are cleared on every path, so a later call never sees this capture.
                primaryState.value = null
                secondaryState.value = null
            }
            else -> {
                val fieldValue = input as v1.v
                primaryState.value = fieldValue
                // Compared before secondaryState is overwritten; afterwards it would always match.
                val changed = (secondaryState.value as String?) != fieldValue.a.c
                val text = fieldValue.a
                secondaryState.value = text.c
                if (changed) onResult(text.c)
            }
        }
    }
}
