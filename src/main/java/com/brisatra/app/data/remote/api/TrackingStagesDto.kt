package com.brisatra.app.data.remote.api

/**
 * Each of the six stages defaults to a new TrackingStageDto, so none is null.
 */
data class TrackingStagesDto(
    val sign: TrackingStageDto = TrackingStageDto(),
    val finance: TrackingStageDto = TrackingStageDto(),
    val purchase: TrackingStageDto = TrackingStageDto(),
    val install: TrackingStageDto = TrackingStageDto(),
    val complete: TrackingStageDto = TrackingStageDto(),
    val feedback: TrackingStageDto = TrackingStageDto(),
)
