package com.brisatra.app.data.remote.api

import app.measure.PendingForm

// Joins of the measure area's calls (tag I9).

/** createMeasure's form of the body: the customer's id under taskId, the type under stage, the surveyor under measurerCode. */
fun MeasureCreateBody(
    taskId: Int, stage: String, measurerCode: PendingForm?, appointmentTime: String?, customerName: String?, address: String?,
    remark: String?, customer_phone: String?, province: String?, city: String?, district: String?,
) = MeasureCreateBody(
    customer_id = taskId.takeIf { it > 0 }, customer_name = customerName, customer_phone = customer_phone, type = stage,
    surveyor_id = measurerCode?.surveyorId, scheduled_time = appointmentTime, address = address, province = province, city = city,
    district = district, remark = remark,
)
