/*
 * Fills the level and then the source option lists from the tag repository, passing false.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import app.customer.TagRepository

suspend fun loadLists(tagRepo: TagRepository, levelName: MutableState<List<Any?>>, sourceName: MutableState<List<Any?>>) {
    levelName.value = tagRepo.getLevels(false)
    sourceName.value = tagRepo.getSources(false)
}
