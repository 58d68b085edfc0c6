package T4

import com.google.common.collect.ImmutableList

// Joins: Guava's empty ImmutableList under the name VideoTranscodeTask reads.
object r0_2 {
    val y: ImmutableList<Nothing> = ImmutableList.of()
}
