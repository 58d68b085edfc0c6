/*
 * Gives one- and two-letter names to members of Compose, Hilt, kotlinx.coroutines and okio. Each
 * name is a plain getter or a call that forwards its arguments unchanged. The file-level
 * suppression lets these extensions reach members outside the libraries' public API. The Hilt
 * helper looks up an entry point: it casts the component itself, or the component its manager
 * generates, to the entry point class. Any other holder throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins: the R8 member names that the library helpers copied into ReportUiHelpers call, each to the real member.
package app.report.ui

import android.support.v4.media.session.b_2
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import okio.Buffer

// Focus target nodes and modifier nodes
internal fun FocusTargetNode.M0() = focusState
/**
 * Modifier.Node getters. `w` is this node's own kind set, and `x` also includes the kinds of the
 * nodes below it.
 */
internal val Modifier.Node.c: Modifier.Node get() = node
internal val Modifier.Node.h0: Boolean get() = isAttached
internal val Modifier.Node.z: Modifier.Node? get() = child
internal val Modifier.Node.x: Int get() = aggregateChildKindSet
internal val Modifier.Node.w: Int get() = kindSet
internal val Modifier.Node.Y: NodeCoordinator? get() = coordinator
internal val DelegatingNode.j0: Modifier.Node? get() = delegate
internal val NodeCoordinator.Z: LayoutNode get() = layoutNode
/**
 * isPlaced and isAttached are different checks, and callers may need both.
 */
internal fun LayoutNode.D(): Boolean = isPlaced
internal fun LayoutNode.B(): Boolean = isAttached
/**
 * Gives the bounds of sourceCoordinates in this layout's coordinates. With clipBounds true, the
 * box is clipped to the layouts between the two.
 */
internal fun LayoutCoordinates.L(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): Rect = localBoundingBoxOf(sourceCoordinates, clipBounds)
internal val Rect.Companion.e: Rect get() = Rect.Zero

// The stack of nodes
internal fun MutableVector<Modifier.Node>.b(node: Modifier.Node) { add(node) }
/**
 * Used as a stack: `b` pushes and `l` tests for nodes left. Popping the top node means calling `n`
 * with index `w - 1`.
 */
internal fun MutableVector<Modifier.Node>.l(): Boolean = isNotEmpty()
internal fun MutableVector<Modifier.Node>.n(index: Int): Modifier.Node = removeAt(index)
internal val MutableVector<Modifier.Node>.w: Int get() = size

// Paragraphs and text layout
internal val ParagraphInfo.b: Int get() = startIndex
/**
 * endIndex is exclusive, so a paragraph covers the characters from `b` up to, but not including,
 * `c`.
 */
internal val ParagraphInfo.c: Int get() = endIndex
internal val ParagraphInfo.d: Int get() = startLineIndex
internal val ParagraphInfo.e: Int get() = endLineIndex
/**
 * Vertical bounds of the paragraph, in pixels, within the whole text layout.
 */
internal val ParagraphInfo.f: Float get() = top
internal val ParagraphInfo.g: Float get() = bottom
internal val TextLayoutResult.a: TextLayoutInput get() = layoutInput
internal val TextLayoutInput.a: AnnotatedString get() = text
internal val AnnotatedString.c: String get() = text
/**
 * Gives the index of the line that holds the character at offset.
 */
internal fun TextLayoutResult.f(offset: Int): Int = getLineForOffset(offset)
/**
 * `a` gives the direction of the bidi run at offset, while `m` gives the direction of the
 * paragraph that holds it. The two can differ inside mixed text.
 */
internal fun TextLayoutResult.a(offset: Int): ResolvedTextDirection = getBidiRunDirection(offset)
internal fun TextLayoutResult.m(offset: Int): ResolvedTextDirection = getParagraphDirection(offset)

/** Hilt's EntryPoints.get: the component itself, or the one its manager generates, as the entry point. */
internal fun b_2.D(component: Any, entryPoint: Class<*>): Any = when (component) {
    is GeneratedComponent -> entryPoint.cast(component)!!
    is GeneratedComponentManager<*> -> entryPoint.cast(component.generatedComponent())!!
    else -> throw IllegalStateException("Given component holder ${component.javaClass} does not implement GeneratedComponent or GeneratedComponentManager")
}

// Coroutines
internal fun ScopeCoroutine<Any?>.T(state: Any?): Any? = makeCompletingOnce(state)
/**
 * The exception that a coroutine completed with.
 */
internal val CompletedExceptionally.a: Throwable get() = cause

// okio's cursor over a buffer
internal val Buffer.UnsafeCursor.y: ByteArray? get() = data
/**
 * `y` is null until a seek lands on a segment. The readable bytes are y[z] up to, but not
 * including, y[X], and `x` is the buffer offset of y[z].
 */
internal val Buffer.UnsafeCursor.z: Int get() = start
internal val Buffer.UnsafeCursor.X: Int get() = end
internal val Buffer.UnsafeCursor.x: Long get() = offset
internal val Buffer.UnsafeCursor.c: Buffer? get() = buffer
/**
 * The number of bytes in the buffer.
 */
internal val Buffer.v: Long get() = size
/**
 * Moves the cursor to offset. Returns the number of bytes readable in data from there, or -1 when
 * offset equals the buffer size.
 */
internal fun Buffer.UnsafeCursor.f(offset: Long): Int = seek(offset)
