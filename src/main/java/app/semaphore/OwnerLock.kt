package app.semaphore

/** kotlinx.coroutines' Mutex under the name the decompiled code gives it. */
typealias OwnerLock = kotlinx.coroutines.sync.Mutex
