// Joins the obfuscated org.json member that DedupCache reads an array's items by.
package b7

import org.json.JSONArray

/** opt(index). */
fun JSONArray.c(index: Int): Any? = opt(index)
