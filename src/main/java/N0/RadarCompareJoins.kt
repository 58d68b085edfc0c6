// The R8 lambda N0.l_2 as the overview's radar panel (ScreenSectionLambda kind 2) builds its action slot: kind 23, in no
// file, written from that call: the comparison period that the radar's faint outline (the compare radar) shows.
package N0

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import app.ai.analysis.invokeWith
import app.ai.analysis.tertiaryTextColor
import com.brisatra.app.data.remote.api.AiOverviewDto

@Suppress("UNUSED_PARAMETER")
fun l_2(kind: Int, overview: AiOverviewDto): Function2<Composer, Int, Unit> = object : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = invokeWith(composer, 1) {
        overview.compare?.let { Text("上周期 ${it.start ?: "-"} ~ ${it.end ?: "-"}", color = tertiaryTextColor, fontSize = 9.sp) }
    }
}
