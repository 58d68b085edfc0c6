// TaskListItemContent's last kind, a call log's row (the card DetailScreen.callDetail, a tap through UiActionHandler's
// call-log form), moved here unchanged so that it builds while the merge's other kinds wait for theirs (the kind calls it).
package app.surveyor

import android.content.Context
import app.aftersale.ui.UiActionHandler
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.callDetail
import com.brisatra.app.data.remote.api.CallLogDto

/** The row of [items] at index [p2] in the item scope [p1], composed by [p3]. */
internal fun renderCallLogRow(items: List<Any?>, navController: C3.G_2, context: Context, p1: Any?, p2: Any?, p3: Any?) {
    val item = items[(p2 as Int)] as CallLogDto
    DetailScreen.callDetail(
        item,
        UiActionHandler(item, p1 as androidx.compose.foundation.lazy.a_2, navController, context),
        p3 as A0.q_2,
        0,
    )
}
