package app.location

import android.os.Environment
import java.io.File

/** 查找系统通话录音：扫描常见的录音目录，取通话开始后写入的音频文件。 */
object CallRecordingScanner {
    private val recordDirs = listOf(
        "Recordings/Call", "Recordings", "MIUI/sound_recorder/call_rec", "Sounds/CallRecord",
        "Record/Call", "CallRecord", "Music/Recordings/Call Recordings"
    )
    private val audioExtensions = setOf("m4a", "mp3", "amr", "aac", "wav", "3gp", "ogg", "opus")

    /**
     * The newest recording written since the call started whose name holds the number's digits; on
     * the last attempt the newest such recording is taken even without the number in its name.
     */
    fun findCallRecording(callStartTime: Long, phoneNumber: String, lastAttempt: Boolean): File? {
        val root = Environment.getExternalStorageDirectory()
        val digits = phoneNumber.filter { it.isDigit() }
        val candidates = recordDirs.asSequence()
            .map { File(root, it) }
            .flatMap { it.listFiles()?.asSequence() ?: emptySequence() }
            .filter { it.isFile && it.extension.lowercase() in audioExtensions && it.lastModified() >= callStartTime - 5_000L }
            .sortedByDescending { it.lastModified() }
            .toList()
        return candidates.firstOrNull { digits.isNotEmpty() && it.name.filter { c -> c.isDigit() }.contains(digits) }
            ?: if (lastAttempt) candidates.firstOrNull() else null
    }

    /** Copies the recording into destDir as "<customerId>_<phone>_<name>"; null if the copy fails. */
    fun copyRecording(file: File, destDir: File, customerId: Int, phoneNumber: String): File? = try {
        destDir.mkdirs()
        file.copyTo(File(destDir, "${customerId}_${phoneNumber.filter { it.isDigit() }}_${file.name}"), overwrite = true)
    } catch (e: Exception) {
        null
    }
}
