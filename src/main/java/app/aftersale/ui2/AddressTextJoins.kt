package app.aftersale.ui2

// Joins for the measure area: the string join its building address uses.

/** [a] followed by [b], as "3栋" + "201" gives "3栋201". */
fun concatStrings(a: String, b: String): String = a + b
