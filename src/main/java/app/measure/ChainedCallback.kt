// Reaches Compose's internal snapshot lock and id counter.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.measure

import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.nextSnapshotId

// kinds 0-2: hands picked uris to the multi handler, or one by one to the single handler;
// kind 3: opens a mutable snapshot with both observers; other kinds: calls both observers.
internal class ChainedCallback(
    private val multiHandler: ((Any) -> Unit)?,
    private val singleHandler: (Any) -> Unit,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * The list casts check only that p1 is a List; the element types are never checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        // Kinds 0, 1 and 2 run the same steps, as do kinds 4, 5 and every other value; only kind 3
        // returns something other than Unit.
        when (kind) {
            0 -> {
                val all = p1 as List<Any>
                if (all.isNotEmpty()) {
                    val collector = multiHandler
                    // Example: an empty list calls nothing; one uri goes to singleHandler even
                    // when multiHandler is set; three uris go to multiHandler as one list, or to
                    // singleHandler three times when multiHandler is null.
                    if (all.size == 1 || collector == null) {
                        for (item in all) {
                            singleHandler.invoke(item)
                        }
                    } else {
                        collector.invoke(all)
                    }
                }
            }

            // Same dispatch as kind 0.
            1 -> {
                val all = p1 as List<Any>
                if (all.isNotEmpty()) {
                    val collector = multiHandler
                    if (all.size == 1 || collector == null) {
                        for (item in all) {
                            singleHandler.invoke(item)
                        }
                    } else {
                        collector.invoke(all)
                    }
                }
            }

            2 -> {
                val all = p1 as List<Any>
                if (all.isNotEmpty()) {
                    val collector = multiHandler
                    if (all.size == 1 || collector == null) {
                        for (item in all) {
                            singleHandler.invoke(item)
                        }
                    } else {
                        collector.invoke(all)
                    }
                }
            }

            3 -> {
                val invalid = p1 as SnapshotIdSet
                // Reading and bumping the shared counter under Compose's lock keeps two snapshots
                // from getting the same id; the post-increment hands out the value from before the
                // bump.
                val id = synchronized(lock) { nextSnapshotId++ }
                // multiHandler and singleHandler become the read and write observers, in that
                // order.
                return MutableSnapshot(
                    id,
                    invalid,
                    multiHandler,
                    singleHandler,
                )
            }

            4 -> {
                // multiHandler must be non-null here, or the !! throws NullPointerException before
                // singleHandler runs; multiHandler always runs first.
                multiHandler!!.invoke(p1)
                singleHandler.invoke(p1)
            }

            5 -> {
                multiHandler!!.invoke(p1)
                singleHandler.invoke(p1)
            }

            else -> {
                multiHandler!!.invoke(p1)
                singleHandler.invoke(p1)
            }
        }
        // Every kind except 3 ends here, since kind 3 has already returned the snapshot.
        return Unit
    }
}
