// Stand-in for the app's backend (the real server can't be had): its data, kept in memory as JSON rows.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Tables by name, made on first use. */
class MemoryStore {
    private val tables = HashMap<String, Table>()

    @Synchronized
    fun table(name: String): Table = tables.getOrPut(name) { Table(name) }
}

/** Rows with a numeric `id`, in insertion order; every call hands out copies, so callers can't change a row by accident. */
class Table(val name: String) {
    private val rows = LinkedHashMap<Int, JsonObject>()
    private var nextId = 1

    /** Stores [row] with the next id and `created_at`/`updated_at` when it has none; returns the stored row. */
    @Synchronized
    fun insert(row: JsonObject): JsonObject {
        val id = nextId++
        val stored = row.deepCopy()
        stored.addProperty("id", id)
        if (!stored.has("created_at")) stored.addProperty("created_at", now())
        if (!stored.has("updated_at")) stored.addProperty("updated_at", stored.get("created_at").asString)
        rows[id] = stored
        return stored.deepCopy()
    }

    @Synchronized
    fun get(id: Int): JsonObject? = rows[id]?.deepCopy()

    /** Sets the given fields of row [id] (the id itself stays); null when there is no such row. */
    @Synchronized
    fun update(id: Int, fields: JsonObject): JsonObject? {
        val row = rows[id] ?: return null
        for ((key, value) in fields.entrySet()) if (key != "id") row.add(key, value.deepCopy())
        row.addProperty("updated_at", now())
        return row.deepCopy()
    }

    @Synchronized
    fun delete(id: Int): Boolean = rows.remove(id) != null

    @Synchronized
    fun all(): List<JsonObject> = rows.values.map { it.deepCopy() }

    fun find(predicate: (JsonObject) -> Boolean): List<JsonObject> = all().filter(predicate)

    fun first(predicate: (JsonObject) -> Boolean): JsonObject? = find(predicate).firstOrNull()
}

fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asInt }.getOrNull() }

fun JsonObject.double(key: String): Double? = get(key)?.takeUnless { it.isJsonNull }?.asDouble

/** A number that reads 0 when absent, as the stand-in's sums and totals take it. */
fun JsonObject.num(key: String): Double = double(key) ?: 0.0

fun List<JsonElement>.toJsonArray(): JsonArray = JsonArray().also { array -> forEach { array.add(it) } }

/** One page in the `{data, total, page, pageSize}` shape of PaginatedData and PagedDto; pages count from 1. */
fun page(rows: List<JsonElement>, page: Int, pageSize: Int): JsonObject = JsonObject().apply {
    val size = pageSize.coerceAtLeast(1)
    val from = ((page.coerceAtLeast(1) - 1) * size).coerceAtMost(rows.size)
    add("data", rows.subList(from, (from + size).coerceAtMost(rows.size)).toJsonArray())
    addProperty("total", rows.size)
    addProperty("page", page)
    addProperty("pageSize", size)
}
