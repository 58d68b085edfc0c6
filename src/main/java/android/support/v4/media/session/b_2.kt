package android.support.v4.media.session

/** Holder of the merged top-level functions that the code calls as b_2.x; each area adds its members as extensions (MessagesJoins.kt, ...). */
object b_2
