/*
 * A function object that maps a call log record to its id, typed as Any.
 */
package calls

import com.brisatra.app.data.remote.api.CallLogDto

object CallIdMapper : (CallLogDto) -> Any {
    override fun invoke(it: CallLogDto): Any = it.id
}
