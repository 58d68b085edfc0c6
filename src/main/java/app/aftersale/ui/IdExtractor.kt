/*
 * Holds selector lambdas: two return a DTO's id as Any?, and the other three ignore their argument
 * and always return null.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.InstallTaskDto

val discardSelector: (Any?) -> Nothing? = { null }

/** 提取 InstallTaskDto 的 id */
val installTaskId: (InstallTaskDto) -> Any? = { it.id }

val discardSelectorB: (Any?) -> Nothing? = { null }

/** 提取 AfterSaleTicketDto 的 id */
val afterSaleTicketId: (AfterSaleTicketDto) -> Any? = { it.id }

val discardSelectorC: (Any?) -> Nothing? = { null }
