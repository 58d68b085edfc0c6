/*
 * Fetches the flow log for logId and stores its entries in message. An HTTP failure, a missing
 * body, missing data or a caught exception each leave an empty list instead. busy is cleared
 * afterwards in each of these cases.
 */
package app.customer.overview

class SeaFlowLogLoadCoroutine(private val viewModel: PublicSeaViewModel, private val logId: Int) {

    suspend operator fun invoke() {

        try {

            val resp =
                viewModel.api.getPublicSeaFlowLog(logId)

            val flows =
                if (resp.isSuccessful) {

                    val body =
                        resp.body()

                    // A body whose data is null also gives an empty list.
                    if (body != null) body.data ?: emptyList() else emptyList()

                } else {

                    emptyList()

                }

            viewModel.message.value = flows

        } catch (e: Exception) {

            viewModel.message.value = (emptyList())

        }

        // This runs after both the success path and the catch, so busy is reset whichever way the
        // request ends.
        viewModel.busy.value = false

    }
}
