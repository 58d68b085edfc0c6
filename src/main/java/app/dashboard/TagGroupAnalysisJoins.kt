// Joins: the customer analysis call by tag group, as the view model names it.
package app.dashboard

import com.brisatra.app.data.remote.api.DashboardApi

suspend fun DashboardApi.getCustomerAnalysis(period: String?, tagGroupId: Int?) =
    getCustomerAnalysis(period = period, tagId = tagGroupId)
