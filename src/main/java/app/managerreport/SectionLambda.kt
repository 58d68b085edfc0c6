/*
 * Draws one of eighteen fixed buttons or rows, picked by an integer id given at construction, or a
 * title header for any other id. Every variant routes its click to the same callback. Like the
 * card in this package, the class is a (Composer, Int) function that forwards to a stored
 * composable lambda, so instances can be passed wherever a composable lambda is accepted. Button
 * contents are prebuilt composable lambdas held in other objects; this class only pairs each one
 * with a button type and the callback.
 */
package app.managerreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.admin.ui.AdminComposables
import app.camera.ContentColors
import app.camera.SurfaceColors
import app.customer.form.ComposableSingletons
import app.customer.form.CustomerComponents
import app.dashboard2.WrappedAction0
import app.ui.callanalysis.UiHelpers
import app.measure.MeasureComposables
import app.measure.UploadKeyRegistry
import app.order.ui.ComposableSingletonsCustomerKt
import app.order.ui.ComposableSingletonsDetailKt
import app.profile.ComposeKeys

/**
 * Composable content shared by several screens; [classId] picks which button or
 * header is drawn, each wired to [onClick].
 */
class SectionLambda(
    private val onClick: () -> Unit,
    private val classId: Int,
) : (Composer, Int) -> Unit {

    /**
     * Built once per instance, so repeated invoke calls reuse the same lambda.
     */
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        // Runs the composable body with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // Any id outside 0..17, negatives included, falls to the else branch. A mistyped id
        // therefore draws the header instead of failing.
        when (classId) {
            0 -> TextButton(onClick = onClick, content = ManagerReportComposables.textButtonContent)
            1 -> Button(onClick = onClick, content = UploadKeyRegistry.entry39)
            // Only case 2 lays out its own row. Its single child takes weight 1f, so it spans the
            // full padded width, and SpaceEvenly has no sibling to space against.
            2 -> Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                MeasureComposables.TransferSurveyorRow(
                    UiHelpers.getPeopleIcon(),
                    MeasureComposables.ColorPale,
                    MeasureComposables.ColorAmber,
                    onClick,
                    Modifier.weight(1f),
                )
            }
            3 -> Button(onClick = onClick, content = UploadKeyRegistry.entry43)
            4 -> TextButton(onClick = onClick, content = UploadKeyRegistry.entry52)
            5 -> TextButton(onClick = onClick, content = ComposableSingletonsCustomerKt.lambda20)
            6 -> TextButton(onClick = onClick, content = ComposableSingletonsDetailKt.lambda18)
            7 -> TextButton(onClick = onClick, content = ComposableSingletonsDetailKt.lambda48)
            8 -> TextButton(onClick = onClick, content = ComposableSingletonsDetailKt.lambda32)
            9 -> TextButton(onClick = onClick, content = ComposableSingletonsDetailKt.lambda42)
            10 -> TextButton(onClick = onClick, content = ComposableSingletonsDetailKt.lambda24)
            11 -> TextButton(onClick = onClick, content = ComposeKeys.keyN)
            12 -> TextButton(onClick = onClick, content = ComposeKeys.keyK)
            13 -> IconButton(onClick = onClick, content = AdminComposables.iconButtonContent)
            // remember keyed on onClick keeps one wrapped action across recompositions and builds
            // a new one only when a different callback arrives. Without it, the button would
            // receive a fresh action object on every recomposition.
            14 -> {
                val action: () -> Unit = remember(onClick) { WrappedAction0(onClick, 21) }
                TextButton(onClick = action, content = AdminComposables.textButtonContent)
            }
            15 -> TextButton(onClick = onClick, content = SurfaceColors.surfaceDefault)
            16 -> TextButton(onClick = onClick, content = ContentColors.contentStrong)
            17 -> TextButton(onClick = onClick, content = ContentColors.contentLink)
            else -> Box(
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 4.dp),
            ) {
                // The icon and the title are aligned independently inside the same Box. The title
                // is therefore centred on the full width, not on the space left after the icon.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.CenterStart),
                    content = ComposableSingletons.LAMBDA_5,
                )
                // The title is a literal string, so it does not follow the app's locale resources.
                Text(
                    text = "跟进详情",
                    modifier = Modifier.align(Alignment.Center),
                    color = CustomerComponents.colorDarkGray,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
