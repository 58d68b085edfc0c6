/*
 * Implements many listener and callback interfaces in one class, with target holding the state
 * that each callback acts on. Only attachCompleter and invoke branch on kind. The other methods
 * ignore kind and cast target to the single type they expect. The secondary constructors fix the
 * kind and keep at most one of their arguments as target, so the other arguments are dropped.
 */
package app.transformer

import android.graphics.RectF
import android.view.Display
import androidx.lifecycle.Observer
import app.analytics.EventStamp
import app.analytics.MediaCounter
import app.async.ObservableFuture
import app.codec.CodecInfo
import app.codec.CodecMimeTypes
import app.codec.ScoreProvider
import app.collect.ArgChecks
import app.collect.CapacityMath
import app.collect.FixedList
import app.collect.ListCursor
import app.collect.PackedList
import app.common.ExecutorSupplier
import app.concurrent.Completer
import app.concurrent.CompleterResolver
import app.core.ScreenInfo
import app.core.TransformationListener
import app.media2.ItemList
import app.display.DisplayChangeListener
import app.effect.ExportHolder
import app.effect.ProcessingErrorListener
import app.encoder.ListenerHolder
import app.engine.CounterDelta
import app.engine.ForwardHolder
import app.executor.DirectExecutor
import app.export.ExportRequest
import app.functions.ApplyObserver
import app.futures.FuturePropagation
import app.geometry.TransformMath
import app.lambda.MutableState
import app.media2.Format
import app.media2.MediaClip
import app.media2.MediaMetadata
import app.media2.MediaSpec
import app.media2.PlayerError
import app.media2.PlayerListener
import app.media2.ProcessingError
import app.media2.SegmentInfo
import app.media2.TrackGroupInfo
import app.player.Checks
import app.player.ListenerEvent
import app.player.PlayerTask
import app.player.ValueConsumer
import app.processing.RotationKey
import app.processing.RotationTarget
import app.processing.SettableResult
import app.processing.SurfaceOutputEntry
import app.selection.MediaEntry
import app.selection.MediaHolder
import app.selection.TrackInfoFactory
import app.shared.Defaults
import app.source.LoadInfo
import app.source.MediaOffset
import app.state.ListenerRegistry
import app.videosink.DispatchTask
import app.videosink.VideoFrameReleaseHelper
import java.io.IOException
import java.util.Arrays

