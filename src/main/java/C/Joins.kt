// Joins the R8 outline bucket C.o_2 (clip, multipart form parts) to androidx.compose.ui and okhttp3.
package C

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import okhttp3.MultipartBody
import okhttp3.RequestBody

object o_2 {
    /** Modifier.clip(shape) */
    @JvmStatic fun P(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** MultipartBody.Part.createFormData(name, filename, body) */
    @JvmStatic fun W(name: String, filename: String?, body: RequestBody): MultipartBody.Part = MultipartBody.Part.createFormData(name, filename, body)

    /** MultipartBody.Part.createFormData(name, value) */
    @JvmStatic fun V(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
