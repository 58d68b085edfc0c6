package app.aftersale.ui

import com.brisatra.app.data.remote.api.MaterialOptionDto

/**
 * Equality covers both fields. The same material with a different qty is not equal.
 */
data class PickedMaterial(
    val material: MaterialOptionDto,
    val qty: Double
) {
    /** A material picked once (the form adds it with 1). */
    constructor(material: MaterialOptionDto, qty: Int) : this(material, qty.toDouble())
}
