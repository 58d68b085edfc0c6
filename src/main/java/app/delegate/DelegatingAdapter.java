/*
 * Adapts one wrapped object, kept in `target`, to many callback and helper interfaces, and each
 * method casts `target` to the type it needs before using it. The areas are lazy-list scroll
 * state, Matroska element parsing, text-selection drags, pointer-change tracking, menu callbacks,
 * key-command mapping, bitmap and disk caches, camera dynamic ranges and a view-model factory. Any
 * method called on an instance whose target has a different runtime type fails with a
 * ClassCastException, so each instance serves only the methods that match its target. The three
 * Matroska methods share parser state: onElementStart resets per-element fields, applyElementValue
 * stores integer element values, and parseElement reads binary payloads and block samples.
 * parseElement keeps its progress through a block in blockState across calls.
 */
package app.delegate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.ViewModel;

import app.action.ActionHandler;
import app.capture.MessageFormatter;
import app.collect.LookupMap;
import app.di.AppComponent;
import app.di.ProviderHolder;
import app.di.RetainedComponent;
import app.report.ui.ImageCaptureOptions;
import app.scroll.ScrollPriority;
import app.text.SelectionAdjustment;
import app.textinput.DashboardRepository;
import app.textinput.KeyCodes;
import app.textinput.KeyCommandMapper;
import app.ui.evlato.OverlayState;
import app.ui.callanalysis.AppLog;
import app.ui.callanalysis.ThemeIconsC;
import app.util2.Unit;
import app.viewmodel.MutableExtras;

