package app.measure

import kotlin.jvm.internal.Lambda

// Replaces one field (chosen by variant) of the list item at index with the entered text
class ListItemEditCallback(
    private val itemsState: A0.f0_2<Any?>,
    private val index: Int,
    private val model: HoleRowInput,
    private val variant: Int
) : Lambda<Unit>(1), Function1<String, Unit> {

    override operator fun invoke(p1: String) {
        val s = p1
        val u = DefaultSpacing
        // Works on a copy, so itemsState receives a new list instance and the old list is left
        // untouched. index must be in range.
        val list = (itemsState.value as List<HoleRowInput>).toMutableList()
        when (variant) {
            // Fields come from the captured model, not from list[index]. For the numeric variants
            // "1.2a.3" becomes "1.2.3", and repeated dots are kept.
            0 -> list[index] = model.copy(s)
            // numeric fields keep only digits and dots
            1 -> list[index] = model.copy(model.component1(), s.filter { it.isDigit() || it == '.' })
            else -> list[index] = model.copy(
                model.component1(),
                model.component2(),
                s.filter { it.isDigit() || it == '.' }
            )
        }
        itemsState.value = list
    }
}
