package app.di

import androidx.compose.runtime.Composable
import app.customer.StageRepository
import app.customer.TagRepository

// Joins: the customer edit screen takes the graph's repositories under this package's names.

@Composable
fun rememberStageRepository(): StageRepository = app.customer.rememberStageRepository()

@Composable
fun rememberTagRepository(): TagRepository = app.customer.rememberTagRepository()
