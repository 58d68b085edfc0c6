package app.finance

class TodoCountLoader(private val viewModel: FinanceHomeViewModel) {
    suspend fun load() {
        try {
            val response = viewModel.api.getOverview()
            val body = response.body()?.data?.todo
            if (response.isSuccessful && body != null) {
                // Missing nullable groups count as 0. For example, payment 2 plus contract 1, with
                // all others 0 or null, gives 3.
                val total =
                    (body.depositPending?.count ?: 0) + (body.paymentPending?.count ?: 0) + body.contractPending +
                        body.changePending + body.orderPending + body.sheetPending +
                        (body.reimbursePending?.count ?: 0)

                viewModel.todoCount.value = total
            }
        } catch (e: Exception) {
            // errors are ignored
        }
    }

}
