// Joins the code's app.player.Util, read by the Media3 copies in app/media2, to Media3's Util
// (androidx.media3.common.util.Util): a Java class, as Java sees no Kotlin typealias. Only the member they read.
package app.player;

public final class Util {

    /** The device's API level, Media3's Util.SDK_INT. */
    public static final int version = androidx.media3.common.util.Util.SDK_INT;

    private Util() {}
}
