package security.trust;

import java.security.cert.X509Certificate;

/** Finds the CA certificate that issued a certificate. */
public interface IssuerFinder {
  /** The issuer of cert, or null when none is known. */
  X509Certificate findIssuer(X509Certificate cert);
}
