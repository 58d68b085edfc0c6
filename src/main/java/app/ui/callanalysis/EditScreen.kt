package app.ui.callanalysis

/** Holder of the merged screen functions that the code calls as EditScreen.x; each area adds its members as extensions. */
object EditScreen
