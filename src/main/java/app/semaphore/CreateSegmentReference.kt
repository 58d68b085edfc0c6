/*
 * A factory lambda that builds a new SemaphoreSegment on each call, passing id, prev and a fixed
 * 0.
 */
package app.semaphore

val CREATE_SEGMENT_REFERENCE: (id: Long, prev: SemaphoreSegment?) -> SemaphoreSegment = { id, prev ->
    SemaphoreSegment(id, prev, 0)
}
