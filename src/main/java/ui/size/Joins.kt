// Joins the made-up dimension names of ui/size (a copy of coil's size package) to coil's Dimension.
package ui.size

import coil.size.Dimension

typealias PixelDimension = Dimension.Pixels

/** The original size along an axis */
@JvmField
val OriginalDimension: Dimension = Dimension.Undefined
