package app.aftersale.ui

import retrofit2.Response

/** The worker ticket model's error text for a failed reply, in the form SubmitUnfinishedAction calls it. */
internal fun toErrorMessage(viewModel: AfterSaleViewModel, result: Response<*>): String = viewModel.toErrorMessage(result)
