/*
 * Draws the form for submitting unfinished work, headed "提交未完工" with the hint "退回后勤重新派单". With
 * kind 0 it stacks a header row, a weighted scrolling middle and a bottom bar; any other kind
 * wraps that same form in a full-size Background Surface. The middle shows draftNote in a card,
 * edits draftText in a text field, picks photos through PickPhotosAction, and lists uploadedFiles
 * as a count label and a thumbnail row. The same draftText holder is written by the text field and
 * handed to the bottom bar, and uploadedFiles drives both the label and the thumbnails.
 */
package app.aftersale.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.routes.PickerCallbacks
import app.ui.bottombar.BottomBarContent
import app.ui.cards.StateContentLambda
import app.ui.labels.StateLabelLambda
import kotlin.jvm.internal.Lambda

class FeedbackScreenContent2(
    val onSubmit: () -> Unit,
    val draftNote: MutableState<String>,
    val draftText: MutableState<String>,
    val dataSource: PickerCallbacks,
    val callbacks: AfterSaleViewModel,
    val attachments: MutableState<Boolean>,
    val uploadedFiles: State<List<Any?>>,
    val weightState: MutableState<Boolean>,
    val pendingState: MutableState<Boolean>,
    val refundState: MutableState<Boolean>,
    val kind: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit>
 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Same skip rule as the scaffold wrapper: masked flags of 2 on a skipping composer leave
        // the last output in place, so content is not rerun.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // the composable body runs on the caller's composer
            (content as (Composer, Int) -> Unit).invoke(p1, 0)
        }
    }

    /**
     * kind is a constructor value, not state, so which branch runs is fixed for the life of each
     * instance and never changes on recomposition.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        if (kind == 0) {
            // The outer Column fills the screen, so the middle column's weight(1f) takes all the
            // height left after the header and bottom bar, which keeps the bar at the bottom edge.
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back-style icon button calls onSubmit; this is the only place that
                    // callback is used.
                    IconButton(onClick = onSubmit, content = FeedbackComposables.backIcon)
                    Text(
                        text = "提交未完工",
                        color = AppColors.TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer takes the free width and pushes the hint text to the
                    // right end of the header.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = "退回后勤重新派单", color = AppColors.TextHint, fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // weight(1f) gives this column a bounded height, so its contents scroll inside it
                // instead of pushing the bottom bar off the screen.
                Column(
                    modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = AppColors.CardBackground,
                        border = BorderStroke(1.dp, AppColors.Border),
                        content = composableLambda(
                            currentComposer,
                            -341278865,
                            true,
                            StateContentLambda(draftNote, 24)
                        ) as @Composable () -> Unit
                    )
                    // A controlled field: each keystroke writes draftText, which recomposes the
                    // field with the new value, and the bottom bar reads the same holder. The
                    // field shows at least 3 and at most 5 lines.
                    OutlinedTextField(
                        value = draftText.value,
                        onValueChange = { draftText.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = FeedbackComposables.notePlaceholder,
                        maxLines = 5,
                        minLines = 3,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = AppColors.CardBackground,
                            unfocusedContainerColor = AppColors.CardBackground,
                            focusedBorderColor = AppColors.Primary,
                            unfocusedBorderColor = AppColors.Border
                        )
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The button is disabled while attachments is true, and its label is drawn
                        // from that same state, so the enabled state and the label change
                        // together; a click runs PickPhotosAction with the data source and view
                        // model.
                        Button(
                            onClick = PickPhotosAction(dataSource, callbacks, 0),
                            enabled = !attachments.value,
                            shape = RoundedCornerShape(8.dp),
                            content = composableLambda(
                                currentComposer,
                                -1277790444,
                                true,
                                StateLabelLambda(attachments, 25)
                            ) as @Composable RowScope.() -> Unit
                        )
                        // The count label appears only when at least one file is listed; for
                        // example, three files show "已传 3 张", and an empty list leaves the button
                        // alone in the row.
                        if (uploadedFiles.value.isNotEmpty()) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "已传 " + uploadedFiles.value.size + " 张",
                                color = AppColors.TextSecondary,
                                fontSize = 13.sp
                            )
                        }
                    }
                    // The thumbnails use the same emptiness check as the label, so the two always
                    // appear and disappear together.
                    if (uploadedFiles.value.isNotEmpty()) {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = LazyRowItemsContent(uploadedFiles, weightState, callbacks, 0)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The bottom bar sits outside the scroll area with an 8 dp shadow and receives
                // pendingState, draftText and refundState, so it sees the note typed above.
                Surface(
                    color = AppColors.CardBackground,
                    shadowElevation = 8.dp,
                    content = composableLambda(
                        currentComposer,
                        1930293925,
                        true,
                        BottomBarContent(pendingState, draftText, refundState, 2)
                    ) as @Composable () -> Unit
                )
            }
        } else {
            // Any other kind builds a new instance with kind 0 inside a Background Surface; that
            // inner instance always takes the first branch, so the nesting stops after one level.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = AppColors.Background,
                content = composableLambda(
                    currentComposer,
                    -1427822058,
                    true,
                    FeedbackScreenContent2(
                        onSubmit,
                        draftNote,
                        draftText,
                        dataSource,
                        callbacks,
                        attachments,
                        uploadedFiles,
                        weightState,
                        pendingState,
                        refundState,
                        0
                    )
                ) as @Composable () -> Unit
            )
        }
    }
}
