package app.ui.components

import androidx.compose.runtime.Composable
import com.brisatra.app.data.remote.api.CommunityMatchDto

/** The edit screen's community match dialog: choosing a match (its name or its position) hands it to [onSelect]. */
@Composable
fun CommunityMatchDialog(
    loading: Boolean,
    matches: List<CommunityMatchDto>,
    keyword: String,
    hasUnknownDistance: Boolean,
    onSelect: (CommunityMatchDto) -> Unit,
    onSearchDetail: () -> Unit,
    onDismiss: () -> Unit
) = app.components.CommunityMatchDialog(loading, matches, keyword, hasUnknownDistance, onSelect, onSelect, onDismiss)
