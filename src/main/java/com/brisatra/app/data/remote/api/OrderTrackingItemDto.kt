package com.brisatra.app.data.remote.api

/** A row of GET orders/tracking, under the name OrderTrackingViewModel uses. */
typealias OrderTrackingItemDto = OrderTrackingDto
