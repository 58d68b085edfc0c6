/*
 * Fetches the surveyor list through the view model's API client and stores it in the view model's
 * surveyor state; the scope argument is unused.
 */
package app.measure

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class SurveyorLoader(private val viewModel: MeasureViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.userApi.getSurveyorList()
            // A failed response or a caught exception leaves the previous list unchanged, while a
            // missing body or data stores an empty list.
            if (response.isSuccessful) {
                val data = response.body()?.data
                viewModel.surveyorList.value = data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("FieldApp", "Load surveyors error", e)
        }
    }
}
