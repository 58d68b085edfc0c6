// Joins app.widget.BorderBuilder.infoRow, the detail row that the sheet audit card calls in compiled form.
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.common.row

object BorderBuilder {
    /** [label] and [value] in one row of a detail card. */
    @Suppress("UNCHECKED_CAST")
    fun infoRow(label: String, value: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { row(label, value) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
