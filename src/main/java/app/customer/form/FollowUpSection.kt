/*
 * Renders the top bar of the add-follow-up screen: a 48dp strip with a centered title, a back icon
 * that pops followUpState's back stack, and a submit button that calls onAddFollowUp. The mode
 * argument picks the wrapper. Mode 0 draws the bar and a divider directly. Any other value
 * re-enters this function with mode 0 inside a full-width Surface, so both variants share one bar
 * layout. The function only reads the passed states to decide whether the submit button is
 * enabled, and it never writes to them.
 */
package app.customer.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.ui.theme.AppColors

// mode 0：标题栏（返回按钮、标题、提交按钮）；其他：铺满宽度的 Surface 包裹标题栏
@Composable
internal fun FollowUpSection(onAddFollowUp: () -> Unit, followUpState: NavigationController, isLoadingState: MutableState<Boolean>, formState: L0.q_2, nameState: MutableState<String>, phoneState: MutableState<String>, remarkState: MutableState<String>, dateState: MutableState<String>, contactState: MutableState<String>, statusState: MutableState<String>, ownerState: MutableState<String>, selectedState: MutableState<String>, mode: Int) {
    // The else branch always recurses with a literal 0, so at most one nested call happens; for
    // example, mode 2 gives a Surface holding the mode-0 bar.
    when (mode) {
        0 -> {
            Column {
                // The title and the Row are siblings in one Box, so the Row is drawn over the
                // title; the title stays centered in the full width whatever the widths of the
                // back icon and the button.
                Box(modifier = Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                    Text(
                        text = "添加跟进",
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The Row fills the whole Box, so the weighted Spacer pushes the back icon to
                    // the start edge and the submit button to the end edge.
                    Row(modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconButton(
                            onClick = { followUpState.popBackStack() },
                            modifier = Modifier.size(40.dp)
                        ) {
                            // A null contentDescription leaves the back icon without a spoken
                            // label.
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                        Spacer(modifier = Modifier.weight(1F))
                        // Because isLoadingState.value is read during composition, a change in
                        // loading recomposes this button; while loading is true the button is
                        // disabled whatever isFormValid returns.
                        Button(
                            onClick = onAddFollowUp,
                            enabled = (!isLoadingState.value && isFormValid(formState, nameState, phoneState, remarkState, dateState, contactState, statusState, ownerState, selectedState))
                        ) {
                            Text(text = "添加跟进")
                        }
                    }
                }
                Divider(thickness = 1.dp, color = AppColors.divider)
            }
        }
        else -> {
            // Zero tonal elevation keeps the Surface at the plain AppColors.surface color.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.surface,
                tonalElevation = 0.dp,
            ) {
                FollowUpSection(onAddFollowUp, followUpState, isLoadingState, formState, nameState, phoneState, remarkState, dateState, contactState, statusState, ownerState, selectedState, 0)
            }
        }
    }
}
