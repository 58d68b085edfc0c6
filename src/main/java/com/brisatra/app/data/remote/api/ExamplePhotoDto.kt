/*
 * Holds three optional photo or diagram strings, each null unless supplied.
 */
package com.brisatra.app.data.remote.api

data class ExamplePhotoDto(
    val measure_example_photo: String? = null,
    val elevator_door_diagram: String? = null,
    val elevator_car_diagram: String? = null,
)
