package app.challenge

/**
 * Pairs a period with its rank and amount; equality compares all three.
 */
data class HistoryRecord(val period: String, val rank: Int, val amount: Double) {
    /** The made-up history names its amount the gap. */
    constructor(rank: Int, period: String, gap: Double) : this(period, rank, gap)
}
