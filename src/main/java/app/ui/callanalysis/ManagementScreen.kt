package app.ui.callanalysis

/** Holder of the AI call-analysis screen that the code calls as ManagementScreen.x (route "ai-analysis"). */
object ManagementScreen
