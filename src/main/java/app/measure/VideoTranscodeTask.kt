/*
 * Suspends while a transformer from A3.s0 writes the first 30 seconds of sourceUri as video/avc to
 * outputFile's path. A FileHolder holding the continuation and outputFile is handed to the builder
 * before a() creates the transformer, and cancelling the coroutine calls transformer.cancel(). In
 * this block the continuation is resumed only in the catch, with null, after outputFile is
 * deleted.
 */
package app.measure

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.Collections
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import A3.a
import A3.b
import A3.c
import A3.d
import A3.g
import x2.a
import x2.c

/**
 * 视频转码：将视频转为 video/avc 编码并写入输出文件。
 */
class VideoTranscodeTask(
    val context: Context,
    val sourceUri: Uri,
    val outputFile: File,
    ) {
    suspend fun invoke(): Any? = suspendCancellableCoroutine<Any?> { cont ->
        try {
            val listener = FileHolder(cont, this.outputFile)

            val settings = A3.F0_2(1_500_000, 1, -1, -1, 1.0f, -1, -1, false)
            val builder = A3.t_2(this.context, settings)

            val transformerBuilder = A3.s0(this.context)
            val mimeType = x2.M_2.k("video/avc")
            A2.b_2.f("Not a video MIME type: $mimeType", x2.M_2.j(mimeType))
            transformerBuilder.b = mimeType
            transformerBuilder.g = builder
            transformerBuilder.d.a(listener)
            val transformer = transformerBuilder.a()

            val transformCache = H2.G_2()
            val emptyList = Collections.emptyList<Nothing>()
            val emptyItems = T4.r0_2.y
            val liveBuilder = x2.A_2()
            val requestMetadata = x2.D_2.a

            // 截取前 30 秒
            val clipBuilder = x2.w_2()
            clipBuilder.c(A2.O_2.J(30000L))
            val mediaMetadata = x2.x_2(clipBuilder).a()

            var mediaPeriodPrepared: Boolean
            // mediaPeriodPrepared is true when transformCache.e is null; otherwise it holds only
            // if transformCache.d is also set. It is passed to A2.b_2.n before the media item is
            // built.
            if (transformCache.e != null) {
                mediaPeriodPrepared = transformCache.d != null
            } else {
                mediaPeriodPrepared = true
            }
            A2.b_2.n(mediaPeriodPrepared)
            val mediaItem = this.sourceUri?.let { uri ->
                x2.C_2(
                    uri,
                    null,
                    if (transformCache.d != null) x2.z_2(transformCache) else null,
                    emptyList,
                    null,
                    emptyItems,
                    null,
                    -9223372036854775807L,
                )
            }
            val mediaSpec = x2.G_2(
                "",
                x2.y_2(mediaMetadata),
                mediaItem,
                x2.B_2(liveBuilder),
                x2.J_2.G,
                requestMetadata,
            )
            val windowDurationUs = -9223372036854775807L
            val windowSequenceNumber = -2147483647
            val mediaPeriodPosition = A3.x_2(
                emptyList(),
                listOf(E2.W_2(-1, 720)),
            )
            transformer.c(
                A3.v(
                    mediaSpec,
                    false,
                    false,
                    false,
                    windowDurationUs,
                    windowSequenceNumber,
                    mediaPeriodPosition,
                ),
                this.outputFile.absolutePath,
            )
            // 协程取消时停止转码
            cont.invokeOnCancellation { transformer.cancel() }
        } catch (e: Exception) {
            e.printStackTrace()
            this.outputFile.delete()
            // isActive is false after cancellation or an earlier resume, and null is sent back as
            // the failure result only while it is still true.
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }
}
