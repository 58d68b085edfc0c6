// Plain stand-in for androidx.media3 Transformer (media3-transformer is not served here): the item to export and its effects.
package androidx.media3.transformer

import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.audio.AudioProcessor

class EditedMediaItem private constructor(
    val mediaItem: MediaItem,
    val removeAudio: Boolean,
    val removeVideo: Boolean,
    val flattenForSlowMotion: Boolean,
    val durationUs: Long,
    val frameRate: Int,
    val effects: Effects,
) {
    class Builder(private val mediaItem: MediaItem) {
        private var removeAudio = false
        private var removeVideo = false
        private var flattenForSlowMotion = false
        private var durationUs = androidx.media3.common.C.TIME_UNSET
        private var frameRate = androidx.media3.common.C.RATE_UNSET_INT
        private var effects = Effects.EMPTY

        fun setRemoveAudio(removeAudio: Boolean): Builder = apply { this.removeAudio = removeAudio }
        fun setRemoveVideo(removeVideo: Boolean): Builder = apply { this.removeVideo = removeVideo }
        fun setFlattenForSlowMotion(flatten: Boolean): Builder = apply { flattenForSlowMotion = flatten }
        /**
         * This setter and setFrameRate keep any value in this stub, while media3 throws
         * IllegalArgumentException for a duration or frame rate that is not positive.
         */
        fun setDurationUs(durationUs: Long): Builder = apply { this.durationUs = durationUs }
        fun setFrameRate(frameRate: Int): Builder = apply { this.frameRate = frameRate }
        fun setEffects(effects: Effects): Builder = apply { this.effects = effects }
        fun build(): EditedMediaItem = EditedMediaItem(mediaItem, removeAudio, removeVideo, flattenForSlowMotion, durationUs, frameRate, effects)
    }
}

class Effects(val audioProcessors: List<AudioProcessor>, val videoEffects: List<Effect>) {
    companion object {
        @JvmField val EMPTY = Effects(emptyList(), emptyList())
    }
}
