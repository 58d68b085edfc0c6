package app.net.pinning

import okhttp3.internal.tls.TrustRootIndex
import java.security.cert.X509Certificate

/** OkHttp's TrustRootIndex under the name the copied pinning code gives it. */
interface IssuerLookup : TrustRootIndex {
    fun findIssuerCertificate(cert: X509Certificate): X509Certificate?

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? = findIssuerCertificate(cert)
}
