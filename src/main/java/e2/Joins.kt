// Joins the R8 name e2.a_2 (EditorInfoCompat's API 30 call) to EditorInfo.setInitialSurroundingText.
package e2

import android.view.inputmethod.EditorInfo

object a_2 {
    fun a(editorInfo: EditorInfo, text: CharSequence) = editorInfo.setInitialSurroundingText(text)
}
