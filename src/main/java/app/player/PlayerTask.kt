/*
 * Runs one queued unit of work selected by an integer kind, casting a shared target and payload to
 * whatever types that kind expects. The object is built once with kind, target and payload, and
 * its run method dispatches on kind. Most kinds forward a result, error or event to a listener or
 * executor. A few apply state directly: a source loader's step machine, a player's pending-update
 * count, surface wiring for an effect processor, and a progressive source's seek index. A target
 * or payload of the wrong type for its kind fails with a ClassCastException when run.
 */
package app.player

import app.analytics.IndexedEvent
import app.callbacks.ReleaseCallback
import app.capture.ConnectionManager
import app.capture.ListenerRemover
import app.capture.SessionController
import app.capture.SurfaceCallbackHolder
import app.collect.ArrayItemList
import app.collect.ItemList
import app.collect.ItemListBuilder
import app.decoders.CodecRenderer
import app.decoders.StreamDecoder
import app.drm.SessionReference
import app.effects.EffectProcessor
import app.effects.FrameRequest
import app.effects.GlRenderer
import app.effects.OutputSurface
import app.effects.SurfaceReleaseListener
import app.engine.CombinedTimeline
import app.engine.PlaybackFailure
import app.engine.PlaybackUpdate
import app.engine.PlayerCore
import app.engine.QueuedMessage
import app.engine.SourceEntry
import app.engine.VideoSizeEvent
import app.executors.ExecutorWrapper
import app.extract.SeekIndex
import app.extract.UnseekableIndex
import app.functions.Consumer2
import app.graphics.EventRunnable
import app.graphics.ProgressEvent
import app.graphics.RendererEvents
import app.graphics.SoundRenderer
import app.graphics.TransformCache
import app.lambda.ViewHolder
import app.listeners.IndexListener
import app.media2.ClipConfiguration
import app.media2.ClipSettings
import app.media2.ConfigBuilder
import app.media2.FrameSize
import app.media2.ItemDetails
import app.media2.ItemSource
import app.media2.MediaItemDrm
import app.media2.MediaItemPlaylist
import app.media2.MediaSpec
import app.media2.PlayerError
import app.media2.RequestInfo
import app.media2.TrackFormat
import app.profile.AsyncHandlers
import app.profile.BackgroundWriter
import app.progress.ProgressListener
import app.render.Rendering
import app.source.ForwardingIndex
import app.source.ProgressiveSource
import app.storage.ComposeTypography
import app.surfaces.SurfaceOrder
import app.surfaces.SurfaceOutputEvent
import app.tasks.QueryBuilder
import app.tasks.ResultHolder
import app.tasks.StreamController
import app.tasks.TaskController
import app.transformer.CallbackAdapter
import app.transformer.ClipEntry
import app.transformer.FrameGraph
import app.transformer.IndexedRunnable
import app.transformer.LoadTask
import app.transformer.MediaSourceInfo
import app.transformer.PlaybackPosition
import app.transformer.PlaybackSession
import app.transformer.SourceHolder
import app.transformer.SourceLoader
import app.transformer.SourceNotifier
import app.transformer.TrackSegment
import app.usecase.ConfigSnapshot
import app.usecase.ListenerRegistration
import app.usecase.SessionRegistration
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Random
import java.util.concurrent.atomic.AtomicReference
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface

/**
 * Every kind from 3 through 28 has its own branch; kinds 0, 1 and 2 are tested first, and any
 * other value, negative ones included, falls through to the last branch at the end of run.
 */
class PlayerTask : Runnable {
    /**
     * Chooses the branch in run; it also fixes the types that target and payload are cast to
     * there.
     */
    final val kind: Int
    /**
     * The receiver of the work, such as a listener owner, controller, player, processor or source,
     * cast according to kind.
     */
    final val target: Any?
    final val payload: Any?

    constructor(target: TaskController?, error: Exception?, time: Long) : this(target, 8, error)

