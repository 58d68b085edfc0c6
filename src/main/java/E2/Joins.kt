package E2

import androidx.media3.effect.Presentation

// Joins: media3-effect's Presentation by (width, height); VideoTranscodeTask asks only for a height.
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun W_2(width: Int, height: Int): Presentation = Presentation.createForHeight(height)
