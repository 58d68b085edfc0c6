// Joins the made-up name app.followup.ui.ComposableLambda to the composable lambda class I0.m_2 (key, block, tracked).
package app.followup.ui

typealias ComposableLambda = I0.m_2
