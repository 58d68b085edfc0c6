package app.challenge

/**
 * Pairs a period with its rank and amount; equality compares all three.
 */
data class HistoryRecord(val period: String, val rank: Int, val amount: Double)
