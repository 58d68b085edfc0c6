/*
 * Final upload outcome with the uploaded items and a failed count. hashCode is computed as items
 * hash times 31 plus failed.
 */
package app.camera

/**
 * 上传结果 - 完成
 */
data class DoneResult(
    val failed: Int,
    val items: List<UploadedItem>
) : UploadResult() {
    override fun hashCode(): Int = items.hashCode() * 31 + failed.hashCode()

    override fun toString(): String = "Done(items=$items, failed=$failed)"
}
