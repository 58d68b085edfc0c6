/*
 * Gives kotlinx.coroutines' CoroutineScope a name in this package.
 */
package app.stage.delay

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
