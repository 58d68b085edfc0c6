/*
 * Implements several callback interfaces in one class, where the integer type picks the branch
 * each method takes and target is cast to the class that branch works on. An instance is built
 * with both values and handed to whatever expects one of these interfaces. A method called with a
 * type it does not list falls to its else branch, so a target of the wrong class throws
 * ClassCastException there. The branches cover camera capture futures, image-reader delivery,
 * database open-helper creation, subtitle cue queuing and sample-timestamp conversion. The two
 * constructor values are the only state the class holds.
 */
package app.storage

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.os.SystemClock
import androidx.emoji2.text.g_2
import androidx.lifecycle.Observer
import app.camera.characteristics.CharacteristicsSource
import app.camera.core.CameraOperationException
import app.camera.core.ImageCaptureFailure
import app.camera.core.QueuedImageReader
import app.camera.core.SurfaceAttachment
import app.camera.impl.CaptureConfigBuilder
import app.camera.impl.ImageReaderListener
import app.camera.impl.ImageReaderSource
import app.camera.impl.MutableOptions
import app.camera.impl.OptionsBundle
import app.camera.options.RequestOptions
import app.camera.session.RepeatingRequestWaiter
import app.camera.view.PreviewSurface
import app.camera.view.StreamStateHolder
import app.camera.view.TextureViewSurface
import app.camera2.AePreCaptureTask
import app.camera2.AeWaitTask
import app.camera2.CameraStateHolder
import app.camera2.CapturePipeline
import app.camera2.CompleterCaptureCallback
import app.camera2.DeferredCall
import app.camera2.ResultWaiter
import app.camera2.SessionConfigUpdater
import app.camera2.ZeroShutterLagControl
import app.capture.CaptureRequestHandler
import app.capture.ValueHolder
import app.checks.ResultCheck
import app.collect.FixedListBuilder
import app.common.Mapper
import app.concurrent.FutureCompleter
import app.concurrent.FutureResolver
import app.database.DatabaseConfig
import app.database.OpenHelperFactory
import app.database.SqliteOpenHelper
import app.extractor.StreamInfo
import app.extractor.TimestampConverter
import app.feedback.sync.TaskExecutors
import app.functions.Callback
import app.futures.AsyncTransform
import app.futures.ImmediateFuture
import app.items.Item
import app.items.ItemSource
import app.logging.CameraLog
import app.pending.PendingResult
import app.player.DatabaseCallback
import app.player.PlayerUtil
import app.player.ValueConsumer
import app.report.ui.ReportLoader
import app.runnables.TaskRunnable
import app.sqlite.FrameworkSqliteOpenHelper
import app.subtitles.EncodedSample
import app.subtitles.SubtitleSampleQueue
import app.subtitles.TimedCues
import java.util.Collections

/**
 * Shared implementation of several callback interfaces; [type] selects the behaviour
 * and [target] is the object it works on.
 */
