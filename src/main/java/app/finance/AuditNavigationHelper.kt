/*
 * Shared single-top navigation option and a title formatter; e.g. model_name A with quantity 2.7
 * gives A×2, and a missing or non-number quantity adds nothing.
 */
package app.finance

import androidx.navigation.NavOptionsBuilder

object AuditNavigationHelper {
    val NAVIGATE_SINGLE_TOP: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }

    val MODEL_QUANTITY_TITLE: (Map<String, Any?>) -> String = { m ->
        val name = m["model_name"] ?: "纱窗"
        val qty = m["quantity"] as? Number
        name.toString() + (qty?.let { "×${it.toInt()}" } ?: "")
    }
}
