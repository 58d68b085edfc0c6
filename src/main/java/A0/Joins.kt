// Joins the R8 names of androidx.compose.runtime that the decompiled code uses (package A0) to the real runtime.
@file:OptIn(InternalComposeApi::class)

package A0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State

typealias q_2 = Composer
typealias f0_2 = MutableState<Any?>
typealias h1_2 = State<Any?>
typealias i1_2 = CompositionLocal<*>
typealias r0_2 = CompositionLocalMap
typealias M0_2 = SkippableUpdater<Any?>
typealias M_2 = androidx.compose.runtime.DisposableEffectScope
typealias i0_2 = androidx.compose.runtime.MutableFloatState

/** floatValue = value */
fun i0_2.k(value: Float) {
    floatValue = value
}

/** The parent frame clock that the recomposer hands to its runner block */
typealias b0_2 = androidx.compose.runtime.MonotonicFrameClock

/** skipping */
fun q_2.G(): Boolean = skipping

fun q_2.T() = skipToGroupEnd()

fun q_2.Z(key: Int) = startReplaceableGroup(key)

/** end(isNode): the end of a node or of a replaceable group */
fun q_2.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The same end under the runtime's own name */
fun q_2.end(isNode: Boolean) = t(isNode)

/** inserting */
val q_2.O: Boolean get() = inserting

fun q_2.O(): Any? = rememberedValue()

fun q_2.l0(value: Any?) = updateRememberedValue(value)

/** compoundKeyHash */
val q_2.P: Int get() = compoundKeyHash

fun q_2.p(): CompositionLocalMap = currentCompositionLocalMap

val q_2.a: Applier<*> get() = applier

fun q_2.c0() = startReusableNode()

fun <T> q_2.o(factory: () -> T) = createNode(factory)

fun q_2.o0() = useNode()

fun q_2.a0(key: Int): Composer = startRestartGroup(key)

fun q_2.x(): ScopeUpdateScope? = endRestartGroup()

fun q_2.g(value: Any?): Boolean = changed(value)

fun q_2.i(value: Any?): Boolean = changedInstance(value)

fun q_2.e(value: Int): Boolean = changed(value)

fun q_2.h(value: Boolean): Boolean = changed(value)

fun q_2.f(value: Long): Boolean = changed(value)

fun <T> q_2.m(local: CompositionLocal<T>): T = consume(local)

/** The accessors of a state's value, as the Java-shaped code calls them */
fun <T> State<T>.getValue(): T = value

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The block that recomposes the scope: set as a field in the decompiled code. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Any?
    get() = null
    set(block) = updateScope(block as (Composer, Int) -> Unit)

/** R8 outlines of the node-emitting inline code. */
object m_2 {
    /** The composite key hash of a node that is inserted or has a new key. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(key)
        composer.apply(hash, block as (Any?, Int) -> Unit)
    }

    /** Materializes the node's modifier and opens the content's group. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) {
        // The materializer is a ComposableLambda, which Kotlin's cast to a function of three arguments refuses (it counts two).
        if (materializer is androidx.compose.runtime.internal.ComposableLambda) materializer.invoke(updater, composer, changed)
        else (materializer as (Any, Composer, Int) -> Unit).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun d(first: Any?, second: Any?, third: Any?): String = "$first$second$third"
}

object l_2 {
    /** Composer.Empty */
    @JvmField
    val a: Any = Composer.Empty
}
