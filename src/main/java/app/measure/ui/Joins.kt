// Joins the form in which the member rows of app.ui.sales.SalesListItemRenderer (kind 1, the measure list's member
// picker) call SelectUserAction: with the variant of the tap (0 the row, 1 its radio button), which pick the same member.
package app.measure.ui

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.SalesUserDto

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun SelectUserAction(presenter: MeasureViewModel, user: SalesUserDto, showMenu: MutableState<*>, variant: Int): () -> Unit =
    SelectUserAction(presenter, user, showMenu as MutableState<Boolean>)

/** The content type of the measure list's member rows (CustomerAnalysisLambda variant 3): none, as the selector's kind 2 gives. */
val MeasureTaskIdSelector.Companion.itemContentType: MeasureTaskIdSelector get() = MeasureTaskIdSelector.emptyContentType
