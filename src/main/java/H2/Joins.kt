package H2

import android.net.Uri
import java.util.UUID

// Joins: media3-common's DrmConfiguration builder as VideoTranscodeTask reads it (d = scheme, e = licence uri); nothing sets them there.
@Suppress("ClassName")
class G_2 {
    var d: UUID? = null
    var e: Uri? = null
}
