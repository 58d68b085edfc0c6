// Joins: L0 is Compose's snapshot package; q_2 is the state list that the follow-up form's topics live in.
package L0

typealias q_2 = androidx.compose.runtime.snapshots.SnapshotStateList<String>
