/*
 * Signature engine named SHA512withEdDSA that keeps an optional context byte array and collects
 * message bytes, either as a single reference in one-shot mode or in a growing buffer. When the
 * private key is digested, the context goes into the digest ahead of the key's H bytes, so the
 * context must be set before digestPrivateKey runs.
 */
package eddsa;

import com.tellanor.ed25519ph.EdDSAPrivateKey;

import java.io.ByteArrayOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

import spec.ContextParameterSpec;
import spec.NoContextParameterSpec;

/**
 * EdDSA signature with the message prehashed by SHA-512.
 */
public final class PrehashEdDSASignature extends EdDSASignatureSpi {
	public static final String ALGORITHM_NAME = "SHA512withEdDSA";

	/**
	 * Null means no context, and nothing is added to the digest for it.
	 */
	public byte[] context;

	public PrehashEdDSASignature() throws InvalidAlgorithmParameterException {
		super(ALGORITHM_NAME);
		engineSetParameter(new NoContextParameterSpec());

		try {
			prehashDigest = MessageDigest.getInstance("SHA-512");
		} catch (final NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
	}

	public PrehashEdDSASignature(final MessageDigest digest) throws InvalidAlgorithmParameterException {
		super(digest, ALGORITHM_NAME);
		engineSetParameter(new NoContextParameterSpec());

		try {
			prehashDigest = MessageDigest.getInstance("SHA-512");
		} catch (final NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public byte[] getContext() {
		return context;
	}

	@Override
	public void digestPrivateKey(final EdDSAPrivateKey key) {
		initDigest();

		if (context != null) {
			digest.update(context);
		}

		final int b = key.getParams().getCurve().getField().getb();
		// For b = 256 this is offset 32 and length 64 - 32 = 32, the second half of a 64-byte H.
		digest.update(key.getH(), b / 8, b / 4 - b / 8);
	}

	@Override
	public void engineSetParameter(final AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		// Any ContextParameterSpec, subclasses included, only replaces the context; null and other
		// specs go to the parent.
		if ((params != null) && ContextParameterSpec.class.isAssignableFrom(params.getClass())) {
			context = ((ContextParameterSpec) params).getContext();
		} else {
			super.engineSetParameter(params);
		}
	}

	@Override
	public void engineUpdate(final byte[] buf, final int off, final int len) throws SignatureException {
		if (oneShotMode) {
			// The caller's array is kept by reference, not copied, and a second update in one-shot
			// mode throws.
			if (oneShotBytes != null) {
				throw new SignatureException("update() already called");
			}

			oneShotBytes = buf;
			oneShotOffset = off;
			oneShotLength = len;
		} else {
			// The buffer is created on first use with room for 256 bytes and grows as needed.
			if (buffer == null) {
				buffer = new ByteArrayOutputStream(256);
			}

			buffer.write(buf, off, len);
		}
	}
}
