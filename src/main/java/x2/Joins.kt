/*
 * Adapts media3-common's MediaItem pieces to short names. Builder aliases and their build
 * functions produce the clipping, live and DRM configurations, and shared EMPTY constants serve as
 * absent metadata. G_2 then joins these with an optional C_2 playback part into one MediaItem, and
 * the MimeTypes wrappers check types along the way.
 */
package x2

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey

// Joins: media3-common's MediaItem parts under the names VideoTranscodeTask builds them by.
object M_2 {
    fun k(mimeType: String): String = MimeTypes.normalizeMimeType(mimeType)
    /**
     * MimeTypes.isVideo returns false for null as well as for any non-video type.
     */
    fun j(mimeType: String?): Boolean = MimeTypes.isVideo(mimeType)
}

typealias w_2 = MediaItem.ClippingConfiguration.Builder
typealias A_2 = MediaItem.LiveConfiguration.Builder

fun w_2.c(endPositionUs: Long): w_2 = setEndPositionUs(endPositionUs)

@Suppress("FunctionName")
fun x_2(builder: w_2): MediaItem.ClippingConfiguration = builder.build()

fun MediaItem.ClippingConfiguration.a(): MediaItem.ClippingConfiguration = this

@Suppress("FunctionName")
fun y_2(clipping: MediaItem.ClippingConfiguration): MediaItem.ClippingConfiguration = clipping

@Suppress("FunctionName")
fun B_2(builder: A_2): MediaItem.LiveConfiguration = builder.build()

/**
 * builder.d goes in as the DRM scheme and must not be null, or the !! throws NullPointerException;
 * builder.e becomes the license URI.
 */
@Suppress("FunctionName")
fun z_2(builder: H2.G_2): MediaItem.DrmConfiguration = MediaItem.DrmConfiguration.Builder(builder.d!!).setLicenseUri(builder.e).build()

object J_2 {
    val G: MediaMetadata = MediaMetadata.EMPTY
}

object D_2 {
    val a: MediaItem.RequestMetadata = MediaItem.RequestMetadata.EMPTY
}

/** The playback part of a media item: where it is and what it holds. */
@Suppress("ClassName")
class C_2(
    val uri: Uri,
    val mimeType: String?,
    val drmConfiguration: MediaItem.DrmConfiguration?,
    val streamKeys: List<StreamKey>,
    val customCacheKey: String?,
    val subtitleConfigurations: List<MediaItem.SubtitleConfiguration>,
    val tag: Any?,
    val imageDurationMs: Long,
)

/** A MediaItem from its parts. */
@Suppress("FunctionName")
fun G_2(
    mediaId: String,
    clipping: MediaItem.ClippingConfiguration,
    local: C_2?,
    live: MediaItem.LiveConfiguration,
    metadata: MediaMetadata,
    requestMetadata: MediaItem.RequestMetadata,
): MediaItem {
    val builder = MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clipping)
        .setLiveConfiguration(live).setMediaMetadata(metadata).setRequestMetadata(requestMetadata)
    /**
     * With local null no URI is set, so build() yields a MediaItem with no localConfiguration,
     * carrying only the id, clipping, live and metadata parts.
     */
    if (local != null) {
        // Every C_2 field is copied across; a null mimeType, customCacheKey or tag is passed on as
        // null.
        builder.setUri(local.uri).setMimeType(local.mimeType).setDrmConfiguration(local.drmConfiguration)
            .setStreamKeys(local.streamKeys).setCustomCacheKey(local.customCacheKey)
            .setSubtitleConfigurations(local.subtitleConfigurations).setTag(local.tag).setImageDurationMs(local.imageDurationMs)
    }
    return builder.build()
}
