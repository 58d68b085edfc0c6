// Joins the R8 names g4.* to coil: m_2 = ImageLoader, f_2 = ImageLoaderFactory, a_2 = the app-wide loader slot (lock a, loader b).
package g4

typealias m_2 = coil.ImageLoader

typealias f_2 = coil.ImageLoaderFactory

object a_2 {
    @JvmField val a = Any()
    @JvmField var b: coil.ImageLoader? = null
}
