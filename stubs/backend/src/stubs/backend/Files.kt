// Stand-in for the app's backend (the real server can't be had): the files/ endpoints (FileApi) and the uploaded files under /uploads/.
package stubs.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/** The bytes of the uploaded files by their path under the host root, as `/uploads/...`. */
class FileStore {
    class Stored(val contentType: String, val bytes: ByteArray)

    private val byPath = ConcurrentHashMap<String, Stored>()

    fun put(path: String, contentType: String?, bytes: ByteArray) {
        byPath[path] = Stored(contentType ?: "application/octet-stream", bytes)
    }

    fun get(path: String): Stored? = byPath[path]
}

/** Stores the part file, with the other parts as the record's fields; the record's url is where GET serves the bytes. */
fun Router.fileRoutes(records: Table, files: FileStore) {
    fun upload(call: Call): JsonObject {
        val parts = call.parts()
        val file = parts["file"]?.takeIf { it.filename != null } ?: throw ApiError(400, "请选择文件")
        val fields = JsonObject()
        parts.filterKeys { it != "file" }.forEach { (name, part) -> fields.addProperty(name, part.text) }
        fields.addProperty("original_name", file.filename)
        fields.addProperty("size_bytes", file.bytes.size.toLong())
        fields.addProperty("uploader_id", call.session!!.userId)
        val row = records.insert(fields)
        val extension = file.filename!!.substringAfterLast('.', "").takeIf { it.isNotEmpty() && it.all(Char::isLetterOrDigit) }
        val folder = parts["biz_type"]?.text?.takeIf { it.isNotEmpty() && it.all { c -> c.isLetterOrDigit() || c == '_' || c == '-' } } ?: "files"
        val url = "/uploads/$folder/${row.int("id")}${extension?.let { ".$it" } ?: ""}"
        files.put(url, file.contentType, file.bytes)
        return records.update(row.int("id")!!, JsonObject().apply { addProperty("url", url) })!!
    }

    // upload-any takes description and expire_days instead of biz_type and biz_id; both keep every part they get.
    for (path in listOf("files/upload", "files/upload-any")) post(path) { call -> upload(call) }
}
