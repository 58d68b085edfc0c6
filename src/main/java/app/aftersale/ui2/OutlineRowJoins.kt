package app.aftersale.ui2

// Joins: the outline LabeledItemContent's row calls under this name.

/** Spacer(modifier.height(height.dp)), then the packed size sp of the label that follows it: kotlin.collections.K_2.e, which the columns call with the same arguments. */
fun colorWithPadding(modifier: Any?, height: Float, composer: Any?, sp: Int): Long = kotlin.collections.K_2.e(modifier, height, composer, sp)
