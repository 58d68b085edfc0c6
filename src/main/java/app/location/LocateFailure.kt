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
