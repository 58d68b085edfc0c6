/*
 * Connectivity callback that keeps the owner's online flag current and, when any network becomes
 * available, launches onNetworkRestored in the view model's scope.
 */
package app.aftersale.ui

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 网络状态监听回调
 * 用于监听网络状态变化
 */
class NetworkStateCallback(
    val owner: FeedbackViewModel,
    val connectivityManager: ConnectivityManager
) : NetworkCallback() {

    override fun onAvailable(network: Network) {
        owner._isOnline.value = true
        // 网络恢复
        owner.viewModelScope.launch {
            onNetworkRestored(owner)
        }
    }

    override fun onLost(network: Network) {
        // A lost network still leaves the flag true when another active network remains.
        owner._isOnline.value = connectivityManager.activeNetwork != null
    }
}
