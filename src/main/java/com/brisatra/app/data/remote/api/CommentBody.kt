/*
 * Holds one required content string, with no default and no other fields.
 */
package com.brisatra.app.data.remote.api

data class CommentBody(
    val content: String
)
