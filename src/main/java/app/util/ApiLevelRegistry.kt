package app.util

import android.os.ext.SdkExtensions

/** The SDK extension levels that [AndroidVersion] queries on API 30 and later. */
internal object ApiLevelRegistry {
    fun hasExtensionLevel(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
}
