// Joins the OkHttp names that DispatchingLambda kinds 17 and 25 (OkHttp's certificate pinning lambdas, copied into the
// merge) call: g_2 the CertificatePinner and b its chain cleaner (internal to OkHttp, hence the suppress), y the cleaning,
// o_2 the Handshake and a its peer certificates, a_2 the Address, i its URL and d the URL's host.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package K6

import java.security.cert.Certificate
import okhttp3.internal.tls.CertificateChainCleaner

typealias g_2 = okhttp3.CertificatePinner

val g_2.b: CertificateChainCleaner? get() = certificateChainCleaner

fun CertificateChainCleaner.y(chain: List<Certificate>, hostname: String): List<Certificate> = clean(chain, hostname)

typealias o_2 = okhttp3.Handshake

fun o_2.a(): List<Certificate> = peerCertificates

typealias a_2 = okhttp3.Address

val a_2.i: okhttp3.HttpUrl get() = url

val okhttp3.HttpUrl.d: String get() = host
