package app.customer.form

import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.CustomerDto

// Joins: the follow-up form reads the loaded customer of the ViewModel's uiState as `customer`.

val OptionalValue<CustomerDto>.customer: CustomerDto? get() = value

/** The edit screen reads the loaded customer as `data`. */
val OptionalValue<CustomerDto>.data: CustomerDto? get() = value

/** The edit screen's names for the customer's fields. */
val CustomerDto.communityName: String get() = community.orEmpty()
val CustomerDto.intentLevel: String? get() = intent_level
val CustomerDto.houseTypeName: String get() = house_type.orEmpty()
