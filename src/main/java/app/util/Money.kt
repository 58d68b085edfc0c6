package app.util

/** Amount in yuan with two decimals and thousands separators, e.g. ¥12,345.60. */
fun formatMoney(amount: Double): String = "¥" + String.format(java.util.Locale.US, "%,.2f", amount)
