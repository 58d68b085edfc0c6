package com.brisatra.app.data.remote.api

import app.measure.PendingForm

// Joins of the measure area's calls.

/** createMeasure's form of the body: the customer's id under taskId, the type under stage, the surveyor under measurerCode. */
fun MeasureCreateBody(
    taskId: Int, stage: String, measurerCode: PendingForm?, appointmentTime: String?, customerName: String?, address: String?,
    remark: String?, customer_phone: String?, province: String?, city: String?, district: String?,
) = MeasureCreateBody(
    customer_id = taskId.takeIf { it > 0 }, customer_name = customerName, customer_phone = customer_phone, type = stage,
    surveyor_id = measurerCode?.surveyorId, scheduled_time = appointmentTime, address = address, province = province, city = city,
    district = district, remark = remark,
)

/**
 * CreateSelfMeasureAction's form of the body: the DTO's fields in its order (surveyor aside) under the action's names,
 * the customer's name as custom_name, its phone as remark, the type as measure_name, the time as product_type, the address
 * as measure_name_actual, the remark as notes.
 */
fun MeasureCreateBody(
    customer_id: Int?, custom_name: String?, remark: String?, measure_name: String, product_type: String?, measure_name_actual: String?, notes: String?,
) = MeasureCreateBody(
    customer_id = customer_id, customer_name = custom_name, customer_phone = remark, type = measure_name, scheduled_time = product_type,
    address = measure_name_actual, remark = notes,
)
