/*
 * Holds a factory lambda that builds a SemaphoreSegment from an id and an optional previous
 * segment.
 */
package app.semaphore

val CREATE_SEGMENT: (id: Long, prev: SemaphoreSegment?) -> SemaphoreSegment = { id, prev ->
    SemaphoreSegment(id, prev, 0)
}
