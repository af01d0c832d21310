/*
 * Converts key specs into EdDSAPrivateKey objects, and turns such keys back into an
 * EdDSAPrivateKeySpec; any other case is left to the parent factory.
 */
package eddsa;

import com.tellanor.ed25519ph.EdDSAPrivateKey;

import java.security.Key;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

import keyspec.EdDSAPrivateKeySpec;
import spec.AbstractKeyFactory;

public final class EdDSAKeyFactory extends AbstractKeyFactory {
	@Override
	public PrivateKey engineGeneratePrivate(final KeySpec keySpec) throws InvalidKeySpecException {
		if (keySpec instanceof EdDSAPrivateKeySpec) {
			return new EdDSAPrivateKey((EdDSAPrivateKeySpec) keySpec);
		}

		if (keySpec instanceof PKCS8EncodedKeySpec) {
			return new EdDSAPrivateKey((PKCS8EncodedKeySpec) keySpec);
		}

		// A spec of any type other than the two above is rejected with its class name in the
		// message.
		throw new InvalidKeySpecException("key spec not recognised: " + keySpec.getClass());
	}

	@SuppressWarnings ("unchecked")
	@Override
	public <T extends KeySpec> T engineGetKeySpec(final Key key, final Class<T> keySpec) throws InvalidKeySpecException {
		// isAssignableFrom is checked on the requested class, so asking for EdDSAPrivateKeySpec or
		// any supertype such as KeySpec returns this spec; a key with null params falls through to
		// super.
		if (keySpec.isAssignableFrom(EdDSAPrivateKeySpec.class) && (key instanceof EdDSAPrivateKey)) {
			final EdDSAPrivateKey privateKey = (EdDSAPrivateKey) key;

			if (privateKey.getParams() != null) {
				return (T) new EdDSAPrivateKeySpec(privateKey.getSeed(), privateKey.getH(), privateKey.geta(), privateKey.getA(), privateKey.getParams());
			}
		}

		return super.engineGetKeySpec(key, keySpec);
	}
}
