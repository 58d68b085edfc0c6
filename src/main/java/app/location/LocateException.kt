/*
 * Wraps a LocateFailure in an Exception carrying the user-facing text for that kind.
 */
package app.location

import app.location.LocateFailure

class LocateException(error: LocateFailure) : Exception(
    when (error) {
        is PermissionDenied -> "请授予定位权限"
        is Timeout -> "定位超时，请到室外开阔处重试"
        is Failure -> "系统定位服务不可用"
        else -> throw NoWhenBranchMatchedException()
    }
)
