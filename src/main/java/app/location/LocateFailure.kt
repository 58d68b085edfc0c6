package app.location

import app.location.LocateFailure

/**
 * Every instance equals every other, so it behaves like a singleton.
 */
class Failure : LocateFailure() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure) return false
        return true
    }

    override fun hashCode(): Int = -1529710757

    override fun toString(): String = "Failure(message=系统定位服务不可用)"
}

/**
 * Why a location could not be had; LocateException turns each kind into the message shown.
 */
sealed class LocateFailure {
    /** Neither fine nor coarse location permission is granted. */
    object PermissionRequired : LocateFailure()

    /** No provider gave a fix before the requests timed out. */
    object NoLocation : LocateFailure()

    companion object {
        /** The system location service is missing; [Failure] carries its fixed message. */
        fun SystemServiceUnavailable(message: String): LocateFailure = Failure()
    }
}

typealias PermissionDenied = LocateFailure.PermissionRequired

typealias Timeout = LocateFailure.NoLocation
