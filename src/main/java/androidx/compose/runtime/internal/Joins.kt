// Joins: composableLambda(composer, key, block) as the call log's body calls it: a tracked lambda.
@file:OptIn(androidx.compose.runtime.ComposeCompilerApi::class)
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
