/*
 * Runs one deferred action chosen by kind, using target, argument and extra as that action's
 * inputs, whose types differ from kind to kind. The actions include delivering loader output to
 * listeners, updating media-period queues, forwarding load, DRM, sink and HTTP results to their
 * listeners, stopping or flushing a codec, reporting finished work, handling surface requests,
 * loading an emoji font and recording camera start-up results. Nothing checks that the payload
 * matches the kind, so a mismatch fails with a ClassCastException inside run(). The secondary
 * constructors only reorder or drop arguments before delegating to the primary one.
 */
package app.transformer

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.Surface
import androidx.emoji2.text.j_2
import androidx.emoji2.text.l_2
import androidx.emoji2.text.m_2
import androidx.emoji2.text.r_2
import androidx.lifecycle.A_2
import androidx.lifecycle.D_2
import app.analytics.EventCollector
import app.async.ObservableFuture
import app.graphics.AnalyticsHelper
import app.audio.ErrorResult
import app.camera.CameraHelper
import app.camera.CameraHolder
import app.collect.FixedList
import app.collect.ListBuilder
import app.common.Logger
import app.concurrent.Completer
import app.core.SurfaceHolderCallback
import app.drm.DrmDispatcher
import app.drm.DrmListener
import app.effect.AnalyticsEvent
import app.emoji.FontProvider
import app.emoji.FontRequestHolder
import app.encoder.CallbackTask
import app.encoder.CodecCallback
import app.encoder.CodecHolder
import app.encoder.CodecState
import app.encoder.CodecTask
import app.encoder.ListenerHolder
import app.encoder.ServiceHolder
import app.engine.FormatHolder
import app.engine.LoadHolder
import app.engine.PlayerCore
import app.engine.ScopeHolder
import app.events.PeriodEvents
import app.executor.ComposeSpacer
import app.futures.ChainedFuture
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.lambda.MutableState
import app.lambda.ViewHolder
import app.logging.LogHelper
import app.media2.Format
import app.media2.PeriodInfo
import app.media2.ProcessingError
import app.player.Checks
import app.player.DeviceInfo
import app.processing.RotationTarget
import app.processing.SurfaceCallbackState
import app.processing.VideoRenderer
import app.session.QueueHolder
import app.source.MediaOffset
import app.source.MediaPeriodId
import app.source.SourceEventListener
import app.support.Clocks
import app.support.DualSlot
import app.surface.CameraStateValue
import app.surface.ListenerKey
import app.surface.ListenerRegistration
import app.surface.SurfaceListener
import app.tasks.CallHolder
import app.tasks.ListHolder
import app.tasks.LiveHolder
import app.videosink.DispatchTask
import app.videosink.ExecutorTask
import app.videosink.SinkError
import app.videosink.SinkListener
import app.videosink.VideoSinkHost
import app.view.HostHolder
import app.work.CompletionListener
import app.work.PhaseHolder
import app.work.WorkRunner
import app.work.WorkSpecs
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

// One runnable for many deferred actions; kind selects the action.
class ActionRunnable(val target: Any?, val argument: Any?, val extra: Any?, val kind: Int) : Runnable {

    /**
     * The integer code is not stored; message becomes argument and cause becomes extra, the layout
     * that kind 14 reads.
     */
    constructor(callback: CodecCallback?, code: Int, message: String?, cause: Throwable?) : this(callback, message, cause, 14)

