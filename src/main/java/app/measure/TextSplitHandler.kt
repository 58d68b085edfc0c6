/*
 * Splits an entered string on single spaces and spreads the first three pieces over four text
 * states owned by the caller. Mode 0 fills the three word states in order and keeps the full text
 * in the last state. Every other mode keeps the full text in the first state and shifts each word
 * one state along.
 */
package app.measure

import androidx.compose.runtime.MutableState

class TextSplitHandler(private val firstWord: MutableState<String>, private val secondWord: MutableState<String>, private val thirdWord: MutableState<String>, private val fullText: MutableState<String>, private val mode: Int) : (String) -> Unit {

    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                // Splitting on one space keeps empty pieces, so "a  b" gives "a", "", "b". Missing
                // pieces become empty strings, and words past the third are dropped.
                val words = value.split(" ")
                firstWord.value = words.getOrNull(0) ?: ""
                secondWord.value = words.getOrNull(1) ?: ""
                thirdWord.value = words.getOrNull(2) ?: ""
                fullText.value = value
            }
            // The other modes store the whole text first and the words in the following states.
            1, 2 -> {
                firstWord.value = value
                val words = value.split(" ")
                secondWord.value = words.getOrNull(0) ?: ""
                thirdWord.value = words.getOrNull(1) ?: ""
                // In these modes the fullText state receives only the third word, not the whole
                // text.
                fullText.value = words.getOrNull(2) ?: ""
            }
            else -> {
                firstWord.value = value
                val words = value.split(" ")
                secondWord.value = words.getOrNull(0) ?: ""
                thirdWord.value = words.getOrNull(1) ?: ""
                fullText.value = words.getOrNull(2) ?: ""
            }
        }
    }
}
