// Joins: the coroutine base that the daily report's compiled effect blocks (app.dailyreport SubmitReportCoroutine, SendPendingCoroutine) extend.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

internal typealias SuspendLambda = kotlin.coroutines.jvm.internal.SuspendLambda
