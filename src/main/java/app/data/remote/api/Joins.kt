package app.data.remote.api

// The customer option under the package CustomerPickerContent imports it from.
typealias CustomerOptionDto = com.brisatra.app.data.remote.api.CustomerOptionDto
