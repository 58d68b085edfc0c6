package app.util

import okhttp3.ResponseBody

// Joins: the after-sale submission reads an error body's message under this package.
fun extractErrorMessage(errorBody: ResponseBody?): String = app.util2.extractErrorMessage(errorBody)
