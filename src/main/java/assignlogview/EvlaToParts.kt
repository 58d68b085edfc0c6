// The assignment log card's pieces, in no file: the first commit's card (EvlaToComposeLambda kind 1, moved to
// app/ui/evlato/EvlaToCardBody.kt) calls them. Written from those calls.
package assignlogview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ai.analysis.invokeWith
import com.brisatra.app.data.remote.api.EvlaToDto
import evlato.EvlaToTransferRow

object EvlaToSingletons {
    /** The content of the card's 40dp round avatar, tinted with the transfer's purple: a hand-over mark in that purple. */
    val avatarContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.SwapHoriz, null, Modifier.size(20.dp), tint = Color(0xFF7B1FA2))
        }
    }
}

/** The card's grey detail box (kind 0): the first commit's transfer row, from owner → to owner (无 and 公海 for none). */
class EvlaToDetailLambda(private val dto: EvlaToDto, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = invokeWith(composer, changed) { EvlaToTransferRow(dto) }
}
