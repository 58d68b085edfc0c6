// The names the AI hub's tab label (app/surveyor/ui/AiTabLabel.kt, ComposeBlockLambda kind 18) reads from aisales
// beside its colours: the hub's tab and state.
package aisales

typealias AiTab = app.ai.analysis.AnalysisTab

typealias AiSalesUiState = app.ai.analysis.AiAnalysisUiState
