// Joins the matrix helpers that TransformCache (Compose UI's layer matrix cache) calls to androidx.compose.ui.graphics.Matrix.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphics

import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.platform.invertTo

/** A new identity matrix's values. */
fun createMatrixValues(): FloatArray = androidx.compose.ui.graphics.Matrix().values

/** Writes [matrix]'s values into [values]. */
fun copyMatrixValues(matrix: android.graphics.Matrix, values: FloatArray) = androidx.compose.ui.graphics.Matrix(values).setFrom(matrix)

/** Writes the inverse of [values] into [inverse]; false when it has none. */
fun invertMatrix(values: FloatArray, inverse: FloatArray): Boolean =
    androidx.compose.ui.graphics.Matrix(values).invertTo(androidx.compose.ui.graphics.Matrix(inverse))
