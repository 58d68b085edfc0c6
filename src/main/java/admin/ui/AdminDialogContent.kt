/*
 * Renders one line of dialog text, chosen by kind: a user's display name looked up by id, or a
 * delete confirmation naming a drawing by list position. Each call reads the current state value
 * afresh.
 */
package admin.ui

import A0.G
import A0.T
import app.lambda.Composer
import app.lambda.MutableState
import app.lambda.State
import app.ui.community.TextComposable
import com.brisatra.app.data.remote.api.DrawingDto
import kotlin.jvm.internal.Lambda

class AdminDialogContent private constructor(
    private val kind: Int,
    private val index: Int,
    private val uiState: State<*>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Delete confirmation text for the drawing at the given index
    constructor(index: Int, uiState: MutableState<*>) : this(1, index, uiState)

    // Display name of the user with the given id
    constructor(uiState: MutableState<*>, index: Int) : this(0, index, uiState)

    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // When i masked with 0xB equals 2 and composer.G() returns true, no text is
                // emitted and composer.T() is called instead.
                if ((i and 0xB) != 2 || !composer.G()) {
                    val state = uiState.value as AdminDataUiState
                    val users = state.users
                    // Here index is matched against user ids, not used as a position; no matching
                    // id shows the generic fallback name.
                    val user = users.firstOrNull { it.id == index }
                    TextComposable.text(user?.display_name ?: "用户", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.T()
                }
            }
            else -> {
                if ((i and 0xB) != 2 || !composer.G()) {
                    @Suppress("UNCHECKED_CAST")
                    val state = uiState.value as List<DrawingDto>
                    val drawings = state
                    // Here index is a list position. With two drawings and index 3, getOrNull
                    // gives null and the generic drawing wording is used.
                    val drawing = drawings.getOrNull(index)
                    TextComposable.text("确定删除「${drawing?.name ?: "该图纸"}」吗？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.T()
                }
            }
        }
    }
}