    /**
     * Swaps the order so that argument holds the FormatHolder and extra holds the Format, the
     * layout that kinds 5 and 12 cast to.
     */
    constructor(target: Any?, format: Format?, holder: FormatHolder?, kind: Int) : this(target, holder, format, kind)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Only kind 17 can change this value; every other kind leaves it true.
        var reschedule = true
        when (kind) {
            0 -> ((target as ViewHolder).renderer as BitmapRenderer).render(argument as Bitmap, extra as Format)
            // Kind 1 appends the built outputs to the loaded builder's inputs, sets its names and
            // output, clears pending and then notifies the listeners.
            1 -> { val holder = target as LoaderHolder; val outputs = (argument as ListBuilder).build()
                    val names = holder.names
                    val primaryName = names.primary as String?
                    val secondaryName = names.secondary as String?
                    val loaded = holder.callback.target as Loaded
                    loaded.builder.inputs.addAll(outputs)
                    val builder = loaded.builder
                    // A null name leaves the builder's existing name in place, so only names that
                    // are present override it.
                    if (primaryName != null) builder.primaryName = primaryName
                    if (secondaryName != null) builder.secondaryName = secondaryName
                    val output = extra as ChunkOutput
                    builder.output = output
                    // Pending is cleared before the listener call is queued, so listeners already
                    // see no pending load.
                    loaded.pending = null
                    val call = ListenerCall(loaded, 0, output)
                    val listeners = loaded.listeners
                    // The call is queued under -1 and flushed at once, so it is dispatched during
                    // this run.
                    listeners.queueEvent(-1, call)
                    listeners.flushEvents() }
            2 -> { val scope = target as ScopeHolder; val periods = (argument as ListBuilder).build(); val collector = scope.collector; val player = collector.player; val queue = collector.queueState
                    // The queue is replaced with a fixed copy of the built periods.
                    queue.queue = FixedList.copyOf(periods)
                    // With an empty list, playing and reading keep their old values. Otherwise the
                    // first period becomes playing and extra becomes reading.
                    if (!periods.isEmpty()) { queue.playing = periods.get(0) as MediaPeriodId; queue.reading = extra as MediaPeriodId }
                    // Current is resolved only when it is unset, from the player, the new queue,
                    // the playing period and the base period.
                    if (queue.current as MediaPeriodId? == null) queue.current = MetadataOutputHolder.resolveCurrent(player, queue.queue as FixedList, queue.playing as MediaPeriodId?, queue.base as PeriodInfo?)
                    // The update runs last, so the player's timeline is applied to the fully
                    // updated queue fields.
                    queue.update((player as PlayerCore).timeline()) }
            // The pair carries the window index first and the period id second.
            3 -> { val collector = ((target as ListHolder).owner as LoadHolder).listener as EventCollector; val pair = argument as Pair<*, *>; collector.onDataLoaded(pair.first as Int, pair.second as MediaPeriodId, extra as MediaOffset) }
            4 -> { val collector = ((target as ListHolder).owner as LoadHolder).listener as EventCollector; val pair = argument as Pair<*, *>; collector.onDrmError(pair.first as Int, pair.second as MediaPeriodId, extra as Exception) }
            // Kinds 5 and 12 differ only in the event id and the AnalyticsEvent code. One event
            // time is read and used for both the send and the event.
            5 -> { val helper = target as AnalyticsHelper; val sdkInt = DeviceInfo.SDK_INT; val collector = helper.listener.item.eventCollector; val eventTime = collector.currentEventTime()
                    val format = extra as Format; val holder = argument as FormatHolder
                    collector.sendEvent(eventTime, 1009, AnalyticsEvent(eventTime, format, holder, 26)) }
            // The window index and period id come from the dispatcher and not from the listener.
            6 -> { val dispatcher = target as DrmDispatcher; val windowIndex = dispatcher.windowIndex; val periodId = dispatcher.periodId; (argument as DrmListener).onDrmError(windowIndex, periodId, extra as Exception) }
            // Exactly one of the two runnables runs, chosen by whether the renderer is enabled
            // when this runs.
            7 -> { if ((target as VideoRenderer).enabled) (argument as Runnable).run() else (extra as Runnable).run() }
            8 -> (target as DualSlot).applyEntry(argument as RotationTarget, extra as Map.Entry<*, *>)
            // Asserts that it is on the main thread and sets the shared flag before the listener
            // is removed from both the owner's callbacks and the registration's active set.
            9 -> { android.support.v4.media.session.b_2.x("Surface update cancellation should only occur on main thread.", ComposeSpacer.isMainThread()); (target as AtomicBoolean).set(true)
                    val registration = argument as ListenerRegistration; val callbacks = registration.owner.callbacks; val listener = extra as SurfaceListener
                    callbacks.remove(listener); registration.activeCallbacks.remove(listener) }
            10 -> { val events = target as PeriodEvents; val windowIndex = events.windowIndex; val periodId = events.periodId as MediaPeriodId; (argument as SourceEventListener).onDataLoaded(windowIndex, periodId, extra as MediaOffset) }
            // Both the input state and its format must be non-null. The format is then paired with
            // the error in the SinkError.
            11 -> { val inputState = (target as VideoSinkHost).inputState; Checks.checkNotNull(inputState); val format = inputState.format; Checks.checkNotNull(format)
                    val error = extra as ProcessingError; val sinkError = SinkError(error, format); (argument as SinkListener).onError(sinkError) }
            12 -> { val helper = target as AnalyticsHelper; val sdkInt = DeviceInfo.SDK_INT; val collector = helper.listener.item.eventCollector; val eventTime = collector.currentEventTime()
                    val format = extra as Format; val holder = argument as FormatHolder
                    collector.sendEvent(eventTime, 1017, AnalyticsEvent(eventTime, format, holder, 24)) }
            13 -> { val codec = target as CodecHolder
                    // In state 8 the stop or flush step is skipped, but the optional runnable and
                    // the state handling below still run.
                    if (codec.state != 8) {
                        if (!(argument as List<*>).isEmpty()) LogHelper.debug(codec.tag, "encoded data and input buffers are returned")
                        val bufferInput = codec.encoderInput is CodecState
                        val mediaCodec: MediaCodec = codec.mediaCodec
                        // A flush happens only when the input is a CodecState and end-of-stream
                        // has not been sent, and it marks the codec as flushed. Any other case
                        // stops the codec.
                        if (bufferInput && !codec.endOfStreamSent) { mediaCodec.flush(); codec.flushed = true } else mediaCodec.stop()
                    }
                    (extra as Runnable?)?.run()
                    // The state is read once here; setState below changes it.
                    val state = codec.state
                    // State 7 finishes the release. Otherwise the codec is reset unless it was
                    // flushed, set to state 1, and for 5 or 6 a CodecTask is posted with the
                    // current time. For example, state 6 with flushed true skips the reset, posts
                    // the task and restarts.
                    if (state == 7) codec.finishRelease() else {
                        if (!codec.flushed) codec.resetCodec()
                        codec.setState(1)
                        if (state == 5 || state == 6) { val time = Clocks.now(); codec.executor.execute(CodecTask(codec, time, 1)); if (state == 6) codec.restart() }
                    } }
            14 -> { val message = argument as String; val cause = extra as Throwable; val error = ErrorResult(message, cause); (target as CodecCallback).onError(error) }
            // The key is registered with its executor, and then the current state is sent to that
            // key at once on the same executor.
            15 -> { val holder = target as ListenerHolder; val listeners = holder.listeners; val key = argument as ListenerKey; val executor = extra as Executor; listeners.put(key, executor); val state = holder.state; executor.execute(DispatchTask(key, 9, state)) }
            16 -> { val executor = argument as Executor; val callback = extra as CodecCallback?; val codec = (target as ServiceHolder).codec
                    // Nothing is posted in state 8, and an executor that rejects the task causes a
                    // logged warning rather than an exception.
                    if (codec.state != 8) { try { executor.execute(CallbackTask(callback, 1)) } catch (e: RejectedExecutionException) { LogHelper.warn(codec.tag, "Unable to post to the supplied executor.", e) } } }
            17 -> { val processor = target as PhaseHolder; val future = argument as ObservableFuture<*>; val runner = extra as WorkRunner
                    // A failed or interrupted result keeps the default of true.
                    try { reschedule = future.get() as Boolean } catch (e: InterruptedException) {} catch (e: ExecutionException) {}
                    // Under the processor lock, the entry is cleared only if the runner registered
                    // for this workId is this one, so a newer runner for the same id stays. Every
                    // listener is then told the reschedule value while the lock is held.
                    synchronized(processor.lock) {
                        val key = WorkSpecs.keyOf(runner.spec)
                        val workId = key.workId
                        if (processor.find(workId) === runner) { processor.clear(workId) }
                        Logger.get().debug(PhaseHolder.TAG, PhaseHolder::class.java.simpleName + " " + workId + " executed; reschedule = " + reschedule)
                        for (listener in processor.listeners as ArrayList<CompletionListener>) { listener.onExecuted(key, reschedule) }
                    } }
            // The surface state is reset first. A pending cancel is consumed by cancelling this
            // request and completing its cancellation completer with null.
            18 -> { val surfaceState = (target as HostHolder).surfaceState; surfaceState.reset()
                    val pendingCancel = surfaceState.pendingCancel; val request = argument as SurfaceHolderCallback
                    if (pendingCancel) { surfaceState.pendingCancel = false; request.cancel(); request.cancellationCompleter.set(null) }
                    else { surfaceState.request = request; surfaceState.callbackState = extra as SurfaceCallbackState; val resolution: Size = request.resolution; surfaceState.targetSize = resolution; surfaceState.surfaceReady = false
                        // When the connection cannot be made yet, the surface holder is given the
                        // request's resolution as its fixed size.
                        if (!surfaceState.tryConnect()) { LogHelper.debug("SurfaceViewImpl", "Wait for new Surface creation."); surfaceState.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height) } } }
            19 -> { val loader = target as m_2; val callback = argument as FontRequestHolder; val executor = extra as ThreadPoolExecutor
                    // A missing provider config throws here. Any failure in this block is reported
                    // to the callback and shuts the executor down.
                    try { val config = FontProvider.createConfig(loader.c) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                        val metadataLoader = config.loader as r_2
                        // The executor is stored while the metadata loader's lock is held, before
                        // loading starts.
                        synchronized(metadataLoader.x) { metadataLoader.z = executor }
                        (config.loader as j_2).a(l_2(callback, executor)) }
                    catch (e: Throwable) { callback.onFailed(e); executor.shutdown() } }
            // A cancelled call reports failure with IOException("Canceled") even when a response
            // is at hand.
            20 -> { val call = (target as CallHolder).call as HttpCall; val canceled = call.cancellation.isCanceled(); val callback = argument as HttpCallback
                    if (canceled) callback.onFailure(call, IOException("Canceled"))
                    else callback.onResponse(call, extra as HttpResponse) }
            21 -> { val call = (target as CallHolder).call as HttpCall; (argument as HttpCallback).onFailure(call, extra as Throwable) }
            // The listener is added to the table's set and mapped to its executor, so both
            // structures hold it.
            22 -> { val table = (target as QueueHolder).table; val listeners = table.listeners as HashSet<Any?>; val listener = extra as SurfaceListener; listeners.add(listener); (table.executors as ArrayMap<Any?, Any?>).put(listener, argument as Executor) }
            23 -> CameraHelper.onSurfacePrepared((target as CameraHolder).callback, argument as CameraCaptureSession, extra as Surface)
            24 -> { val future = target as ObservableFuture<*>; val cameraReady = argument as MutableState<Boolean>; val cameraError = extra as MutableState<String?>
                    // future.get() blocks the thread running this action. On failure the error
                    // state takes the cause's message, or the exception's own message when there
                    // is no cause message.
                    try { future.get(); cameraReady.value = true } catch (e: Exception) { Log.e("BRISATRA", "Camera init error", e); cameraError.value = e.cause?.message ?: e.message } }
            // The ExecutorTask is posted to the target executor instead of running on the current
            // thread.
            25 -> { val completer = extra as Completer; val future = argument as ChainedFuture; (target as Executor).execute(ExecutorTask(future, completer)) }
            else -> { val liveData: A_2 = (target as LiveHolder).liveData as D_2; val previous = argument as CameraStateValue?; if (previous != null) liveData.i(previous); liveData.f(extra as CameraStateValue?) }
        }
    }
}