import java.io.Closeable;
import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class DelegatingAdapter implements MoneyFormatKt, app.fling.FlingAnimator, androidx.lifecycle.Z_2, app.imagetarget.ImageTarget, app.menuwidget.MenuItemClickListener, app.menu.MenuPresenterCallback, app.menu.MenuCallback, app.menuwidget.MenuStateObserver, KeyCommandMapper, app.memcache.StrongCache, app.futures.ResultCallback {

    /**
     * The only state of the adapter. It is cast anew in every method that uses it, and
     * scheduleEvent is the only method that checks it for null.
     */
    public Object target;

    /**
     * Stores the wrapped object. Which of the interface methods can run on this instance depends
     * on the object's runtime type.
     */
    public DelegatingAdapter(Object target, boolean flag) {
        this.target = target;
    }

    /**
     * Returns a wrapper over the device's dynamic range profiles, or the shared EMPTY instance.
     * For example, on API 32, or on API 33 when the characteristic is absent, the result is EMPTY.
     * Only API 33 and up with a non-null profiles value yields a new adapter around
     * ProfilesDynamicRanges.
     */
    public static DelegatingAdapter fromCameraCharacteristics(app.camera.CharacteristicsCompat cameraCharacteristics) {
        DelegatingAdapter dynamicRanges = null;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                android.support.v4.media.session.b_2.x("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", Build.VERSION.SDK_INT >= 33);
                dynamicRanges = new DelegatingAdapter(new app.dynamicrange.ProfilesDynamicRanges(profiles), false);
            }
        }
        // The fallback is read even when a wrapper was built, and is returned only when
        // dynamicRanges is still null.
        DelegatingAdapter emptyDynamicRanges = app.dynamicrange.DynamicRangeDefaults.EMPTY;
        if (dynamicRanges == null) {
            return emptyDynamicRanges;
        }
        return dynamicRanges;
    }

    public int getMaxZoomLevel() {
        // Reads the integer scroll offset from the state's scroll position, not a count of levels
        // or items.
        return ((app.lazystate.StateContainer) this.target).scrollPosition.scrollOffsetState.getIntValue();
    }

    public int getRowCount() {
        // Counts every item in the layout, including those not currently visible.
        return ((app.lazystate.StateContainer) this.target).getLayoutInfo().totalItemsCount;
    }

    public int getLastEntryIndex() {
        // Takes the last entry of the visible items list. Both an empty list and a last item at
        // index 0 return 0, so the result alone cannot tell whether anything is visible.
        app.lazystate.VisibleItem last = (app.lazystate.VisibleItem) CollectionsKt.lastOrNull(((app.lazystate.StateContainer) this.target).getLayoutInfo().visibleItemsInfo);
        return last != null ? last.index : 0;
    }

    public int getCountForIndex(int idx) {
        // Scans the visible items in order for the first one whose index equals idx, and returns
        // its offset. An index that is not visible returns 0, the same as a visible item at offset
        // 0.
        List groups = ((app.lazystate.StateContainer) this.target).getLayoutInfo().visibleItemsInfo;
        Object result = null;
        int i = 0;
        int size = groups.size();
        while (true) {
            if (i >= size) {
                break;
            }
            Object current = groups.get(i);
            app.lazystate.VisibleItem item = (app.lazystate.VisibleItem) current;
            if (item.index == idx) {
                result = current;
                break;
            }
            i++;
        }
        app.lazystate.VisibleItem entry = (app.lazystate.VisibleItem) result;
        return entry != null ? entry.offset : 0;
    }

    /**
     * Handles elements whose payload is an unsigned integer, dispatching on the element id. Each
     * write to a field of currentTrack is preceded by assertInTrackEntry with the same id. Ids not
     * listed reach the default branch and are ignored. Values are cast to int for most fields, so
     * only the low 32 bits of larger values are kept.
     */
    public void applyElementValue(int id_param, long value) throws app.media.MediaParseException {
        app.mkv.MatroskaParser dVar = (app.mkv.MatroskaParser) target;
        dVar.getClass();
        switch (id_param) {
            case 131:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.type = (int) value;
                break;
            case 136:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.flagDefault = value == 1L;
                break;
            case 155:
                // Time values from the file pass through scaleTimecodeToUs before they are stored,
                // so the stored durations and times are in microseconds.
                dVar.blockDurationUs = dVar.scaleTimecodeToUs(value);
                break;
            case 159:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.channelCount = (int) value;
                break;
            case 176:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.width = (int) value;
                break;
            case 179:
                dVar.assertInCues(id_param);
                dVar.cueTimesUs.add(dVar.scaleTimecodeToUs(value));
                break;
            case 186:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.height = (int) value;
                break;
            case 215:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.number = (int) value;
                break;
            case 231:
                dVar.clusterTimecodeUs = dVar.scaleTimecodeToUs(value);
                break;
            case 238:
                dVar.blockAdditionalId = (int) value;
                break;
            case 241:
                // Only the first position inside each cue point is recorded. onElementStart clears
                // seenCuePosition when id 187 starts, so each new cue point accepts one position.
                if (!dVar.seenCuePosition) {
                    dVar.assertInCues(id_param);
                    dVar.cueClusterPositions.add(value);
                    dVar.seenCuePosition = true;
                }
                break;
            case 251:
                dVar.blockHasReferenceBlock = true;
                break;
            case 16871:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.blockAddIdType = (int) value;
                break;
            case 16980:
                // These validation cases throw MediaParseException for values the parser does not
                // support, and otherwise store nothing. For example, id 17029 accepts only 1 or 2,
                // so a value of 3 aborts parsing with "DocTypeReadVersion 3 not supported".
                if (value != 3) throw app.media.MediaParseException.create("ContentCompAlgo " + value + " not supported", null);
                break;
            case 17029:
                if (value < 1 || value > 2) throw app.media.MediaParseException.create("DocTypeReadVersion " + value + " not supported", null);
                break;
            case 17143:
                if (value != 1) throw app.media.MediaParseException.create("EBMLReadVersion " + value + " not supported", null);
                break;
            case 18401:
                if (value != 5) throw app.media.MediaParseException.create("ContentEncAlgo " + value + " not supported", null);
                break;
            case 18408:
                if (value != 1) throw app.media.MediaParseException.create("AESSettingsCipherMode " + value + " not supported", null);
                break;
            case 20529:
                if (value != 0) throw app.media.MediaParseException.create("ContentEncodingOrder " + value + " not supported", null);
                break;
            case 20530:
                if (value != 1) throw app.media.MediaParseException.create("ContentEncodingScope " + value + " not supported", null);
                break;
            case 21420:
                // The stored value is relative to the segment content, and adding
                // segmentContentPosition (set when id 408125543 starts) makes it absolute. For
                // example, a value of 100 with the segment at 40 gives 140.
                dVar.seekEntryPosition = value + dVar.segmentContentPosition;
                break;
            case 21432: {
                // Maps the file's codes to the track's own codes: 0 to 0, 1 to 2, 3 to 1 and 15 to
                // 3. Any other value leaves stereoMode at the -1 default set when the track was
                // created.
                int stereoMode = (int) value;
                dVar.assertInTrackEntry(id_param);
                if (stereoMode == 0) {
                    dVar.currentTrack.stereoMode = 0;
                } else if (stereoMode == 1) {
                    dVar.currentTrack.stereoMode = 2;
                } else if (stereoMode == 3) {
                    dVar.currentTrack.stereoMode = 1;
                } else if (stereoMode == 15) {
                    dVar.currentTrack.stereoMode = 3;
                }
                break;
            }
            case 21680:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.displayWidth = (int) value;
                break;
            case 21682:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.displayUnit = (int) value;
                break;
            case 21690:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.displayHeight = (int) value;
                break;
            case 21930:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.flagForced = value == 1L;
                break;
            case 21938: {
                dVar.assertInTrackEntry(id_param);
                app.mkv.MatroskaTrack currentTrack = dVar.currentTrack;
                // The bits-per-channel value also marks the track as having color information.
                currentTrack.hasColorInfo = true;
                currentTrack.bitsPerChannel = (int) value;
                break;
            }
            case 21945: {
                dVar.assertInTrackEntry(id_param);
                int colorRange = (int) value;
                // Swaps the two codes, 1 to 2 and 2 to 1. Any other value leaves colorRange at its
                // default of -1.
                if (colorRange == 1) {
                    dVar.currentTrack.colorRange = 2;
                } else if (colorRange == 2) {
                    dVar.currentTrack.colorRange = 1;
                }
                break;
            }
            case 21946: {
                dVar.assertInTrackEntry(id_param);
                // A result of -1 from ColorMapping means no mapping exists, and the track keeps
                // its previous transfer value.
                int colorTransfer = app.media.ColorMapping.colorTransferOf((int) value);
                if (colorTransfer != -1) {
                    dVar.currentTrack.colorTransfer = colorTransfer;
                }
                break;
            }
            case 21947: {
                dVar.assertInTrackEntry(id_param);
                // hasColorInfo is set before the mapping, so the track counts as having color
                // information even when the color space value has no mapping. The transfer case
                // above does not set this flag.
                dVar.currentTrack.hasColorInfo = true;
                int colorSpace = app.media.ColorMapping.colorSpaceOf((int) value);
                if (colorSpace != -1) {
                    dVar.currentTrack.colorSpace = colorSpace;
                }
                break;
            }
            case 21948:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.maxContentLuminance = (int) value;
                break;
            case 21949:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.maxFrameAverageLuminance = (int) value;
                break;
            case 21998:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.maxBlockAdditionId = (int) value;
                break;
            case 22186:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.codecDelayNs = value;
                break;
            case 22203:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.seekPreRollNs = value;
                break;
            case 25188:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.audioBitDepth = (int) value;
                break;
            case 30114:
                dVar.discardPaddingNs = value;
                break;
            case 30321: {
                dVar.assertInTrackEntry(id_param);
                int projectionType = (int) value;
                // Only codes 0 through 3 are copied. Any other value leaves projectionType at its
                // default of -1.
                if (projectionType == 0) {
                    dVar.currentTrack.projectionType = 0;
                } else if (projectionType == 1) {
                    dVar.currentTrack.projectionType = 1;
                } else if (projectionType == 2) {
                    dVar.currentTrack.projectionType = 2;
                } else if (projectionType == 3) {
                    dVar.currentTrack.projectionType = 3;
                }
                break;
            }
            case 2352003:
                dVar.assertInTrackEntry(id_param);
                // The nanosecond duration is narrowed to int, and parseElement later uses it to
                // space out the times of laced samples.
                dVar.currentTrack.defaultSampleDurationNs = (int) value;
                break;
            case 2807729:
                dVar.timecodeScale = value;
                break;
            default:
                break;
        }
    }

    /**
     * Moves an existing selection to the given position without entering selection mode or
     * requesting focus. It returns false, doing nothing, when the text is empty or no layout
     * result exists yet.
     */
    public boolean seekIfReady(long position, SelectionAdjustment adjustment) {
        OverlayState overlayState = (OverlayState) this.target;
        if (overlayState.getValue().annotatedString.text.length() == 0) {
            return false;
        }
        // Both the state and its layout result are needed, because updateSelection works from the
        // laid-out text.
        DashboardRepository state = overlayState.state;
        if (state != null && state.getLayoutResult() != null) {
            OverlayState.updateSelection(overlayState, overlayState.getValue(), position, false, false, adjustment, false);
            return true;
        }
        return false;
    }

    public void onReleaseResources() {
    }

    /**
     * Starts a drag selection at the given position. It requests focus if a focus request is set,
     * records the drag start, clears the previous drag offset to -1 and enters selection mode. The
     * update is then applied from the recorded start. Empty text or a missing layout returns false
     * with no state changed.
     */
    public boolean seekAndResume(long position, SelectionAdjustment adjustment) {
        OverlayState overlayState = (OverlayState) this.target;
        if (overlayState.getValue().annotatedString.text.length() == 0) {
            return false;
        }
        DashboardRepository state = overlayState.state;
        if (state != null && state.getLayoutResult() != null) {
            app.focus.FocusRequest focusRequest = overlayState.focusRequest;
            if (focusRequest != null) {
                focusRequest.requestFocus();
            }
            // The start is stored before the update because updateSelection is passed
            // dragStartPosition rather than the parameter.
            overlayState.dragStartPosition = position;
            overlayState.previousDragOffset = -1;
            overlayState.enterSelectionMode(true);
            OverlayState.updateSelection(overlayState, overlayState.getValue(), overlayState.dragStartPosition, true, false, adjustment, false);
            return true;
        }
        return false;
    }

    /**
     * Pairs each incoming pointer with what was stored for the same id on the previous event, and
     * builds a map of changes keyed by pointer id. The target map is then updated: pointers that
     * are down are stored for the next event, and pointers that are up are removed. A pointer seen
     * for the first time reports its current uptime and position as its previous values, with
     * previousDown false.
     */
    public app.pointer.PointerEventResult buildPlacementResult(ImageCaptureOptions imageCaptureOptions, app.pointerinput.PositionCalculator density) {
        int estimatedSize = ((List) imageCaptureOptions.pointers).size();
        // Sized to the number of incoming pointers, since each pointer adds exactly one entry.
        app.collection.LongMap info = new app.collection.LongMap(estimatedSize);
        List items = (List) imageCaptureOptions.pointers;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            app.pointerinput.PointerEventData item = (app.pointerinput.PointerEventData) items.get(i);
            long itemId = item.id;
            app.collection.LongMap previousPointers = (app.collection.LongMap) this.target;
            app.pointerinput.PreviousPointerData previous = (app.pointerinput.PreviousPointerData) previousPointers.get(itemId);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (previous == null) {
                previousUptime = item.uptime;
                previousPosition = item.position;
                previousDown = false;
            } else {
                previousPosition = ((AndroidComposeView) density).B(previous.positionOnScreen);
                previousUptime = previous.uptime;
                previousDown = previous.down;
            }
            long scrollDelta = item.scrollDelta;
            long originalEventPosition = item.originalEventPosition;
            long id = item.id;
            long uptime = item.uptime;
            long position = item.position;
            boolean down = item.down;
            float pressure = item.pressure;
            int type = item.type;
            List historical = item.historical;
            // Each change carries both the current and previous uptime, position and down state,
            // so later code can detect press and release by comparing them.
            info.put(id, new app.pointerinput.PointerChange(id, uptime, position, down, pressure, previousUptime, previousPosition, previousDown, type, historical, scrollDelta, originalEventPosition));
            long id2 = item.id;
            boolean isDown = item.down;
            // Only pressed pointers are remembered. After a release, the next press of the same id
            // again starts with previousDown false.
            if (isDown) {
                long uptime2 = item.uptime;
                long positionOnScreen = item.positionOnScreen;
                previousPointers.put(id2, new app.pointerinput.PreviousPointerData(uptime2, positionOnScreen, isDown));
            } else {
                // Removal is done in place: a binary search over the sorted keys finds the slot,
                // which is marked DELETED, and hasGarbage is set. A negative index means the
                // pointer was not stored, and a slot already marked DELETED is left as it is.
                int index = app.arrays.SortedArrays.binarySearch(previousPointers.keys, previousPointers.size, id2);
                if (index >= 0) {
                    Object[] values = previousPointers.values;
                    Object value = values[index];
                    Object placeholder = app.collection.LongMapMarkers.DELETED;
                    if (value != placeholder) {
                        values[index] = placeholder;
                        previousPointers.hasGarbage = true;
                    }
                }
            }
        }
        return new app.pointer.PointerEventResult(info, imageCaptureOptions);
    }

    public void requestPermission2() {
        ((InputContentInfo) this.target).requestPermission();
    }

    /**
     * Queues a prefetch request on the scheduler and posts the scheduler to its view only if it is
     * not already scheduled. Several calls before it runs therefore share one post. With a null
     * target it returns the NoPrefetch singleton and queues nothing.
     */
    public app.lazylayout.PrefetchHandle scheduleEvent(int id_param, long time) {
        app.lazylayout.PrefetchHandle result;
        app.lazylayout.PrefetchScheduler scheduler = (app.lazylayout.PrefetchScheduler) this.target;
        if (scheduler != null) {
            result = new app.lazylayout.PrefetchRequest(id_param, time);
            scheduler.requests.add(result);
            if (!scheduler.scheduled) {
                scheduler.scheduled = true;
                scheduler.view.post(scheduler);
            }
        } else {
            result = app.lazylayout.NoPrefetch.INSTANCE;
        }
        return result;
    }

    /**
     * Runs the block as a scroll with Default priority. If the scroll suspends, the coroutine
     * marker is returned unchanged. Otherwise Unit is returned and the scroll's own result is
     * dropped.
     */
    public Object runSuspended(app.functions.Function2 function2, Continuation continuation) {
        Object result;
        ScrollPriority priority = ScrollPriority.Default;
        result = ((app.lazystate.StateContainer) this.target).scroll(priority, function2, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Requests the new position and then discards everything tied to the old one: the remembered
     * first item key, the animator's key-to-item map and its key index map, which is set to EMPTY.
     */
    public void resetState(int startIndex, int endIndex) {
        app.lazystate.StateContainer stateContainerThis = (app.lazystate.StateContainer) this.target;
        app.lazystate.ScrollPosition state = stateContainerThis.scrollPosition;
        state.requestPosition(startIndex, endIndex);
        state.lastKnownFirstItemKey = null;
        app.lazystate.ItemAnimator stateThis = stateContainerThis.itemAnimator;
        LinkedHashMap linkedHashMap = (LinkedHashMap) stateThis.keyToItemInfoMap;
        linkedHashMap.clear();
        stateThis.keyIndexMap = app.lazylayout.KeyIndexMaps.EMPTY;
        // Remeasurement is called only after the state has been reset, and only when one is
        // attached.
        app.layout.Remeasurement remeasurement = stateContainerThis.remeasurement;
        if (remeasurement != null) {
            ((androidx.compose.ui.node.a_2) remeasurement).j();
        }
    }

    /**
     * Reacts to the start of a master element, identified by id, before its children are parsed.
     * extractorOutput is checked first, so a missing output throws before any parser state
     * changes. Ids fall through both switches, which have no default branch, so unlisted ids
     * change nothing.
     */
    public void onElementStart(int id_param, long elementOffset, long headerSize) throws app.media.MediaParseException {
        app.mkv.MatroskaParser dVar = (app.mkv.MatroskaParser) target;
        app.player.Assertions.checkNotNull(dVar.extractorOutput);
        switch (id_param) {
            case 160:
                // Clears the per-group flags so that values from a previous block group cannot
                // carry over into this one.
                dVar.blockHasReferenceBlock = false;
                dVar.discardPaddingNs = 0L;
                break;
            case 174:
                // Creates a new track with defaults. -1 marks a field as not set, and
                // applyElementValue later replaces only the fields the file provides. For example,
                // colorRange stays -1 unless the file has a recognized code.
                app.mkv.MatroskaTrack publicTrackC = new app.mkv.MatroskaTrack();
                publicTrackC.width = -1;
                publicTrackC.height = -1;
                publicTrackC.bitsPerChannel = -1;
                publicTrackC.displayWidth = -1;
                publicTrackC.displayHeight = -1;
                publicTrackC.displayUnit = 0;
                publicTrackC.projectionType = -1;
                publicTrackC.projectionPoseYaw = 0.0f;
                publicTrackC.projectionPosePitch = 0.0f;
                publicTrackC.projectionPoseRoll = 0.0f;
                publicTrackC.projectionData = null;
                publicTrackC.stereoMode = -1;
                publicTrackC.hasColorInfo = false;
                publicTrackC.colorSpace = -1;
                publicTrackC.colorTransfer = -1;
                publicTrackC.colorRange = -1;
                publicTrackC.maxContentLuminance = 1000;
                publicTrackC.maxFrameAverageLuminance = 200;
                publicTrackC.primaryRChromaticityX = -1.0f;
                publicTrackC.primaryRChromaticityY = -1.0f;
                publicTrackC.primaryGChromaticityX = -1.0f;
                publicTrackC.primaryGChromaticityY = -1.0f;
                publicTrackC.primaryBChromaticityX = -1.0f;
                publicTrackC.primaryBChromaticityY = -1.0f;
                publicTrackC.whitePointChromaticityX = -1.0f;
                publicTrackC.whitePointChromaticityY = -1.0f;
                publicTrackC.maxMasteringLuminance = -1.0f;
                publicTrackC.minMasteringLuminance = -1.0f;
                publicTrackC.channelCount = 1;
                publicTrackC.audioBitDepth = -1;
                publicTrackC.sampleRate = 8000;
                publicTrackC.codecDelayNs = 0L;
                publicTrackC.seekPreRollNs = 0L;
                publicTrackC.flagDefault = true;
                publicTrackC.language = "eng";
                dVar.currentTrack = publicTrackC;
                break;
            case 187:
                dVar.seenCuePosition = false;
                break;
            case 408125543:
                long segmentPosition = dVar.segmentContentPosition;
                // Only one segment is allowed. Reaching the same segment offset again is accepted,
                // but a different offset throws.
                if (segmentPosition != -1 && segmentPosition != elementOffset) {
                    throw app.media.MediaParseException.create("Multiple Segment elements not supported", null);
                }
                // This offset is the base that applyElementValue adds to seek entry positions.
                dVar.segmentContentPosition = elementOffset;
                dVar.segmentContentSize = headerSize;
                break;
            case 475249515:
                // Fresh cue lists, so that times and cluster positions from applyElementValue stay
                // aligned by index within this cue set.
                dVar.cueTimesUs = new app.player.LongList();
                dVar.cueClusterPositions = new app.player.LongList();
                break;
            case 524531317:
                // On the first cluster, if seeking for cues is enabled and the cues position is
                // known, parsing defers with seekForCues. Otherwise a timeline with only the
                // duration is sent, and sentSeekMap ensures it is sent once.
                if (!dVar.sentSeekMap) {
                    if (dVar.seekForCuesEnabled && dVar.cuesContentPosition != -1) {
                        dVar.seekForCues = true;
                        break;
                    } else {
                        dVar.extractorOutput.seekMap(new app.extractor.PlaceholderTimeline(dVar.durationUs));
                        dVar.sentSeekMap = true;
                        break;
                    }
                }
                break;
        }
        switch (id_param) {
            case 19899:
                // Both seek entry fields are reset to -1 so an entry missing its id or position
                // can be told apart from a complete one.
                dVar.seekEntryId = -1;
                dVar.seekEntryPosition = -1L;
                break;
            case 20533:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.hasContentEncryption = true;
                break;
            case 21968:
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.hasColorInfo = true;
                break;
        }
    }

    @Override
    public void onMenuChanged(app.menu.MenuModel menuI, boolean z) {
        // A change in a submenu closes its whole root menu before the change is passed on to the
        // presenter's callback, if one is set.
        if (menuI instanceof app.menu.SubMenuModel) ((app.menu.SubMenuModel) menuI).parentMenu.getRootMenu().close(false);
        app.menu.MenuPresenterCallback onMenuChangedListener = ((app.menuwidget.OverflowMenuPresenter) this.target).callback;
        if (onMenuChangedListener != null) onMenuChangedListener.onMenuChanged(menuI, z);
    }

    @Override
    public Object animateFloat(ActionHandler actionHandler, Float f, Float f2, app.fling.OnAnimationStep onStep, app.fling.AnimationContinuation continuation) {
        Object result;
        float initialValue = f.floatValue();
        float initialVelocity = f2.floatValue();
        result = app.fling.AnimationHelpers.animate(actionHandler, initialValue, app.animation.AnimationStates.createState(0.0f, initialVelocity, 28), (app.animation.DecaySpec) this.target, onStep, continuation);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return (app.fling.AnimationResult) result;
        }
        return result;
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
        // A null drawable gives a loading state with no painter, so clearing the image is reported
        // through the same updateState call as loading one.
        app.imageload.ImagePainterHost requestBuilder = (app.imageload.ImagePainterHost) this.target;
        app.painter.ImagePainter image = drawable != null ? requestBuilder.toPainter(drawable) : null;
        requestBuilder.updateState(new app.imageload.LoadingState(image));
    }

    @Override
    public app.memcache.CachedValue createDefaultItem(app.memcache.CacheKey key) {
        return null;
    }

    @Override
    public void onSelectionChanged(int position) {
    }

    @Override
    public void onSessionOpenFailed(Throwable th) {
        synchronized (((app.capture.SessionController) this.target).lock) {
            ((app.capture.SessionController) this.target).openerWrapper.opener.stop();
            int stateIndex = MessageFormatter.ordinalOf(((app.capture.SessionController) this.target).state);
            if (!(stateIndex == 3 || stateIndex == 5 || stateIndex == 6) || (th instanceof CancellationException)) {
                return;
            }
            AppLog.warn("CaptureSession", "Opening session with fail ".concat(MessageFormatter.nameOf(((app.capture.SessionController) this.target).state)), th);
            ((app.capture.SessionController) this.target).finishClose();
        }
    }

    @Override
    public void onResult(Object obj) {
    }

    @Override
    public void removeMessages(app.menu.MenuModel menu, app.menu.MenuEntry item) {
        ((app.menu.CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onCountChange(int count) {
    }

    @Override
    public Object lookupOptional(Object obj) {
        return Optional.ofNullable(((MoneyFormatKt) this.target).lookupOptional((app.error.ErrorBody) obj));
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        app.menuwidget.ItemClickHandler presenter = ((ActionMenuView) this.target).x0;
        if (presenter != null) {
            Iterator presenters = ((app.menuwidget.ToolbarItemClickHandler) presenter).toolbar.E0.a.iterator();
            if (presenters.hasNext()) {
                ((androidx.fragment.app.f_2) presenters.next()).getClass();
                throw null;
            }
        }
        return false;
    }

    @Override
    public boolean onMenuSelected(app.menu.MenuModel menuI) {
        app.menuwidget.OverflowMenuPresenter menuAdapterToolbarMenu = (app.menuwidget.OverflowMenuPresenter) this.target;
        if (menuI == menuAdapterToolbarMenu.menu) return false;
        ((app.menu.SubMenuModel) menuI).item.getClass();
        app.menu.MenuPresenterCallback onMenuChangedListener = menuAdapterToolbarMenu.callback;
        if (onMenuChangedListener != null) return onMenuChangedListener.onMenuSelected(menuI);
        return false;
    }

    @Override
    public void postItemSelection(app.menu.MenuModel menu, app.menu.MenuEntry item) {
        app.menu.CascadingPopup menuHostHelper = (app.menu.CascadingPopup) this.target;
        menuHostHelper.handler.removeCallbacksAndMessages(null);
        ArrayList mMenuProviders = menuHostHelper.menuInfos;
        int size = mMenuProviders.size();
        int idx = -1;
        int i = 0;
        while (true) {
            if (i >= size) break;
            if (menu == ((app.menu.MenuInfo) mMenuProviders.get(i)).menu) {
                idx = i;
                break;
            }
            i++;
        }
        if (idx == -1) return;
        Object result = null;
        int nextIdx = idx + 1;
        if (nextIdx < mMenuProviders.size()) result = (app.menu.MenuInfo) mMenuProviders.get(nextIdx);
        Runnable runnable = new app.runnables.TaskRunnable(3, this, (app.menu.MenuInfo) result, item, menu, false);
        menuHostHelper.handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void notifyMenuChanged(app.menu.MenuModel menu) {
        app.menu.MenuCallback menuChangeListener = ((ActionMenuView) this.target).s0;
        if (menuChangeListener != null) menuChangeListener.notifyMenuChanged(menu);
    }

    @Override
    public void onIconResChanged(int iconRes) {
    }

    @Override
    public void onPlaceholderSet(Drawable drawable) {
    }

    @Override
    public void onErrorSet(Drawable drawable) {
    }

    @Override
    public int mapKeyEvent(KeyEvent keyEvent) {
        int action = 0;
        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
            long pressedKey = app.input.ComposeSpacer.keyOf(keyEvent.getKeyCode());
            if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_LEFT)) action = 35;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_RIGHT)) action = 36;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_UP)) action = 38;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_DOWN)) action = 37;
        } else if (keyEvent.isCtrlPressed()) {
            long pressedKey = app.input.ComposeSpacer.keyOf(keyEvent.getKeyCode());
            if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_LEFT)) action = 4;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_RIGHT)) action = 3;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_UP)) action = 6;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DIRECTION_DOWN)) action = 5;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.H)) action = 20;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DELETE)) action = 23;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.BACKSPACE)) action = 22;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.BACKSLASH)) action = 43;
        } else if (keyEvent.isShiftPressed()) {
            long pressedKey = app.input.ComposeSpacer.keyOf(keyEvent.getKeyCode());
            if (app.key.KeyValues.isSame(pressedKey, KeyCodes.MOVE_HOME)) action = 41;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.MOVE_END)) action = 42;
        } else if (keyEvent.isAltPressed()) {
            long pressedKey = app.input.ComposeSpacer.keyOf(keyEvent.getKeyCode());
            if (app.key.KeyValues.isSame(pressedKey, KeyCodes.BACKSPACE)) action = 24;
            else if (app.key.KeyValues.isSame(pressedKey, KeyCodes.DELETE)) action = 25;
        }
        // The target mapper decides every key this method does not handle itself.
        if (action == 0) return ((KeyCommandMapper) this.target).mapKeyEvent(keyEvent);
        return action;
    }

    @Override
    public void onBitmapLoaded(app.memcache.CacheKey request, Bitmap bitmap, Map map) {
        // The bitmap's byte size is computed here and stored with the entry, so the weak cache can
        // account for the bitmap's memory.
        int byteSize = ThemeIconsC.byteSizeOf(bitmap);
        ((app.memcache.WeakCache) this.target).set(request, bitmap, map, byteSize);
    }

    /**
     * Reads elements whose payload is binary. Ids 161 and 163 are blocks decoded below. The other
     * listed ids copy their bytes into track or parser fields, and any other id throws "Unexpected
     * id". Each branch either reads or skips exactly size bytes of the payload.
     */
    public void parseElement(int id_param, int size, app.extractor.InputReader extractorInput) throws app.datasource.SourceReadException, app.datasource.SourceOpenException, app.datasource.AssetSourceException, app.datasource.ContentSourceException, app.datasource.FileSourceException, app.datasource.HttpSourceException, EOFException, InterruptedIOException, app.media.MediaParseException {
        app.mkv.MatroskaParser dVar = (app.mkv.MatroskaParser) target;
        SparseArray tracks = dVar.tracks;
        if (id_param != 161 && id_param != 163) {
            app.mkv.MatroskaTrack track;
            if (id_param == 165) {
                // Additional data is kept only while a block is in its sample-writing state, when
                // the block's additional id is 4 and the track's codec is "V_VP9". Otherwise the
                // payload is skipped.
                if (dVar.blockState == 2) {
                    track = (app.mkv.MatroskaTrack) tracks.get(dVar.blockTrackNumber);
                    if (dVar.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                        app.player.ParsableBytes additionalData = dVar.blockAdditionalData;
                        additionalData.reset(size);
                        extractorInput.readFully(additionalData.data, 0, size, false);
                        return;
                    }
                    extractorInput.skipFully(size);
                    return;
                }
                return;
            }
            if (id_param == 16877) {
                dVar.assertInTrackEntry(id_param);
                track = dVar.currentTrack;
                int blockAddIdType = track.blockAddIdType;
                // The configuration bytes are kept only for the two accepted type values set
                // earlier by applyElementValue. Any other type skips the payload.
                if (blockAddIdType == 1685485123 || blockAddIdType == 1685480259) {
                    byte[] bArr = new byte[size];
                    track.dolbyVisionConfigBytes = bArr;
                    extractorInput.readFully(bArr, 0, size, false);
                    return;
                } else {
                    extractorInput.skipFully(size);
                    return;
                }
            }
            if (id_param == 16981) {
                dVar.assertInTrackEntry(id_param);
                byte[] bArr2 = new byte[size];
                dVar.currentTrack.sampleStrippedBytes = bArr2;
                extractorInput.readFully(bArr2, 0, size, false);
                return;
            }
            if (id_param == 18402) {
                byte[] bArr3 = new byte[size];
                extractorInput.readFully(bArr3, 0, size, false);
                dVar.assertInTrackEntry(id_param);
                dVar.currentTrack.cryptoData = new app.extractor.CryptoData(bArr3, 1, 0, 0);
                return;
            }
            if (id_param == 21419) {
                // The id is right-aligned in a zeroed 4-byte buffer and read as a big-endian
                // unsigned int. For example, size 2 with bytes 0x15 0x49 gives 0x00001549. The
                // size must be between 1 and 4 for the offset 4 - size to be valid.
                app.player.ParsableBytes seekEntryIdBytes = dVar.seekEntryIdBytes;
                Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                extractorInput.readFully(seekEntryIdBytes.data, 4 - size, size, false);
                seekEntryIdBytes.setPosition(0);
                dVar.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                return;
            }
            if (id_param == 25506) {
                dVar.assertInTrackEntry(id_param);
                byte[] bArr4 = new byte[size];
                dVar.currentTrack.codecPrivate = bArr4;
                extractorInput.readFully(bArr4, 0, size, false);
                return;
            }
            if (id_param != 30322) {
                throw app.media.MediaParseException.create("Unexpected id: " + id_param, null);
            }
            dVar.assertInTrackEntry(id_param);
            byte[] bArr5 = new byte[size];
            dVar.currentTrack.projectionData = bArr5;
            extractorInput.readFully(bArr5, 0, size, false);
            return;
        }
        // Index in scratch where lace sizes begin. Bytes 0 and 1 hold the timecode, byte 2 the
        // flags and byte 3 the lace count.
        int contentsStart = 4;
        int blockState = dVar.blockState;
        app.player.ParsableBytes scratch = dVar.scratch;
        // The block is decoded as a state machine whose state lives in the parser: state 0 reads
        // the track number, state 1 reads the header and the lace sizes, and state 2 writes the
        // samples. Each phase runs once per block, and a later call continues from the stored
        // state.
        if (blockState == 0) {
            app.mkv.VarintReader varintReader = dVar.varintReader;
            dVar.blockTrackNumber = (int) varintReader.readUnsignedVarint(extractorInput, false, true, 8);
            dVar.blockTrackNumberLength = varintReader.lastLength;
            dVar.blockDurationUs = -9223372036854775807L;
            dVar.blockState = 1;
            scratch.reset(0);
        }
        app.mkv.MatroskaTrack blockTrack = (app.mkv.MatroskaTrack) tracks.get(dVar.blockTrackNumber);
        // A block for an unknown track number skips the rest of its payload, which is size minus
        // the bytes of the track number, and resets to state 0.
        if (blockTrack == null) {
            extractorInput.skipFully(size - dVar.blockTrackNumberLength);
            dVar.blockState = 0;
            return;
        }
        blockTrack.output.getClass();
        if (dVar.blockState == 1) {
            dVar.readScratch(extractorInput, 3);
            // The lacing mode is bits 1 and 2 of the flags byte. Flags 0x00 give 0 (no lacing),
            // 0x02 give 1 (Xiph), 0x04 give 2 (fixed) and 0x06 give 3 (EBML).
            int lacing = (scratch.data[2] & 6) >> 1;
            if (lacing == 0) {
                dVar.blockSampleCount = 1;
                int[] iArr = dVar.blockSampleSizes;
                if (iArr == null) {
                    iArr = new int[1];
                } else if (iArr.length < 1) {
                    // The size array only grows, at least doubling, so it is reused across blocks
                    // without shrinking.
                    iArr = new int[Math.max(iArr.length * 2, 1)];
                }
                dVar.blockSampleSizes = iArr;
                // One sample fills the rest of the payload. For example, size 100 with a 1-byte
                // track number gives 100 - 1 - 3 = 96.
                iArr[0] = (size - dVar.blockTrackNumberLength) - 3;
            } else {
                dVar.readScratch(extractorInput, 4);
                // The stored count is one less than the number of samples, so a byte of 0 means
                // one sample and 255 means 256.
                int sampleCount = (scratch.data[3] & 255) + 1;
                dVar.blockSampleCount = sampleCount;
                int[] iArr2 = dVar.blockSampleSizes;
                if (iArr2 == null) {
                    iArr2 = new int[sampleCount];
                } else if (iArr2.length < sampleCount) {
                    iArr2 = new int[Math.max(iArr2.length * 2, sampleCount)];
                }
                dVar.blockSampleSizes = iArr2;
                if (lacing == 2) {
                    // Fixed-size lacing: all samples share the same size.
                    int lacedSize = size - dVar.blockTrackNumberLength - 4;
                    int count = dVar.blockSampleCount;
                    Arrays.fill(iArr2, 0, count, lacedSize / count);
                } else if (lacing == 1) {
                    // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                    int sampleIndex = 0;
                    // Example with 2 samples: lace bytes 255 then 10 make the first size 265 and
                    // move contentsStart from 4 to 6. The last size is then size -
                    // trackNumberLength - 6 - 265.
                    int totalSize = 0;
                    int lastIndex;
                    while (true) {
                        lastIndex = dVar.blockSampleCount - 1;
                        if (sampleIndex >= lastIndex) break;
                        dVar.blockSampleSizes[sampleIndex] = 0;
                        while (true) {
                            int nextOffset = contentsStart + 1;
                            dVar.readScratch(extractorInput, nextOffset);
                            int byteValue = scratch.data[contentsStart] & 255;
                            int sampleSize = dVar.blockSampleSizes[sampleIndex] += byteValue;
                            contentsStart = nextOffset;
                            if (byteValue != 255) {
                                totalSize += sampleSize;
                                sampleIndex++;
                                break;
                            }
                        }
                    }
                    // The last sample has no lace bytes of its own. It gets whatever remains of
                    // the payload after the header, the lace bytes and the earlier samples.
                    dVar.blockSampleSizes[lastIndex] = (size - dVar.blockTrackNumberLength) - contentsStart - totalSize;
                } else {
                    if (lacing != 3) {
                        throw app.media.MediaParseException.create("Unexpected lacing value: " + lacing, null);
                    }
                    // EBML lacing: the first size is a varint, later ones are signed differences.
                    int sampleIndex = 0;
                    // The number of bytes in each size is shown by the position of the first 1 bit
                    // in its first byte, and that marker bit is masked off. Example: 0x81 is a
                    // 1-byte value of 1. For later samples, a 1-byte 0xBF gives 63, minus the bias
                    // 2^6 - 1 = 63, so 0 is added to the previous size.
                    int totalSize = 0;
                    int lastIndex;
                    while (true) {
                        lastIndex = dVar.blockSampleCount - 1;
                        if (sampleIndex >= lastIndex) break;
                        dVar.blockSampleSizes[sampleIndex] = 0;
                        int nextOffset = contentsStart + 1;
                        dVar.readScratch(extractorInput, nextOffset);
                        // A first byte of zero has no marker bit, so the length of the size cannot
                        // be found and parsing throws.
                        if (scratch.data[contentsStart] == 0) {
                            throw app.media.MediaParseException.create("No valid varint length mask found", null);
                        }
                        int maskIndex = 0;
                        long encodingLength;
                        while (true) {
                            if (maskIndex >= 8) {
                                encodingLength = 0L;
                                contentsStart = nextOffset;
                                break;
                            }
                            int mask = 1 << (7 - maskIndex);
                            if ((scratch.data[contentsStart] & mask) == 0) {
                                maskIndex++;
                                continue;
                            }
                            int end = nextOffset + maskIndex;
                            dVar.readScratch(extractorInput, end);
                            encodingLength = scratch.data[contentsStart] & 255 & ~mask;
                            for (; nextOffset < end; nextOffset++) {
                                encodingLength = (encodingLength << 8) | (scratch.data[nextOffset] & 255);
                            }
                            if (sampleIndex > 0) {
                                // The bias is 2^(7 * length - 1) - 1, which makes the unsigned
                                // field a signed difference from the previous size.
                                encodingLength -= (1L << (maskIndex * 7 + 6)) - 1L;
                            }
                            contentsStart = end;
                            break;
                        }
                        // The decoded size or difference must fit in an int before it is added to
                        // the previous size.
                        if (encodingLength < -2147483648L || encodingLength > 2147483647L) {
                            throw app.media.MediaParseException.create("EBML lacing sample size out of range.", null);
                        }
                        int sampleSize = (int) encodingLength;
                        int[] sampleSizes = dVar.blockSampleSizes;
                        if (sampleIndex != 0) {
                            sampleSize += sampleSizes[sampleIndex - 1];
                        }
                        sampleSizes[sampleIndex] = sampleSize;
                        totalSize += sampleSize;
                        sampleIndex++;
                    }
                    dVar.blockSampleSizes[lastIndex] = (size - dVar.blockTrackNumberLength) - contentsStart - totalSize;
                }
            }
            // The timecode is a signed 16-bit value relative to the cluster, because byte 0 keeps
            // its sign when shifted. Bytes 0xFF 0xFE give -2, which is scaled and added to
            // clusterTimecodeUs.
            int timecode = (scratch.data[1] & 255) | (scratch.data[0] << 8);
            long clusterTimecodeUs = dVar.clusterTimecodeUs;
            dVar.blockTimeUs = dVar.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
            // The keyframe flag is 1 for every block of a track whose type is 2, or for a 163
            // block with the 0x80 flag bit set. It is 0 otherwise.
            dVar.blockFlags = (blockTrack.type != 2 && (id_param != 163 || (scratch.data[2] & 128) != 128)) ? 0 : 1;
            dVar.blockState = 2;
            dVar.blockSampleIndex = 0;
        }
        // For 163 blocks each sample is written and committed at once. The time is blockTimeUs
        // plus index * defaultSampleDurationNs / 1000, converted from ns to µs. For example, a
        // 20,000,000 ns default duration puts sample 2 at +40,000 µs. The state then returns to 0.
        if (id_param == 163) {
            while (true) {
                int sampleIndex = dVar.blockSampleIndex;
                if (sampleIndex >= dVar.blockSampleCount) break;
                int sampleSize = dVar.writeSampleData(extractorInput, blockTrack, dVar.blockSampleSizes[sampleIndex], false);
                long blockTimeUs = dVar.blockTimeUs;
                int currentIndex = dVar.blockSampleIndex;
                int sampleDurationNs = blockTrack.defaultSampleDurationNs;
                dVar.commitSampleToOutput(blockTrack, ((currentIndex * sampleDurationNs) / 1000) + blockTimeUs, dVar.blockFlags, sampleSize, 0);
                dVar.blockSampleIndex++;
            }
            dVar.blockState = 0;
            return;
        }
        // For 161 blocks, each stored size is replaced by what writeSampleData returns, and
        // nothing is committed here. blockState stays at 2 when this method returns.
        while (true) {
            int sampleIndex = dVar.blockSampleIndex;
            if (sampleIndex < dVar.blockSampleCount) {
                int[] sampleSizes = dVar.blockSampleSizes;
                sampleSizes[sampleIndex] = dVar.writeSampleData(extractorInput, blockTrack, sampleSizes[sampleIndex], true);
                dVar.blockSampleIndex++;
            } else {
                return;
            }
        }
    }

    /**
     * Estimates the distance to an item from the average visible item size. Example: sizes 100 and
     * 120 average 110, plus spacing 10 gives 120. Index 5 with the first visible at 2 gives 360. A
     * scrollOffset of -200 is clamped to -120, giving 240, and subtracting a current offset of 30
     * gives 210.
     */
    public float computeOffset(int index, int scrollOffset) {
        app.lazystate.StateContainer lazyListLayoutInfoKt = (app.lazystate.StateContainer) this.target;
        app.lazystate.LayoutInfo layoutInfo = lazyListLayoutInfoKt.getLayoutInfo();
        List groups = layoutInfo.visibleItemsInfo;
        int rowsSum = 0;
        int size = groups.size();
        for (int i5 = 0; i5 < size; i5++) {
            rowsSum += ((app.lazystate.VisibleItem) groups.get(i5)).mainAxisSize;
        }
        // Average visible item size plus spacing.
        int itemConstraintWidth = (rowsSum / groups.size()) + layoutInfo.mainAxisItemSpacing;
        int idxDiff = index - lazyListLayoutInfoKt.getFirstVisibleItemIndex();
        // The requested offset is capped at one average item in either direction, and its sign is
        // restored afterwards.
        int offsetDiffPx = Math.min(Math.abs(scrollOffset), itemConstraintWidth);
        if (scrollOffset < 0) offsetDiffPx *= -1;
        return ((float) (itemConstraintWidth * idxDiff)) + ((float) offsetDiffPx) - ((float) lazyListLayoutInfoKt.scrollPosition.scrollOffsetState.getIntValue());
    }

    /**
     * Prepares the editor and reads the key's entry while holding the cache's lock, so no other
     * thread using that lock runs between the two steps. A missing entry returns null instead of
     * an empty snapshot.
     */
    public app.diskcache.CacheSnapshot createSnapshot() {
        app.lambda.CacheEditor editor = (app.lambda.CacheEditor) this.target;
        app.diskcache.DiskCache diskLruCache = (app.diskcache.DiskCache) editor.cache;
        app.diskcache.DiskSnapshot diskSnapshot;
        synchronized (diskLruCache) {
            editor.prepare(true);
            diskSnapshot = diskLruCache.get(((app.diskcache.DiskKey) editor.key).value);
        }
        if (diskSnapshot == null) {
            return null;
        }
        return new app.diskcache.CacheSnapshot(diskSnapshot);
    }

    public int getVisibleCount() {
        // Returns the index of the first visible item, not a count of items.
        return ((app.lazystate.StateContainer) this.target).getFirstVisibleItemIndex();
    }

    @Override
    public ViewModel create(Class modelClass, MutableExtras mutableExtras) {
        app.hilt.RetainedLifecycle retainedLifecycle = new app.hilt.RetainedLifecycle();
        app.report.ui.ViewModelFactoryDeps factoryDeps = (app.report.ui.ViewModelFactoryDeps) this.target;
        androidx.lifecycle.N_2 savedStateHandle = androidx.lifecycle.P_2.e(mutableExtras);
        ProviderHolder component = new ProviderHolder((AppComponent) factoryDeps.appComponent, (RetainedComponent) factoryDeps.retainedComponent, savedStateHandle);
        ProviderHolder entryPoint = (ProviderHolder) (app.hilt.ViewModelEntryPoint) android.support.v4.media.session.b_2.D(component, app.hilt.ViewModelEntryPoint.class);
        // The expected size, 57, matches the number of entries added below.
        app.collect.SizeChecks.checkNonNegative(57, "expectedSize");
        // View model providers keyed by view model class name.
        app.maps.MapBuilder builder = new app.maps.MapBuilder(57);
        builder.put("J5.j", entryPoint.providerJ5j);
        builder.put("r5.n", entryPoint.providerr5n);
        builder.put("s5.m", entryPoint.providers5m);
        builder.put("s5.v", entryPoint.providers5v);
        builder.put("s5.F", entryPoint.providers5F);
        builder.put("t5.J", entryPoint.providert5J);
        builder.put("u5.g", entryPoint.provideru5g);
        builder.put("w5.i", entryPoint.providerw5i);
        builder.put("v5.g", entryPoint.providerv5g);
        builder.put("B5.E", entryPoint.providerB5E);
        builder.put("y5.w", entryPoint.providery5w);
        builder.put("z5.W0", entryPoint.providerz5W0);
        builder.put("A5.B0", entryPoint.providerA5B0);
        builder.put("C5.v", entryPoint.providerC5v);
        builder.put("D5.q0", entryPoint.providerD5q0);
        builder.put("E5.i", entryPoint.providerE5i);
        builder.put("F5.M", entryPoint.providerF5M);
        builder.put("F5.a0", entryPoint.providerF5a0);
        builder.put("F5.e0", entryPoint.providerF5e0);
        builder.put("F5.i0", entryPoint.providerF5i0);
        builder.put("F5.v0", entryPoint.providerF5v0);
        builder.put("F5.y0", entryPoint.providerF5y0);
        builder.put("F5.C0", entryPoint.providerF5C0);
        builder.put("F5.H0", entryPoint.providerF5H0);
        builder.put("F5.Q0", entryPoint.providerF5Q0);
        builder.put("F5.d1", entryPoint.providerF5d1);
        builder.put("F5.m1", entryPoint.providerF5m1);
        builder.put("F5.r1", entryPoint.providerF5r1);
        builder.put("K5.K", entryPoint.providerK5K);
        builder.put("x5.b0", entryPoint.providerx5b0);
        builder.put("H5.g", entryPoint.providerH5g);
        builder.put("J5.C", entryPoint.providerJ5C);
        builder.put("J5.N", entryPoint.providerJ5N);
        builder.put("J5.T", entryPoint.providerJ5T);
        builder.put("J5.s0", entryPoint.providerJ5s0);
        builder.put("K5.j0", entryPoint.providerK5j0);
        builder.put("K5.y2", entryPoint.providerK5y2);
        builder.put("L5.t", entryPoint.providerL5t);
        builder.put("M5.r", entryPoint.providerM5r);
        builder.put("C5.D", entryPoint.providerC5D);
        builder.put("N5.N", entryPoint.providerN5N);
        builder.put("O5.x", entryPoint.providerO5x);
        builder.put("N5.J0", entryPoint.providerN5J0);
        builder.put("P5.n", entryPoint.providerP5n);
        builder.put("Q5.a0", entryPoint.providerQ5a0);
        builder.put("R5.D", entryPoint.providerR5D);
        builder.put("S5.A", entryPoint.providerS5A);
        builder.put("z5.H1", entryPoint.providerz5H1);
        builder.put("V5.i", entryPoint.providerV5i);
        builder.put("W5.s", entryPoint.providerW5s);
        builder.put("X5.p", entryPoint.providerX5p);
        builder.put("C5.a0", entryPoint.providerC5a0);
        builder.put("Z5.V", entryPoint.providerZ5V);
        builder.put("Z5.N0", entryPoint.providerZ5N0);
        builder.put("Z5.b1", entryPoint.providerZ5b1);
        builder.put("Z5.o1", entryPoint.providerZ5o1);
        builder.put("Z5.H1", entryPoint.providerZ5H1);
        app.collect.KeyedMap viewModelProviders = builder.build();
        String name = modelClass.getName();
        // Lookup is by the class's fully qualified name, so a class whose name has no entry gets a
        // null provider.
        app.inject.InstanceProvider provider = (app.inject.InstanceProvider) ((LookupMap) viewModelProviders).get(name);
        app.functions.Function1 creationCallback = (app.functions.Function1) mutableExtras.get(app.hilt.HiltExtras.CREATION_CALLBACK_KEY);
        ((app.hilt.ViewModelEntryPoint) android.support.v4.media.session.b_2.D(component, app.hilt.ViewModelEntryPoint.class)).getClass();
        Object assistedFactory = LookupMap.EMPTY.get(modelClass);
        ViewModel viewModel;
        // Exactly one way of creating the view model must apply. Without an assisted factory, a
        // creation callback is an error and a provider is required. With one, a provider is an
        // error and a callback is required. Each mismatch throws, so the class is never created
        // both ways.
        if (assistedFactory == null) {
            if (creationCallback != null) {
                throw new IllegalStateException("Found creation callback but class " + modelClass.getName() + " does not have an assisted factory specified in @HiltViewModel.");
            }
            if (provider == null) {
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
            }
            viewModel = (ViewModel) provider.get();
        } else {
            if (provider != null) {
                throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
            }
            if (creationCallback == null) {
                throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
            }
            viewModel = (ViewModel) creationCallback.invoke(assistedFactory);
        }
        // The closeable dispatches onCleared to the retained lifecycle, so clearing the view model
        // also clears what was scoped to it. It is added under the set's lock, and it is not
        // registered when the set is null.
        Closeable closeable = retainedLifecycle::dispatchOnCleared;
        LinkedHashSet closeables = viewModel.b;
        if (closeables != null) {
            synchronized (closeables) {
                viewModel.b.add(closeable);
            }
        }
        return viewModel;
    }

    /**
     * Leaves target null. Most methods then fail when they dereference it, while scheduleEvent
     * returns NoPrefetch instead.
     */
    public DelegatingAdapter() {
    }
}
