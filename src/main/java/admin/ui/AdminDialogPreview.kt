/*
 * Renders either a call log card or a recording link for one call log, chosen by kind, and passes
 * the same dismiss callback to both.
 */
package admin.ui

import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.b0
import com.brisatra.app.data.remote.api.AdminCallLogDto
import kotlin.jvm.internal.Lambda

class AdminDialogPreview(
    private val dto: AdminCallLogDto,
    private val onDismiss: Function0<Unit>,
    private val changedBits: Int,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // changedBits with its lowest bit forced on is passed through ComposerKt.b0 before
        // reaching either composable.
        val changed = ComposerKt.b0(changedBits or 1)
        when (kind) {
            0 -> {
                CallLogCard(dto, onDismiss, composer, changed)
            }
            else -> {
                RecordingLink(dto, onDismiss, composer, changed)
            }
        }
    }
}
