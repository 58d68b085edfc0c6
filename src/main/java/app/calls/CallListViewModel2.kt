package app.calls

import com.brisatra.app.data.remote.api.CallApi

/** The call list's ViewModel under the name the DI graph builds it by (ProviderFactory case 7): calls.CallListViewModel. */
class CallListViewModel2(callApi: CallApi) : calls.CallListViewModel(callApi)
