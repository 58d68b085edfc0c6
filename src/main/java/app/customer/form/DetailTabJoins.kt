package app.customer.form

/**
 * The option app.customer2.FieldValueSetter's kind 16 stores: the customer detail's tab, as FilterChips hands it to its
 * (FilterOption) -> Unit and the detail's list reads it from its MutableState<UiMode> (that merge's StateSetterAction
 * resets the detail's DetailAction states).
 */
typealias FormOption = UiMode
