/*
 * Holds only the integer id of a logged listen, with no default value.
 */
package com.brisatra.app.data.remote.api

data class RecordingListenLogDto(val id: Int)
