/*
 * Static pass-through that returns the quality range of a MediaCodecInfo.EncoderCapabilities
 * instance unchanged.
 */
package media;

import android.media.MediaCodecInfo;
import android.util.Range;

/** Wrapper around a {@link MediaCodecInfo.EncoderCapabilities} call. */
public abstract class EncoderCapabilitiesUtil {

  public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities encoderCaps) {
    return encoderCaps.getQualityRange();
  }
}
