// Stand-in for the app's backend (the real server can't be had): starts it on its own, for a run of the app.
@file:JvmName("BackendMain")

package stubs.backend

import com.brisatra.app.BuildConfig
import java.net.URI

/** Listens on the port of BuildConfig.BASE_URL (the Maven property backend.url), or on the port given as the first argument. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: URI(BuildConfig.BASE_URL).port
    val backend = Backend(port).start()
    println("Backend stand-in: ${backend.baseUrl} (push: namespace /ws); accounts admin, sales_manager, sales, surveyor, worker, finance, password 123456")
    Thread.currentThread().join()
}
