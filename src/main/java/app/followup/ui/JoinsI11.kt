// Joins (I11): the made-up name app.followup.ui.ComposableBlock, a composable lambda (key, block, tracked) as the team daily
// report's lists (app/lambda/TeamReportListItems.kt) build their items: I0.m_2.
package app.followup.ui

typealias ComposableBlock = I0.m_2
