package app.customer.form

import androidx.compose.runtime.Composable
import app.customer.record.RecordSection
import app.customer.record.StepperTagSection
import com.brisatra.app.data.remote.api.CustomerDto

/** Renders one of the two record sections again, chosen by [mode], when its scope recomposes. */
internal class RecordSectionContent(
    private val mode: Int,
    private val customerId: Int,
    private val customerDto: CustomerDto,
    private val viewModel: CustomerFollowUpViewModel,
    private val onSaved: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Only mode 0 shows RecordSection; every other value, negative included, shows
        // StepperTagSection.
        when (mode) {
            0 -> RecordSection(customerId, customerDto, onSaved, viewModel)
            else -> StepperTagSection(customerId, customerDto, onSaved, viewModel)
        }
    }
}
