/*
 * Extension on DashboardViewModel that passes an empty block to safeApiCall.
 */
package app.dashboard2

suspend inline fun DashboardViewModel.FeedbackLoader(
    key: String,
    value: Int?
) = safeApiCall {
}
