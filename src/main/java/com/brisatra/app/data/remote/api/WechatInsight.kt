/*
 * Pairs an image string with its text content; both fields are required.
 */
package com.brisatra.app.data.remote.api

data class WechatInsight(
    val image: String,
    val content: String,
)