// One adapter for many callbacks; kind selects which one this instance stands for.
class CallbackAdapter(val kind: Int, val target: Any?) : ListenerEvent, ValueConsumer, CompleterResolver,
    ProcessingErrorListener, TransformationListener, Observer<Any?>, ScoreProvider, TrackInfoFactory,
    DisplayChangeListener {

    /**
     * With no arguments, kind is 24 and the target is Defaults.INSTANCE.
     */
    constructor() : this(24, Defaults.INSTANCE)

    /**
     * The callback is not stored; only the holder is kept, under kind 0.
     */
    constructor(holder: MetadataOutputHolder?, callback: ExportCallback?) : this(0, holder)

    /**
     * Only the load data is kept; kind 14 in invoke reads its type into a MediaCounter.
     */
    constructor(eventTime: EventStamp?, loadInfo: LoadInfo?, loadData: MediaOffset?, error: IOException?, wasCanceled: Boolean) : this(14, loadData)

    constructor(eventTime: EventStamp?, value: Any?, kind: Int) : this(kind, value)

    /**
     * The time is dropped, and kind 15 falls through to the default branch of invoke.
     */
    constructor(eventTime: EventStamp?, value: Any?, time: Long) : this(15, value)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) { (target as MutableState<Any?>).value = value }

    /**
     * Returns a description string. Kind 3 passes the future's result to the completer without
     * propagating cancellation, 17 and 18 store the completer, and any other kind posts a
     * DispatchTask to the encoder's executor.
     */
    override fun attachCompleter(completer: Completer): Any {
        return when (kind) {
            3 -> { val executor: DirectExecutor = ExecutorSupplier.direct(); val future = target as ObservableFuture<*>?; FuturePropagation.propagate(false, future, completer, executor); "nonCancellationPropagating[$future]" }
            17 -> { val result = target as SettableResult; result.completer = completer; "SettableFuture hashCode: " + result.hashCode() }
            18 -> { (target as SurfaceOutputEntry).closeCompleter = completer; "SurfaceOutputImpl close future complete" }
            else -> { val source = target as ListenerHolder; source.encoder.executor.execute(DispatchTask(source, 8, completer)); "fetchData" }
        }
    }

    // 1 when the codec handles the format's mime type (or its alternative) and supports the format, else 0.
    override fun score(o: Any?): Int {
        val codecInfo = o as CodecInfo
        val format = target as Format
        val sampleMimeType = format.sampleMimeType
        val mimeType = codecInfo.mimeType
        // For example, a codec whose mime type equals the format's alternative but not its sample
        // type still scores 1 if it supports the format.
        return if ((mimeType == sampleMimeType || mimeType == CodecMimeTypes.alternative(format)) && codecInfo.isFormatSupported(format, false)) 1 else 0
    }

    override fun accept(o: Any?) { (target as ConsumerHolder).accept(o as ChunkOutput) }

    /**
     * The error is not handled on the caller's thread but posted as a PlayerTask to the
     * processor's executor.
     */
    override fun onError(error: ProcessingError) { val processor = (target as ExportHolder).processor; val task = PlayerTask(processor, 11, error); processor.executor.execute(task) }

    /**
     * Builds one MediaEntry per track index in the group, paired with the support flags at the
     * same index, so support must be at least as long as the group. Capacity starts at 4 and grows
     * through expandedCapacity: with 6 tracks it grows when the fifth entry is added.
     */
    override fun create(rendererIndex: Int, group: SegmentInfo, support: IntArray): PackedList {
        val cursor: ListCursor = FixedList.CURSOR
        ArgChecks.checkNonNegative(4, "initialCapacity")
        var elements = arrayOfNulls<Any>(4)
        var index = 0
        var size = 0
        while (index < group.length) {
            val supportFlags = support[index]
            val entry = MediaEntry(rendererIndex, group, index, target as MediaHolder, supportFlags)
            val required = size + 1
            if (elements.size < required) {
                elements = Arrays.copyOf(elements, CapacityMath.expandedCapacity(elements.size, required))
            }
            elements[size] = entry
            index++
            size++
        }
        // Only the first size slots form the list, so unused capacity at the end is excluded.
        return FixedList.asList(size, elements)
    }

    override fun onTransformationInfoUpdate(info: ScreenInfo) {
        for (entry in (target as Map<*, *>).entries) {
            val key = entry.key as RotationKey
            // For example, screen rotation 0 with key degrees 90 gives -90, which normalizes to
            // 270, or to 90 when the key is mirrored.
            var rotation = info.rotation - key.rotationDegrees
            if (key.mirrored) rotation = -rotation
            val bounds: RectF = TransformMath.BASE_RECT
            // The double modulo maps negative values into 0 to 359: -90 % 360 is -90, and (-90 +
            // 360) % 360 is 270.
            val normalized = (rotation % 360 + 360) % 360
            (entry.value as RotationTarget).setRotation(normalized, -1)
        }
    }

    /**
     * The observer is removed under the registry lock by assigning a new list rather than changing
     * the old one.
     */
    fun dispose() { val observer = target as ApplyObserver; synchronized(ListenerRegistry.lock) { ListenerRegistry.listeners = ListenerRegistry.listeners - observer } }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            // The vsync duration is one second in nanoseconds divided by the refresh rate. At 60
            // Hz this is 16,666,666 ns, and the offset of 80% is 13,333,332 ns.
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            Checks.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same fixed value instead of measured timings.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Kinds 5 to 10 forward the value to one PlayerListener method, and 12 to 14 update a
     * MediaCounter.
     */
    override fun invoke(o: Any?) {
        val value = target
        when (kind) {
            0 -> { val request = o as ExportRequest; val story = (value as MetadataOutputHolder).base as SavedStory; val clip: MediaClip = ((story.sequences[0] as StorySequence).entries[0] as StoryEntry).mediaItem }
            // Completes the waiting export with its output file, or null when nothing was written.
            1 -> { val request = o as ExportRequest; val loaded = value as Loaded; val composition: SavedStory = loaded.composition; val summary = loaded.builder.build(); val continuation = request.continuation
                    // The continuation is resumed only while it is active. It receives null when
                    // the output file is missing or has zero length.
                    if (continuation.isActive()) { val outputFile = request.outputFile; continuation.resumeWith(Result.success(if (!outputFile.exists() || outputFile.length() <= 0L) null else outputFile)) } }
            5 -> (o as PlayerListener).onMetadata(value as MediaMetadata)
            6 -> (o as PlayerListener).onFormat(value as TrackGroupInfo)
            7 -> (o as PlayerListener).onItems(value as ItemList)
            8 -> (o as PlayerListener).onMetadata((value as ForwardHolder).item.mediaFormat)
            9 -> (o as PlayerListener).onError(value as PlayerError)
            10 -> (o as PlayerListener).onMetadataList(value as List<*>)
            12 -> (o as MediaCounter).spec = value as MediaSpec
            // The dropped and rendered counts are added to the running totals rather than
            // replacing them.
            13 -> { val counter = o as MediaCounter; val delta = value as CounterDelta; counter.droppedFrames += delta.droppedCount; counter.playedFrames += delta.renderedCount }
            14 -> { val counter = o as MediaCounter; counter.dataType = (value as MediaOffset).type }
            else -> o as MediaCounter
        }
    }
}
