// The audit centre's change-row tag.
package app.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.finance.AuditStatusTag
import com.brisatra.app.data.remote.api.AuditChangeDto

/** Kind 16: the tag of a pending order change, its handling of the amount difference. */
class ReportLambda(private val kind: Int, private val item: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val change = item as AuditChangeDto
        val content: @Composable () -> Unit = { AuditStatusTag(change.status_label ?: "待审核") }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** The node's materializer and its content group, as the finance home's tab box calls them ([app.runtime.ComposerOutlines.startContent]). */
fun ComposeNodeHelper.startContent(changed: Int, materializer: Any, updater: Any, composer: Composer, key: Int) =
    app.runtime.ComposerOutlines.startContent(changed, materializer, updater, composer, key)
