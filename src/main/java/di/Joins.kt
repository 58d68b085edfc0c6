// Joins the names under which the customer-create screen (app/ui/callanalysis/ComposeScreens.kt) takes the graph's repositories.
package di

import androidx.compose.runtime.Composable
import app.customer.StageRepository
import app.customer.TagRepository

@Composable
fun rememberStageRepository(): StageRepository = app.customer.rememberStageRepository()

@Composable
fun rememberTagRepository(): TagRepository = app.customer.rememberTagRepository()
