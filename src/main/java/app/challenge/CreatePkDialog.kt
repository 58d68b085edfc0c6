package app.challenge

import androidx.compose.runtime.Composable
import com.brisatra.app.data.remote.api.SalesUserDto

/** 发起 PK: the first commit's SignOffDialog (发起签单挑战) over the candidates' names; the picked index is the opponent, then [onConfirm] (opponent id, metric). */
@Composable
fun CreatePkDialog(
    visible: Boolean,
    candidates: List<SalesUserDto>,
    submitting: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Int, String) -> Unit
) = SignOffDialog(visible, candidates.map { it.real_name?.ifBlank { null } ?: it.username.orEmpty() }, submitting, onDismiss) { index, metric ->
    onConfirm(candidates[index].id, metric)
}
