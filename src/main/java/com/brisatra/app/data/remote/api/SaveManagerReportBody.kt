package com.brisatra.app.data.remote.api

/** 店长报表保存请求体 */
data class SaveManagerReportBody(
    val free_text: String? = null,
    val today_measure_count: Int? = null,
    val today_visit_count: Int? = null,
    val today_sign_amount: Double? = null,
    val recordings: List<SaveRecordingBody>? = null,
    val key_customers: List<SaveKeyCustomerBody>? = null
)
