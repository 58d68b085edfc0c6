@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins: the R8 names of Compose's infinite transition that MultiStepAction's kind 11 (an animation's value update) reads.
package b0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition

typealias F_2 = InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>

typealias E_2 = AnimationSpec<Any?>

/** The animation's start and end values. */
val F_2.c: Any? get() = initialValue
val F_2.v: Any? get() = targetValue
