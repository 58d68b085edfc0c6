// Plain stand-in for androidx.media3 Transformer (media3-transformer is not served here): the encoder settings, kept but not used by the copying export.
package androidx.media3.transformer

import android.content.Context

interface Codec {
    interface EncoderFactory
}

class DefaultEncoderFactory private constructor(val requestedVideoEncoderSettings: VideoEncoderSettings) : Codec.EncoderFactory {
    /**
     * The context is ignored in this stub, unlike media3, whose builder keeps it to find the
     * device's encoders.
     */
    class Builder(context: Context) {
        private var settings = VideoEncoderSettings.DEFAULT
        fun setRequestedVideoEncoderSettings(settings: VideoEncoderSettings): Builder = apply { this.settings = settings }
        fun build(): DefaultEncoderFactory = DefaultEncoderFactory(settings)
    }
}

class VideoEncoderSettings private constructor(val bitrate: Int, val bitrateMode: Int) {
    class Builder {
        private var bitrate = NO_VALUE
        private var bitrateMode = NO_VALUE
        fun setBitrate(bitrate: Int): Builder = apply { this.bitrate = bitrate }
        fun setBitrateMode(bitrateMode: Int): Builder = apply { this.bitrateMode = bitrateMode }
        fun build(): VideoEncoderSettings = VideoEncoderSettings(bitrate, bitrateMode)
    }

    companion object {
        const val NO_VALUE = -1
        @JvmField val DEFAULT = Builder().build()
    }
}
