package app.aftersale.ui2

// Kotlin's String.format as the decompiled code calls it: the first [count] arguments into [format].
fun formatChecked(args: Array<out Any?>, count: Int, format: String, name: String): String = String.format(format, *args.copyOf(count))
