/*
 * Pairs a slot string with a flag for whether video is allowed.
 */
package app.measure

internal data class SourcePick(val slot: String, val allowVideo: Boolean)
