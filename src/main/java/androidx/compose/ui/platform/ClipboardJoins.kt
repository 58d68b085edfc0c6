// Joins the R8 names androidx.compose.ui.platform.g0_2 (d = LocalClipboardManager) and d0_2 (ClipboardManager) to Compose UI.
package androidx.compose.ui.platform

object g0_2 {
    @JvmField val d = LocalClipboardManager
}

typealias d0_2 = ClipboardManager
