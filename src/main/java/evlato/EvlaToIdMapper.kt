/*
 * Selector lambdas: one reads an entry's id, the other always yields null.
 */
package evlato

import com.brisatra.app.data.remote.api.EvlaToDto

internal val evlaToIdSelector: (EvlaToDto) -> Any? = { it.id }

internal val nullSelector: (Any?) -> Any? = { null }