class TaggedDelegate(
    @JvmField val type: Int,
    @JvmField val target: Any
) : OpenHelperFactory, Observer<Any?>, AsyncTransform, FutureResolver, TimestampConverter,
    Mapper, ValueConsumer, ImageReaderListener {

    override fun map(input: Any?): Any? {
        val item = input as Item?
        target as ItemSource
        return item
    }

    /**
     * Returns the future for the chosen operation: a preview request's completion for type 3, a
     * surface's close future for type 6, and otherwise an optional wait on an AE task.
     */
    override fun apply(input: Any?): PendingResult {
        return when (type) {
            3 -> (target as PreviewSurface).request.completion()
            6 -> (target as SurfaceAttachment).closeFuture
            else -> {
                val enabled = input as Boolean?
                val task = target as AeWaitTask
                val result: PendingResult
                // Comparing with true makes a null input follow the same path as false.
                if (true == enabled) {
                    val timeout = task.waitTimeoutNs
                    val check = ResultCheck(20)
                    val stateSet = CapturePipeline.STATE_SET
                    // The waiter gets the task's timeout and joins the task's callbacks, so it
                    // sees later capture results; its result is the future returned.
                    val listener = ResultWaiter(timeout, check)
                    task.callbacks.add(listener)
                    result = listener.result
                } else {
                    result = ImmediateFuture.DONE
                }
                result
            }
        }
    }

    /**
     * Type 2 forwards each observed value to a stream-state holder, and every other type forwards
     * it to a camera-state holder.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            2 -> (target as StreamStateHolder).update(value)
            else -> (target as CameraStateHolder).update(value)
        }
    }

    /**
     * Each branch either stores the completer or hands it to work that finishes it, then returns a
     * string that names the operation.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        return when (type) {
            4 -> {
                (target as TextureViewSurface).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }

            13 -> {
                val updater = target as SessionConfigUpdater
                // The runnable carries the completer to the updater's executor, so completion
                // happens on that executor and not on the caller's thread.
                val runnable = TaskRunnable(updater, 25, completer)
                updater.executor.execute(runnable)
                "updateSessionConfigAsync"
            }

            16 -> {
                val task = target as AePreCaptureTask
                val submitter = task.camera.submitter
                // When the camera is inactive the future fails at once and no request is sent.
                if (!submitter.isActive) {
                    completer.setException(CameraOperationException("Camera is not active."))
                } else {
                    val builder = CaptureConfigBuilder()
                    builder.templateType = submitter.template
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // Value 1 starts the AE precapture sequence
                    val trigger: Int = 1
                    options.insert(RequestOptions.keyFor(key), trigger)
                    // The AE trigger is placed in an options bundle, and the completer callback is
                    // attached, so the future settles when this single request is handled.
                    builder.addOptions(RequestOptions(7, OptionsBundle.from(options)))
                    builder.addCallback(CompleterCaptureCallback(completer, 2))
                    submitter.requestSink.submitRequests(Collections.singletonList(builder.build()))
                }
                // This flag is set on both paths, so it is also true after the inactive-camera
                // failure.
                task.state.preCaptureTriggered = true
                "AePreCapture"
            }

            18 -> {
                (target as ResultWaiter).completer = completer
                "waitFor3AResult"
            }

            21 -> {
                val waiter = target as RepeatingRequestWaiter
                waiter.startCompleter = completer
                "WaitForRepeatingRequestStart[$waiter]"
            }

            else -> {
                val loader = target as ReportLoader
                // The loader's work runs on the shared task executor, and the returned label
                // includes the uptime at which the fetch was started.
                TaskExecutors.executor().execute(DeferredCall(loader, 16, completer))
                "$loader [fetch@${SystemClock.uptimeMillis()}]"
            }
        }
    }

    /**
     * Builds a framework open helper from the configuration's callback and name, and fails fast
     * when either is missing.
     */
    override fun create(configuration: DatabaseConfig): SqliteOpenHelper {
        val context: Context = target as Context
        val callback: DatabaseCallback? = configuration.callback
        // The require call throws IllegalArgumentException when no callback is set.
        require(callback != null) { "Must set a callback to create the configuration." }
        if (configuration.name.isNullOrEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the " +
                        "no backup directory."
            )
        }
        // This cast cannot fail, because the check above rejects a null or empty name.
        val name = configuration.name as String
        DatabaseConfig(context, name, callback, true, true)
        return FrameworkSqliteOpenHelper(context, name, callback, true, true)
    }

    fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CharacteristicsSource).get(key)
    }

    /**
     * Type 10 wraps the cues in an encoded sample and queues it, and every other type adds the
     * cues to a list builder.
     */
    override fun accept(value: Any?) {
        val cues = value as TimedCues?
        when (type) {
            10 -> {
                val queue = target as SubtitleSampleQueue
                // The !! throws NullPointerException if null cues reach the subtitle branch.
                val startTimeUs = cues!!.startTimeUs
                val list = cues.cues
                val data = g_2.i(cues.durationUs, list)
                val sample = EncodedSample(startTimeUs, data)
                queue.samples.add(sample)
                val seekTimeUs = queue.seekTimeUs
                // -9223372036854775807 marks an unset time
                if (seekTimeUs == -9223372036854775807L || cues.startTimeUs >= seekTimeUs) {
                    // Each sample is stored, but only samples at or after the seek time are
                    // output; for example, with a seek time of 2000000 µs, cues starting at
                    // 1500000 µs are stored and not output.
                    queue.output(sample)
                }
            }

            else -> (target as FixedListBuilder).add(cues)
        }
    }

    /**
     * Type 20 buffers the newest image for zero-shutter-lag, type 22 counts the image and reads
     * it, and every other type passes the image to a capture handler.
     */
    override fun onImageAvailable(reader: ImageReaderSource) {
        when (type) {
            20 -> {
                val control = target as ZeroShutterLagControl
                try {
                    val image = reader.acquireLatestImage()
                    // A null image is skipped without any log entry on the zero-shutter-lag path.
                    if (image != null) {
                        control.imageBuffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    CameraLog.e(
                        "ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + e.message
                    )
                }
            }

            22 -> {
                val imageReader = target as QueuedImageReader
                // Only the count update is guarded by the reader's lock, and readImage runs after
                // the lock is released.
                synchronized(imageReader.lock) {
                    imageReader.imageCount++
                }
                imageReader.readImage(reader)
            }

            else -> {
                val handler = target as CaptureRequestHandler
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        handler.onImage(image)
                    } else {
                        handler.onFailure(ImageCaptureFailure("Failed to acquire latest image", null))
                    }
                } catch (e: IllegalStateException) {
                    handler.onFailure(ImageCaptureFailure("Failed to acquire latest image", e))
                }
            }
        }
    }

    /**
     * Reads the holder's current value and invokes it as a Callback, which throws
     * ClassCastException if that value is not one.
     */
    fun dispatch(value: Any?) {
        ((target as ValueHolder).getValue() as Callback).invoke(value)
    }

    /**
     * Turns microseconds into a sample index, then passes it to PlayerUtil.constrain with bounds 0
     * and totalSamples - 1; for example, 500000 µs at 44100 Hz gives 22050 before the bounds are
     * applied.
     */
    override fun convertTimestamp(timeUs: Long): Long {
        val info = target as StreamInfo
        return PlayerUtil.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }
}
