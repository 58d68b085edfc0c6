package app.ui.sales

import app.measure.selectedSurveyor
import app.ui.measure.MeasureAppointmentViewModel

// The measure appointment form's calls on its view model, the create view model (tag I9).

fun MeasureAppointmentViewModel.setMeasureMethod(method: String) { creationMode.value = method }

fun MeasureAppointmentViewModel.selectSurveyor(id: Int?) { selectedSurveyor.value = id }

/** The type (初测 / 复尺) goes out as the body's type (createMeasure's stage). */
fun MeasureAppointmentViewModel.setMeasureType(type: String) { defaultMeasureName.value = type }
