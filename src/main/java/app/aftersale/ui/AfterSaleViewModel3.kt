package app.aftersale.ui

import com.brisatra.app.data.remote.api.AfterSaleApi

/** The worker's ticket model as the graph builds it (id 52): the after-sale ViewModel of this package. */
class AfterSaleViewModel3(
    afterSaleApi: AfterSaleApi,
    uploadHelper: UploadHelper
) : AfterSaleViewModel(afterSaleApi, uploadHelper)
