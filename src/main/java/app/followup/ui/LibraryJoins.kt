// Joins the made-up name app.followup.ui.ComposableLambda to the composable lambda class I0.m_2 (key, block, tracked).
package app.followup.ui

typealias ComposableLambda = I0.m_2

/** The same class under the name DispatchLambda's list kinds build their rows' content by. */
typealias ComposableBlock = I0.m_2
