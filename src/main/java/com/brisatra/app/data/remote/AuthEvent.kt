package com.brisatra.app.data.remote

/**
 * 全局认证事件，由网络层发出。
 */
sealed class AuthEvent {
    /** Token 刷新失败 */
    object TokenExpired : AuthEvent()
    /** 账号在其他设备登录 */
    data class KickedOut(val message: String) : AuthEvent()
}
