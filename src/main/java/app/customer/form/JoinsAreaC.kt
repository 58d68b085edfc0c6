package app.customer.form

import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.CustomerDto

// Area C joins: the follow-up form reads the loaded customer of the ViewModel's uiState as `customer`.

val OptionalValue<CustomerDto>.customer: CustomerDto? get() = value
