/*
 * Indexes CA certificates by subject name so that the issuer of a given certificate can be found.
 * The constructor groups the certificates into insertion-ordered sets keyed by subject. findIssuer
 * looks up the certificate's issuer name and returns the first candidate whose public key verifies
 * the certificate's signature, or null if none does. Equality and hash code depend only on that
 * map.
 */
package security.trust;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertIndex implements IssuerFinder {
  public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

  public IssuerCertIndex(X509Certificate... caCerts) {
    LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
    for (X509Certificate caCert : caCerts) {
      // Keyed by subject because a certificate's issuer name is matched against its issuer's
      // subject. Several CAs can share a subject, so each key holds a set, and duplicate
      // certificates collapse.
      X500Principal issuer = caCert.getSubjectX500Principal();
      Set<X509Certificate> issuerCerts = map.get(issuer);
      if (issuerCerts == null) {
        issuerCerts = new LinkedHashSet<>();
        map.put(issuer, issuerCerts);
      }
      issuerCerts.add(caCert);
    }

    this.certsByIssuer = map;
  }

  @Override
  public final X509Certificate findIssuer(X509Certificate cert) {
    Object result = null;
    X500Principal issuer = cert.getIssuerX500Principal();
    // A missing key means no CA has that subject, so null is returned without verifying anything.
    Iterable issuerCandidates = certsByIssuer.get(issuer);
    if (issuerCandidates == null) {
      return null;
    } else {
      Iterator iterator = issuerCandidates.iterator();
      while (iterator.hasNext()) {
        Object element = iterator.next();
        X509Certificate candidate = (X509Certificate) element;
        boolean matching = false;
        try {
          // verify throws on a wrong key or a bad signature; any exception counts as no match, and
          // the next candidate is tried.
          cert.verify(candidate.getPublicKey());
          matching = true;
        } catch (Exception e) {
        }
        if (matching) {
          result = element;
          break;
        }
      }
      // Null when no candidate verified the signature.
      return (X509Certificate) result;
    }
  }

  @Override
  public final boolean equals(Object other) {
    return other == this ||
        other instanceof IssuerCertIndex &&
        Intrinsics.areEqual(((IssuerCertIndex) other).certsByIssuer, certsByIssuer);
  }

  @Override
  public final int hashCode() {
    return certsByIssuer.hashCode();
  }
}
