/*
 * Static pass-throughs to Android media APIs. Two read input channel-count limits from
 * MediaCodecInfo.AudioCapabilities, and one sets the Context on an AudioRecord.Builder. None of
 * them keeps state.
 */
package media;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

/** Wrappers around audio capability and audio record builder calls. */
public abstract class AudioCapabilitiesUtil {

  public static Range<Integer>[] getInputChannelCountRanges(
      MediaCodecInfo.AudioCapabilities audioCaps) {
    return audioCaps.getInputChannelCountRanges();
  }

  public static int getMinInputChannelCount(MediaCodecInfo.AudioCapabilities audioCaps) {
    return audioCaps.getMinInputChannelCount();
  }

  public static void applyContext(AudioRecord.Builder builder, Context context) {
    builder.setContext(context);
  }
}
