// Plain stand-in for androidx.media3 effect's Presentation (media3-effect is not served here, like Transformer): the requested output size.
package androidx.media3.effect

import androidx.media3.common.Effect

class Presentation private constructor(val width: Int, val height: Int) : Effect {
    companion object {
        @JvmStatic fun createForHeight(height: Int): Presentation = Presentation(androidx.media3.common.C.LENGTH_UNSET, height)
    }
}
