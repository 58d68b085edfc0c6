@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
// Joins: Material3's date input format, as MultiStepAction's kind 13 reads it.
package app.ui.community

import androidx.compose.material3.internal.DateInputFormat

typealias K0_2 = DateInputFormat

/** The pattern's digits only (yyyyMMdd). */
val K0_2.c: String get() = patternWithoutDelimiters
