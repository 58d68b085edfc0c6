/*
 * Holds one push event's name, text, title, order id and payload.
 */
package com.brisatra.app.data.remote.websocket

import b7.c_2

data class PushEvent(
    val event: String,
    val message: String,
    val title: String = "",
    val orderId: Int = 0,
    val payload: c_2 = c_2(),
)
