/*
 * Declares a byte-array hashing contract, including a variant taking three separate inputs.
 */
package com.tellanor.ed25519phcommon.math;

public interface HashFunction {
      public byte[] hash(byte[] in);
      public byte[] hashParts(byte[] in1, byte[] in2, byte[] in3);
}
