/*
 * Checks that IssuerCertIndex matches a certificate to its issuer by subject name and signature
 * together, using throwaway EC certificates built with Bouncy Castle, and that indexes built from
 * the same certificates are equal and have equal hash codes.
 */
package security.trust

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.cert.X509Certificate
import java.util.Date

class IssuerCertIndexTest {
    private fun keys(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()

    private fun cert(subject: String, subjectKeys: KeyPair, issuer: String, issuerKeys: KeyPair): X509Certificate {
        val now = System.currentTimeMillis()
        // The serial is the creation time in milliseconds, and validity runs from one minute
        // before creation to one hour after.
        val holder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(now), Date(now - 60_000),
                Date(now + 3_600_000), X500Name(subject), subjectKeys.public)
                .build(JcaContentSignerBuilder("SHA256withECDSA").build(issuerKeys.private))
        return JcaX509CertificateConverter().getCertificate(holder)
    }

    @Test
    fun findsTheIssuerBySubjectAndSignature() {
        val caKeys = keys()
        val ca = cert("CN=Root", caKeys, "CN=Root", caKeys)
        val otherKeys = keys()
        // It has the root's name but is signed with other keys, so only the signature tells it
        // apart from ca.
        val impostor = cert("CN=Root", otherKeys, "CN=Root", otherKeys)
        val leaf = cert("CN=Leaf", keys(), "CN=Root", caKeys)
        val stranger = cert("CN=Leaf", keys(), "CN=Unknown", otherKeys)

        // The impostor comes first, so a lookup that took the first name match would return it
        // instead of ca.
        val index = IssuerCertIndex(impostor, ca)
        assertSame(ca, index.findIssuer(leaf))
        assertNull(IssuerCertIndex(impostor).findIssuer(leaf))
        assertNull(index.findIssuer(stranger))
        assertEquals(index, IssuerCertIndex(impostor, ca))
        assertEquals(index.hashCode(), IssuerCertIndex(impostor, ca).hashCode())
    }
}
