package network

// A failed response's error body, as Retrofit gives it: OkHttp's ResponseBody.
typealias ErrorBody = okhttp3.ResponseBody
