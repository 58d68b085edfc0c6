/*
 * Renders the after-sale ticket screen from the result in stateSource. It shows a spinner while
 * nothing is loaded, the error text with a retry button, a not-found message when the result is
 * empty, or the ticket detail with the customer and list data. The State values are read inside
 * the composable, so Compose recomposes when any of them changes.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

class TicketScreenContent(
    private val stateSource: State<OptionalValue>,
    private val viewModel: AfterSaleViewModel,
    private val ticketId: Int,
    private val customerState: State<List<Any>>,
    private val listState: State<List<Any>>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The given padding is applied once here, so every branch fills only the inner area.
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Binding the value in the when subject lets branches read smart-cast fields such as
            // message and data.
            when (val state = stateSource.value) {
                is NoneResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Colors are built from ColorTokens values converted to ULong, the packed form
                    // the Color constructor accepts.
                    CircularProgressIndicator(color = Color(ColorTokens.colorOnPrimary.toULong()))
                }
                is ErrorResult -> Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(state.message, color = Color(ColorTokens.colorOnError.toULong()), fontSize = 15.sp)
                    Spacer(Modifier.height(12.dp))
                    // Retry reuses ActionLambda kind 0, which sets ticketId on the view model and
                    // relaunches the init coroutine.
                    Button(onClick = ActionLambda(ticketId, 0, viewModel), content = ComposableLambdasA.lambdaListItem)
                }
                is EmptyResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("工单不存在", color = Color(ColorTokens.colorError.toULong()))
                }
                is SuccessResult<*> -> ClipModifiers.TicketDetail(state.data as AfterSaleTicketDto, customerState.value, listState.value)
            }
        }
    }
}