    /**
     * Stores the three values unchanged; no branch is chosen and no cast happens until run is
     * called.
     */
    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Each branch returns after its work, so exactly one branch runs per call.
     */
    override fun run() {
        if (kind == 0) {
            // The index is read when the task runs, not when it is created, so the listener gets
            // the value current at that time.
            val index = (target as IndexProvider).currentIndex()
            (payload as IndexListener).onIndex(index)
            return
        }
        if (kind == 1) {
            // The notifier and the optional source info are wrapped together in a CallbackAdapter,
            // which is sent to the notifier's own event queue with -1 as the first argument.
            val notifier = target as SourceNotifier
            val info = payload as MediaSourceInfo?
            val adapter = CallbackAdapter(notifier, info)
            (notifier.events as EventQueue).send(-1, adapter)
            return
        }
        if (kind == 2) {
            // The built track list is appended to the loader's recorder before the state step, so
            // every state below sees the new tracks.
            val task = target as LoadTask
            val tracks = (payload as ItemListBuilder).build()
            val details = task.details
            val secondary = details.secondary as String?
            val tertiary = details.tertiary as String?
            val loader = task.holder.value as SourceLoader
            loader.recorder.builder.addAll(tracks)
            val recorder = loader.recorder
            // Secondary and tertiary names only overwrite the recorder's names when present; a
            // null leaves the earlier value in place.
            if (secondary != null) {
                recorder.secondaryName = secondary
            }
            if (tertiary != null) {
                recorder.tertiaryName = tertiary
            }
            // Clearing pending here means a branch that returns early does not leave the finished
            // load marked as outstanding.
            loader.pending = null
            val state = loader.state
            // loader.state is a step counter: this branch and the ones after it each write the
            // next value before acting.
            if (state == 1) {
                loader.state = 2
                val playlist = loader.playlist!!
                ComposeTypography.filter(playlist, true, false)
                loader.session!!.close()
                throw NullPointerException()
            }
            // Builds a copy of the filtered playlist with one extra TrackSegment. That segment
            // holds a single ClipEntry whose item points at loader.path.
            if (state == 2) {
                loader.session = null
                loader.state = 3
                val playlist = loader.playlist!!
                val path = loader.path!!
                val filtered = ComposeTypography.filter(playlist, false, true)
                val copy = filtered.copy()
                val items = filtered.items
                val list = ArrayList(items)
                val clipSettings = ClipSettings()
                val drmBuilder = TransformCache()
                val keys = Collections.emptyList<Nothing>()
                val headers = ArrayItemList.EMPTY
                val configBuilder = ConfigBuilder()
                val requestInfo = RequestInfo.DEFAULT
                val uri = Uri.parse(path)
                var valid: Boolean
                // The DRM settings are valid unless a license uri is set without a scheme uuid;
                // Checks.argument rejects that combination before any item is built.
                if (drmBuilder.uri != null && drmBuilder.uuid == null) {
                    valid = false
                } else {
                    valid = true
                }
                Checks.argument(valid)
                val source: ItemSource?
                if (uri != null) {
                    // A MediaItemDrm is attached only when a uuid is present; otherwise the source
                    // carries no DRM block.
                    val drm = if (drmBuilder.uuid != null) MediaItemDrm(drmBuilder) else null
                    source = ItemSource(uri, null, drm, keys, null, headers, null, -9223372036854775807L)
                } else {
                    source = null
                }
                val itemPlaylist = MediaItemPlaylist(clipSettings)
                val clipConfiguration = ClipConfiguration(configBuilder)
                val itemDetails = ItemDetails.DEFAULT
                val spec = MediaSpec("", itemPlaylist, source, clipConfiguration, itemDetails, requestInfo)
                val position = PlaybackPosition.DEFAULT
                val entry = ClipEntry(spec, false, false, false, -9223372036854775807L, -2147483647, position)
                val single = ItemList.single(entry)
                list.add(TrackSegment(single))
                copy.setItems(list)
                // The copy is locked before commit, so the committed playlist is the one with the
                // appended segment.
                copy.locked = true
                copy.commit()
                val startTime = PlaybackSession.startTime
                throw NullPointerException()
            }
            if (state == 3) {
                loader.state = 4
                throw NullPointerException()
            } else {
                // Continues only if the session's formats still match the loader's params; a
                // mismatch drops the session, clears pending, resets the recorder and finishes the
                // loader instead of restarting.
                if (state == 5) {
                    loader.state = 6
                    val playlist = loader.playlist
                    Checks.notNull(playlist)
                    val entry = (playlist.items.get(0) as TrackSegment).clips.get(0) as ClipEntry
                    val params = loader.params
                    Checks.notNull(params)
                    val session = loader.session!!
                    // Track type 2 is always compared against firstFormat. Type 1 is compared
                    // against secondFormat only when that format exists and the first clip entry
                    // is not flagged; otherwise the second check counts as a match.
                    val videoFormat = session.formatFor(2)
                    val firstFormat = params.firstFormat!!
                    val firstMatches = videoFormat.matches(firstFormat)
                    val secondFormat = params.secondFormat
                    val secondMatches: Boolean
                    if (secondFormat != null && !entry.flagged) {
                        val currentSession = loader.session!!
                        val audioFormat = currentSession.formatFor(1)
                        if (secondFormat.matches(audioFormat)) {
                            secondMatches = true
                        } else {
                            secondMatches = false
                        }
                    } else {
                        secondMatches = true
                    }
                    if (!firstMatches || !secondMatches) {
                        loader.session = null
                        loader.pending = null
                        loader.recorder.reset()
                        loader.finish()
                        return
                    }
                    val clipping = entry.item.clipping
                    val clipStart = clipping.start
                    val sequences = loader.playlist
                    val clipEnd = clipping.end
                    val length = params.length
                    val start = params.position
                    // The playlist is trimmed from params.position using the clip end and
                    // params.length before the old session is closed.
                    val trimmed = ComposeTypography.trim(sequences, start, clipEnd, length, true)
                    Checks.notNull(loader.session)
                    (loader.session!!).close()
                    val nextSession = loader.session
                    // The restart offset is measured from the clip start: a position of 7000 with
                    // a clip start of 2000 restarts at offset 5000.
                    val offset = start - clipStart
                    loader.start(trimmed, nextSession, loader.options, offset)
                    return
                }
                if (state == 6) {
                    // Returns the loader to state 0, drops its params and sets the recorder status
                    // to 1 before advancing.
                    loader.state = 0
                    loader.params = null
                    recorder.status = 1
                    SourceLoader.advance(loader)
                    return
                }
                // States 0, 4 and any other value not handled above just advance the loader with
                // no other change.
                SourceLoader.advance(loader)
            }
        } else {
            if (kind == 3) {
                // Write the profile after a randomized delay on the main looper
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    val mainLooper = Looper.getMainLooper()
                    handler = AsyncHandlers.create(mainLooper)
                } else {
                    val mainLooper = Looper.getMainLooper()
                    handler = Handler(mainLooper)
                }
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay below falls
                // between 5000 and 5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                // The payload context is passed to the writer, which runs on the main looper after
                // the delay; this task itself does no writing.
                val writer = BackgroundWriter((payload as Context?), 0)
                handler.postDelayed(writer, (nextInt + 5000).toLong())
                return
            }
            if (kind == 4) {
                (target as ResultHolder).listener.onError(PlayerError.from(payload as Exception?))
                return
            }
            if (kind == 5) {
                val controller = target as StreamController
                // The rendering value is read but not passed on; the listener is told only that
                // the stream has finished.
                val value = (payload as Rendering).value
                controller.listener.onFinished()
                return
            }
            if (kind == 6) {
                val controller = target as StreamController
                val error = PlayerError.from(payload as InterruptedException?)
                controller.listener.onError(error)
                return
            }
            if (kind == 7) {
                val controller = target as TaskController
                // Here the payload is a TargetSpec rather than an exception, and it is handed to
                // the same PlayerError.from conversion.
                val error = PlayerError.from(payload as TargetSpec?)
                controller.listener.onError(error)
                return
            }
            if (kind == 8) {
                (target as TaskController).listener.onError(PlayerError.from(payload as Exception?))
                return
            }
            if (kind == 9) {
                val controller = target as TaskController
                val formState = payload as OrderFormState
                // The form state's code and detail are passed to the listener as separate
                // arguments.
                val code = formState.code
                val detail = formState.detail
                controller.listener.onStatus(code, detail)
                return
            }
            if (kind == 10) {
                val graph = target as FrameGraph
                val error = PlayerError.from(payload as InterruptedException?)
                graph.listener.onError(error)
                return
            }
            if (kind == 11) {
                val graph = target as FrameGraph
                val cause = payload as Exception?
                val error: PlayerError
                // An existing PlayerError is passed through as it is, so its details are kept; any
                // other exception is wrapped first.
                if (cause is PlayerError) {
                    error = cause as PlayerError
                } else {
                    error = PlayerError.from(cause)
                }
                graph.listener.onError(error)
                return
            }
            if (kind == 12) {
                // The payload is expected to already be a PlayerError and is forwarded unchanged
                // to the owner's error listener.
                val playerWrapper = ((target as SourceHolder).owner as QueryBuilder).errorListener
                playerWrapper.onError(payload as PlayerError?)
                return
            }
            if (kind == 13) {
                val player = target as PlayerCore
                val update = payload as PlaybackUpdate
                // Several updates can be pending at once, and state is applied only when the count
                // reaches zero. For example, with 3 pending, an update covering 2 leaves 1 and
                // applies nothing; the next update covering 1 brings it to 0 and applies.
                player.pendingCount -= update.operationCount
                val remaining = player.pendingCount
                val discontinuity: Int
                val positionMs: Long
                // The reason and change reason are kept on the player so that updates which do not
                // reach zero still pass their values on to the final apply.
                if (update.hasReason) {
                    player.pendingReason = update.reason
                    player.hasPendingReason = true
                }
                if (update.hasChangeReason) {
                    player.pendingChangeReason = update.changeReason
                }
                if (remaining == 0) {
                    val timeline = update.state.timeline
                    // When the timeline turns from non-empty to empty, the masked index and
                    // position are reset to -1 and 0.
                    if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskIndex = -1
                        player.maskPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The combined timeline must hold one child per source entry, and each
                        // entry is given the child at the same index.
                        val list = Arrays.asList(*(timeline as CombinedTimeline).timelines)
                        Checks.argument(list.size == player.entries.size)
                        var i = 0
                        while (i < list.size) {
                            val item = list.get(i)
                            (player.entries.get(i) as SourceEntry).timeline = item
                            i++
                        }
                    }
                    if (player.hasPendingReason) {
                        // A discontinuity is reported only if the period or the position differs
                        // from the requested one. The same period at the requested position gives
                        // 0.
                        if (update.state.periodId == player.state.periodId && update.state.position == player.state.requestedPosition) {
                            discontinuity = 0
                        } else {
                            discontinuity = 1
                        }
                        if (discontinuity != 0) {
                            // For a period that is not secondary in a non-empty timeline, the
                            // reported position adds the period offset: a position of 1000 with an
                            // offset of 250 reports 1250. Otherwise the raw position is used.
                            if (!timeline.isEmpty() && !update.state.periodId.isSecondary()) {
                                val state = update.state
                                val periodId = state.periodId
                                val position = state.position
                                val uid = periodId.uid
                                val period = player.period
                                timeline.fillPeriod(uid, period)
                                positionMs = position + period.offset
                            } else {
                                positionMs = update.state.position
                            }
                        } else {
                            positionMs = -9223372036854775807L
                        }
                    } else {
                        discontinuity = 0
                        positionMs = -9223372036854775807L
                    }
                    // The pending-reason flag is cleared before applyState, so the next batch of
                    // updates starts without a reason.
                    player.hasPendingReason = false
                    player.applyState(update.state, 1, player.pendingChangeReason, discontinuity != 0, player.pendingReason, positionMs, -1, false)
                }
                return
            }
            if (kind == 14) {
                val message = payload as QueuedMessage
                try {
                    // Acquire and release the message's monitor before delivering it
                    synchronized(message) {}
                    try {
                        message.target.deliver(message.type, message.content)
                    } finally {
                        // complete(true) is in a finally block, so the message is marked complete
                        // even if delivery throws.
                        message.complete(true)
                    }
                    return
                } catch (failure: PlaybackFailure) {
                    // A PlaybackFailure is logged and then rethrown unchecked, so it is not
                    // swallowed on this thread.
                    Checks.warn("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure)
                    throw RuntimeException(failure)
                }
            }
            if (kind == 15) {
                val command = target as Runnable
                val executor = payload as ExecutorWrapper
                try {
                    command.run()
                } finally {
                    // next() runs in a finally block, so the wrapper moves on even when the
                    // command throws.
                    executor.next()
                }
                return
            }
            if (kind == 16) {
                val events = target as RendererEvents
                val sdkLevel = SystemInfo.sdkLevel
                val analytics = events.listener.player.analytics
                val eventTime = analytics.currentEventTime()
                val name = payload as String?
                analytics.send(eventTime, 1012, IndexedEvent(eventTime, name, 23))
                return
            }
            if (kind == 17) {
                val events = ((target as ViewHolder).owner as SoundRenderer).events
                val handler = events.handler
                // Without a handler the progress event is dropped rather than run on this thread.
                if (handler != null) {
                    val event = payload as ProgressEvent?
                    handler.post(EventRunnable(events, event, 1))
                }
                return
            }
            if (kind == 18) {
                val reference = target as SessionReference
                val manager = reference.manager
                // A session is acquired only while the manager has active users and the reference
                // has not been released. Only then is the reference added to the manager's list.
                if (manager.activeCount != 0 && !reference.released) {
                    val looper = manager.looper!!
                    reference.session = manager.acquireSession(looper, reference.eventSource, payload as TrackFormat?, false)
                    manager.references.add(reference)
                }
                return
            }
            if (kind == 19) {
                val processor = target as EffectProcessor
                val output = payload as OutputSurface
                val executor = processor.executor
                val callback = ReleaseCallback(processor, 1, output)
                // The executor and close listener are set, and closePending is read, under the
                // output's lock. requestClose is then called outside the lock.
                val closePending = synchronized(output.lock) {
                    output.executor = executor
                    output.closeListener = callback
                    output.closePending
                }
                if (closePending) {
                    output.requestClose()
                }
                val surface = output.surface
                val renderer = processor.renderer
                renderer.ensureReady(true)
                renderer.ensureThread()
                val outputs = renderer.outputs
                // An existing output entry for the surface is left in place; only an unknown
                // surface gets the empty placeholder.
                if (!outputs.containsKey(surface)) {
                    outputs.put(surface, GlRenderer.EMPTY_OUTPUT)
                }
                // The processor's map links the output object to its surface.
                processor.surfaces.put(output, surface)
                return
            }
            if (kind == 20) {
                (target as EffectProcessor).pendingRequests.add(payload as FrameRequest?)
                return
            }
            if (kind == 21) {
                val processor = target as EffectProcessor
                processor.inputCount++
                val renderer = processor.renderer
                renderer.ensureReady(true)
                renderer.ensureThread()
                val textureName = renderer.textureName
                // A SurfaceTexture is built on the renderer's texture name and sized to the
                // request. It is handed out as a Surface together with a listener that holds both
                // objects.
                val texture = SurfaceTexture(textureName)
                val request = payload as SurfaceOrder
                texture.setDefaultBufferSize(request.size.getWidth(), request.size.getHeight())
                val surface = Surface(texture)
                val releaseListener = SurfaceReleaseListener(processor, texture, surface)
                request.supply(surface, processor.executor, releaseListener)
                // Frame-available callbacks go to the processor on its own handler, and they are
                // set only after the surface has been supplied.
                texture.setOnFrameAvailableListener(processor, processor.handler)
                return
            }
            if (kind == 22) {
                val output = target as OutputSurface?
                ((payload as AtomicReference<*>).get() as Consumer2<SurfaceOutputEvent>).accept(SurfaceOutputEvent(output))
                return
            }
            if (kind == 23) {
                val executor = (target as SessionController).executor
                val listener = payload as ProgressListener?
                executor.execute(IndexedRunnable(19, listener))
                return
            }
            if (kind == 24) {
                val manager = target as ConnectionManager
                val current = manager.currentConfig
                // The identity check (===) skips the refresh when the snapshot is no longer the
                // manager's current config.
                if ((payload as ConfigSnapshot?) === current) {
                    manager.refresh()
                }
                return
            }
            if (kind == 25) {
                val remover = target as ListenerRemover?
                val registration: ListenerRegistration = payload as SessionRegistration
                // The remover is taken out of both the parent's listener list and the waiting
                // list.
                registration.parent.listeners.remove(remover)
                registration.waiting.remove(remover)
                return
            }
            if (kind == 26) {
                (target as SurfaceCallbackHolder).callback.onSurface(payload as Surface?)
                return
            }
            if (kind == 27) {
                val source = target as ProgressiveSource
                val headerInfo = source.headerInfo
                val seekIndex = payload as SeekIndex
                // Any header info forces an UnseekableIndex. A payload index of unknown duration,
                // set against a known source duration, is wrapped in a ForwardingIndex.
                source.seekIndex = if (headerInfo == null) seekIndex else UnseekableIndex(-9223372036854775807L)
                if (seekIndex.duration() == -9223372036854775807L && source.duration != -9223372036854775807L) {
                    val current = source.seekIndex
                    source.seekIndex = ForwardingIndex(source, current)
                }
                source.duration = source.seekIndex.duration()
                // Live is judged from the payload index's duration, not the wrapped one, and only
                // when the length is not known; it sets dataType to 7, otherwise 1.
                val live = !source.lengthKnown && seekIndex.duration() == -9223372036854775807L
                source.isLive = live
                source.dataType = if (live) 7 else 1
                val duration = source.duration
                val seekable = seekIndex.isSeekable()
                val isLive = source.isLive
                source.listener.onSourceInfo(duration, seekable, isLive)
                // Loading starts only if the source is not yet prepared, after the listener has
                // received the new source info.
                if (!source.prepared) {
                    source.startLoading()
                }
                return
            }
            if (kind == 28) {
                // The decoder is released only after Checks.state confirms the renderer is
                // initialized.
                Checks.state((target as CodecRenderer).initialized)
                (payload as StreamDecoder).release()
                return
            }
            // This last branch takes every kind not matched above. It stores the frame size on the
            // player and then sends a VideoSizeEvent to its listeners with code 25.
            val events = target as RendererEvents
            val sdkLevel = SystemInfo.sdkLevel
            val player = events.listener.player
            val size = payload as FrameSize?
            player.videoSize = size
            val event = VideoSizeEvent(size)
            player.listeners.send(25, event)
        }
    }
}
