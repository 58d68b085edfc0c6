/*
 * Wraps one string so that keys compare and hash by value.
 */
package app.lambda

data class OpaqueKey(val key: String)
