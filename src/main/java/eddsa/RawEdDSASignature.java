/*
 * Signature engine named NonewithEdDSA with no context, so only part of H is hashed.
 */
package eddsa;

import com.tellanor.ed25519ph.EdDSAPrivateKey;

import java.security.MessageDigest;

/**
 * EdDSA signature without prehashing of the message.
 */
public final class RawEdDSASignature extends EdDSASignatureSpi {
	public static final String ALGORITHM_NAME = "NonewithEdDSA";

	public RawEdDSASignature() {
		super(ALGORITHM_NAME);
	}

	public RawEdDSASignature(final MessageDigest digest) {
		super(digest, ALGORITHM_NAME);
	}

	@Override
	public byte[] getContext() {
		return null;
	}

	@Override
	public void digestPrivateKey(final EdDSAPrivateKey key) {
		final int b = key.getParams().getCurve().getField().getb();
		// Offset b/8 and length b/4 - b/8 pick bytes 32 to 63 when b is 256.
		digest.update(key.getH(), b / 8, b / 4 - b / 8);
	}
}
