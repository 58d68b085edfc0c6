/*
 * Indexes CA certificates by subject and returns the first one whose subject matches a
 * certificate's issuer and whose public key verifies its signature. The map is built once in the
 * constructor and only read after that, and equality and hashing compare that map.
 */
package app.net.pinning

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/** Finds the issuer of a certificate among the given CA certificates, indexed by subject. */
class IssuerChainVerifier(vararg caCerts: X509Certificate) : IssuerLookup {
    /**
     * Keyed by each CA's subject; CAs that share a subject go in one insertion-ordered set, so
     * duplicates collapse and candidates are tried in argument order.
     */
    private val certificatesByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = run {
        val map = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            map.getOrPut(subject) { LinkedHashSet() }.add(caCert)
        }
        map
    }

    override fun findIssuerCertificate(cert: X509Certificate): X509Certificate? {
        val issuerPrincipal = cert.issuerX500Principal
        val potentialIssuers = certificatesByIssuer[issuerPrincipal] ?: return null

        var issuerCert: X509Certificate? = null

        for (potentialIssuer in potentialIssuers) {
            try {
                // Throws on any mismatch, so only a successful verify selects the candidate.
                cert.verify(potentialIssuer.publicKey)
                issuerCert = potentialIssuer
            } catch (e: Exception) {
                // not signed by this certificate, try the next one
            }

            if (issuerCert != null) break
        }

        return issuerCert
    }

    override fun equals(obj: Any?): Boolean {
        return obj === this ||
               obj is IssuerChainVerifier &&
               obj.certificatesByIssuer == this.certificatesByIssuer
    }

    override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
