package app.form

/** What a picker list does with the chosen option's id. */
fun interface OptionSelectHandler {
    fun onSelect(id: Int)
}
