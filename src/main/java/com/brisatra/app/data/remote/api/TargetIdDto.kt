/*
 * Wraps a single integer id and nothing else.
 */
package com.brisatra.app.data.remote.api

data class TargetIdDto(val id: Int)
