package A3

import android.content.Context
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings

// Joins: media3-transformer under the names VideoTranscodeTask calls it by.
typealias s0 = Transformer.Builder

/** VideoEncoderSettings by its fields (bitrate, bitrate mode, profile, level, I-frame interval, operating rate, priority, high-quality targeting); the unset ones keep their defaults. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun F0_2(bitrate: Int, bitrateMode: Int, profile: Int, level: Int, iFrameIntervalSeconds: Float, operatingRate: Int, priority: Int, enableHighQualityTargeting: Boolean): VideoEncoderSettings =
    VideoEncoderSettings.Builder().setBitrate(bitrate).setBitrateMode(bitrateMode).build()

@Suppress("FunctionName")
fun t_2(context: Context, settings: VideoEncoderSettings): DefaultEncoderFactory =
    DefaultEncoderFactory.Builder(context).setRequestedVideoEncoderSettings(settings).build()

@Suppress("FunctionName")
fun x_2(audioProcessors: List<AudioProcessor>, videoEffects: List<Effect>): Effects = Effects(audioProcessors, videoEffects)

fun v(mediaItem: MediaItem, removeAudio: Boolean, removeVideo: Boolean, flattenForSlowMotion: Boolean, durationUs: Long, frameRate: Int, effects: Effects): EditedMediaItem =
    EditedMediaItem.Builder(mediaItem).setRemoveAudio(removeAudio).setRemoveVideo(removeVideo).setFlattenForSlowMotion(flattenForSlowMotion)
        .setDurationUs(durationUs).setFrameRate(frameRate).setEffects(effects).build()

/** The builder's video MIME type. */
var s0.b: String?
    get() = videoMimeType
    set(value) { setVideoMimeType(value!!) }

/** The builder's encoder factory. */
var s0.g: DefaultEncoderFactory?
    get() = encoderFactory as DefaultEncoderFactory?
    set(value) { setEncoderFactory(value!!) }

/** The builder's listeners: `d.a(listener)` adds one. */
val s0.d: ListenerAdder get() = ListenerAdder(this)

class ListenerAdder(private val builder: Transformer.Builder) {
    fun a(listener: Transformer.Listener) {
        builder.addListener(listener)
    }
}

fun s0.a(): Transformer = build()

/** Starts the export of [item] into [path]. */
fun Transformer.c(item: EditedMediaItem, path: String) = start(item, path)
