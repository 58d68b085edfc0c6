package com.brisatra.app.data.remote.api

/** 分享令牌结果：{ token } */
data class ShareTokenDto(val token: String)
