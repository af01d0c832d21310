package crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;

import app.util3.Base64Util;
import app.util3.ReflectUtil;
import app.util3.StringUtil;

/**
 * 加解密工具。 <h3>[AES算法]</h3>
 *
 * <pre>
 * 1. ECB加密<br>
 *    SecretKey secretKey = CryptoUtils.generateSecretKeySeeded(&quot;AES&quot;, null, 128, seedBytes);
 *    byte[] ciphertextByteArr = CryptoUtils.encryptBytes(plaintextByteArr,
 *                                                     secretKey,
 *                                                     &quot;AES&quot;,
 *                                                     null,
 *                                                     &quot;ECB&quot;,
 *                                                     &quot;PKCS5Padding&quot;,
 *                                                     null);
 * 2. ECB解密<br>
 *    SecretKey secretKey = CryptoUtils.generateSecretKeySeeded(&quot;AES&quot;, null, 128, seedBytes);
 *    byte[] plaintextByteArr = CryptoUtils.decryptBytes(ciphertextByteArr,
 *                                                    secretKey,
 *                                                    &quot;AES&quot;,
 *                                                    null,
 *                                                    &quot;ECB&quot;,
 *                                                    &quot;PKCS5Padding&quot;,
 *                                                    null);
 * 3. CBC加密<br>
 *    SecretKey secretKey = CryptoUtils.generateSecretKeySeeded(&quot;AES&quot;, null, 128, seedBytes);
 *    byte[] ciphertextByteArr = CryptoUtils.encryptBytes(plaintextByteArr,
 *                                                     secretKey,
 *                                                     &quot;AES&quot;,
 *                                                     null,
 *                                                     &quot;CBC&quot;,
 *                                                     &quot;PKCS5Padding&quot;,
 *                                                     null);
 * 4. CBC解密<br>
 *    SecretKey secretKey = CryptoUtils.generateSecretKeySeeded(&quot;AES&quot;, null, 128, seedBytes);
 *    byte[] plaintextByteArr = CryptoUtils.decryptBytes(ciphertextByteArr,
 *                                                    secretKey,
 *                                                    &quot;AES&quot;,
 *                                                    null,
 *                                                    &quot;CBC&quot;,
 *                                                    &quot;PKCS5Padding&quot;,
 *                                                    null);
 * 5. GCM加密<br>
 *    SecretKey secretKey = CryptoUtils.generateSecretKeySeeded(&quot;AES&quot;, null, 128, seedBytes);
 *    byte[] ciphertextByteArr = CryptoUtils.encryptBytes(plaintextByteArr,
 *                                                     secretKey,
 *                                                     &quot;AES&quot;,
 *                                                     &quot;BC&quot;,
 *                                                     &quot;GCM&quot;,
 *                                                     &quot;NoPadding&quot;,
 *                                                     null);
 * 6. GCM解密<br>
 *    SecretKey secretKey = CryptoUtils.generateSecretKeySeeded(&quot;AES&quot;, null, 128, seedBytes);
 *    byte[] plaintextByteArr = CryptoUtils.decryptBytes(ciphertextByteArr,
 *                                                    secretKey,
 *                                                    &quot;AES&quot;,
 *                                                    &quot;BC&quot;,
 *                                                    &quot;GCM&quot;,
 *                                                    &quot;NoPadding&quot;,
 *                                                    null);
 * </pre>
 *
 * <h3>[RSA算法]</h3>
 *
 * <pre>
 * 1. 生成公钥/私钥<br>
 *    PrivateKey privateKey = CryptoUtils.loadPrivateKeyDer(CryptoUtils.ALGORITHM_RSA, null, privateKeyDer);
 *    PublicKey publicKey = CryptoUtils.loadPublicKeyDer(CryptoUtils.ALGORITHM_RSA, null, publicKeyDer);
 *    KeyPair keyPair = CryptoUtils.generateKeyPair(CryptoUtils.ALGORITHM_RSA, null, 1024);
 *    KeyPair keyPair = CryptoUtils.generateKeyPairSeeded(CryptoUtils.ALGORITHM_RSA, null, 1024, seedBytes);
 *
 * 2. RSA加密<br>
 *    byte[] ciphertextByteArr = CryptoUtils.encryptBytes(plaintextByteArr,
 *                                                     publicKey,
 *                                                     &quot;RSA&quot;,
 *                                                     null,
 *                                                     &quot;ECB&quot;,
 *                                                     &quot;PKCS1Padding&quot;,
 *                                                     null);
 * 3. RSA解密<br>
 *    byte[] plaintextByteArr = CryptoUtils.decryptBytes(ciphertextByteArr,
 *                                                    privateKey,
 *                                                    &quot;RSA&quot;,
 *                                                    null,
 *                                                    &quot;ECB&quot;,
 *                                                    &quot;PKCS1Padding&quot;,
 *                                                    null);
 * </pre>
 */
public class CryptoUtils {
    /**
     * 缓冲区大小。
     */
    public static final int BUFFER_SIZE = 8192;
    /**
     * BC.
     */
    public static final String PROVIDER_BC = "BC";
    /**
     * AES算法.
     */
    public static final String ALGORITHM_AES = "AES";
    /**
     * DES算法.
     */
    public static final String ALGORITHM_DES = "DES";
    /**
     * 3DES算法.
     */
    public static final String ALGORITHM_3DES = "3DES";
    /**
     * DESede算法.
     */
    public static final String ALGORITHM_DESEDE = "DESede";
    /**
     * RSA算法.
     */
    public static final String ALGORITHM_RSA = "RSA";
    /**
     * ECC算法.
     */
    public static final String ALGORITHM_ECC = "ECC";
    /**
     * EC算法.
     */
    public static final String ALGORITHM_EC = "EC";
    /**
     * ECIES算法.
     */
    public static final String ALGORITHM_ECIES = "ECIES";
    /**
     * DSA算法.
     */
    public static final String ALGORITHM_DSA = "DSA";
    /**
     * GCM模式.
     */
    public static final String MODE_GCM = "GCM";
    /**
     * 开关 - 否.
     */
    public static final int NO_FLAG = 0;
    /**
     * 开关 - 是.
     */
    public static final int YES_FLAG = 1;
    /**
     * GCM模式—TAG长度.
     */
    public static final int GCM_TAG_LENGTH = 128;
    /**
     * GCM模式—IV长度.
     */
    public static final int GCM_IV_LENGTH = 12;
    /**
     * Default RSA public exponent (65537).
     */
    public static final BigInteger DEFAULT_PUBLIC_EXPONENT = new BigInteger("65537");

    /**
     * 获取特定密钥的密钥长度（Bit）：密钥是非对称算法的密钥（公钥或私钥）。
     *
     * @param key 密钥
     * @return 密钥长度（Bit）
     */
    public static int getKeySize(final Key key) {

        // For RSA the size is the modulus bit length, e.g. 2048, which computeBlockSize turns into
        // 256-byte blocks.
        if (key instanceof RSAPublicKey) {
            return ((RSAPublicKey) key).getModulus().bitLength();
        }
        else if (key instanceof RSAPrivateKey) {
            return ((RSAPrivateKey) key).getModulus().bitLength();
        }
        else if (key instanceof ECPublicKey) {
            // For EC the size is the bit length of the group order, e.g. 256 for a 256-bit curve.
            return ((ECPublicKey) key).getParams().getOrder().bitLength();
        }
        else if (key instanceof ECPrivateKey) {
            return ((ECPrivateKey) key).getParams().getOrder().bitLength();
        }
        else if (key instanceof DSAPublicKey) {
            // For DSA this is the bit length of y or x itself, which is shorter than the parameter
            // size when the value has leading zero bits.
            return ((DSAPublicKey) key).getY().bitLength();
        }
        else if (key instanceof DSAPrivateKey) {
            return ((DSAPrivateKey) key).getX().bitLength();
        }
        // 其他密钥按编码后的字节长度计算
        else {
            // Example: a 16-byte AES key gives 128. A key whose getEncoded returns null fails here
            // with NullPointerException.
            return key.getEncoded().length * 8;
        }
    }

    /**
     * 获取Java密码工具。
     *
     * @param algorithm 算法
     * @param mode      加密模式
     * @param padding   填充模式
     * @param provider  密码供应商(比如：'BC')
     * @return Cipher
     * @throws NoSuchPaddingException   NoSuchPaddingException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static Cipher getCipher(final String algorithm, final String mode, final String padding, final String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {

        // buildTransformation does not throw on null, so the null check on algorithm below still
        // runs before any lookup.
        final String transformation = buildTransformation(algorithm, mode, padding);
        // A null or "" provider uses the default lookup. A whitespace-only provider is passed on
        // as a provider name.
        if (algorithm == null) {
            throw new NullPointerException("algorithm==null");
        }
        else if (provider == null || "".equals(provider)) {
            return Cipher.getInstance(transformation);
        }
        else {
            return Cipher.getInstance(transformation, provider);
        }
    }

    /**
     * 拼装算法基础名、加密模式、填充模式来形成transformation（算法转换名称）。
     *
     * @param algorithm 算法
     * @param mode      加密模式
     * @param padding   填充模式
     * @return transformation (比如:'RSA/ECB/PKCS1Padding')
     */
    public static String buildTransformation(final String algorithm, final String mode, final String padding) {

        // Mode and padding are used only as a pair. ("AES", "CBC", "PKCS5Padding") gives
        // "AES/CBC/PKCS5Padding", while ("AES", "CBC", null) gives just "AES", leaving mode and
        // padding to the provider's defaults.
        return (mode == null || "".equals(mode) || padding == null || "".equals(padding)) ? algorithm : algorithm + '/' + mode + '/' + padding;
    }

    /**
     * 初始化密钥库。
     *
     * @param filePath   PKCS12密钥文件路径
     * @param pkcs12Pass PKCS12密钥文件密码
     * @return KeyStore
     * @throws KeyStoreException        KeyStoreException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws CertificateException     CertificateException
     * @throws IOException              IOException
     */
    public static KeyStore loadKeyStore(final String filePath, final String pkcs12Pass)
            throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException,
            IOException {
        return loadKeyStoreWithProvider(filePath, pkcs12Pass, null);
    }

    /**
     * 初始化密钥库。
     *
     * @param filePath   PKCS12密钥文件路径
     * @param pkcs12Pass PKCS12密钥文件密码
     * @param provider   密码供应商
     * @return KeyStore
     * @throws KeyStoreException        KeyStoreException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws CertificateException     CertificateException
     * @throws IOException              IOException
     */
    public static KeyStore loadKeyStoreWithProvider(final String filePath, final String pkcs12Pass, final String provider)
            throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException {

        InputStream keyInputStream = null;

        try {
            // If the file cannot be opened, keyInputStream stays null. The close in finally then
            // throws NullPointerException, which the empty catch absorbs, so the
            // FileNotFoundException reaches the caller.
            keyInputStream = new FileInputStream(filePath);
            final KeyStore keyStore;
            if (StringUtil.isBlank(provider)) {
                keyStore = KeyStore.getInstance("PKCS12");
            }
            else {
                keyStore = KeyStore.getInstance("PKCS12", provider);
            }

            // A null password loads the store without its integrity check. A wrong password fails
            // here with IOException.
            keyStore.load(keyInputStream, pkcs12Pass != null ? pkcs12Pass.toCharArray() : null);
            return keyStore;

        }
        finally {

            try {
                keyInputStream.close();
            }
            catch (final Exception e) {
            }
        }
    }

    /**
     * 根据指定私钥来生成其对应的公钥，这里支持RSA、DSA、EC以及EdDSA。
     *
     * @param privateKey 私钥
     * @param provider   密码供应商
     * @return PublicKey
     * @throws ClassNotFoundException    ClassNotFoundException
     * @throws NoSuchMethodException     NoSuchMethodException
     * @throws SecurityException         SecurityException
     * @throws InstantiationException    InstantiationException
     * @throws IllegalAccessException    IllegalAccessException
     * @throws IllegalArgumentException  IllegalArgumentException
     * @throws InvocationTargetException InvocationTargetException
     * @throws NoSuchAlgorithmException  NoSuchAlgorithmException
     * @throws NoSuchProviderException   NoSuchProviderException
     * @throws InvalidKeySpecException   InvalidKeySpecException
     */
    public static PublicKey derivePublicKey(final PrivateKey privateKey, final String provider)
            throws ClassNotFoundException, NoSuchMethodException, SecurityException, InstantiationException,
            IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException {

        KeySpec publicKeySpec;
        String keyAlgorithm;
        // RSA needs the CRT form, because only it carries e. A plain RSAPrivateKey leaves
        // keyAlgorithm null, and KeyFactory.getInstance(null) then throws NullPointerException.
        if (privateKey instanceof RSAPrivateCrtKey) {

            final RSAPrivateCrtKey rsaKey = (RSAPrivateCrtKey) privateKey;
            publicKeySpec = new RSAPublicKeySpec(rsaKey.getModulus(), rsaKey.getPublicExponent());
            keyAlgorithm = "RSA";
        }
        else if (privateKey instanceof DSAPrivateKey) {

            final DSAPrivateKey dsaKey = (DSAPrivateKey) privateKey;
            final DSAParams params = dsaKey.getParams();
            // y = g^x mod p
            final BigInteger y = params.getG().modPow(dsaKey.getX(), params.getP());
            // Example: p = 23, q = 11, g = 4, x = 3 give y = 4^3 mod 23 = 18.
            publicKeySpec = new DSAPublicKeySpec(y, params.getP(), params.getQ(), params.getG());
            keyAlgorithm = "DSA";
        }
        else if (privateKey instanceof ECPrivateKey) {

            final ECParameterSpec params = ((ECPrivateKey) privateKey).getParams();
            // Q = d·G
            publicKeySpec = new ECPublicKeySpec(EC5Util.convertPoint(EC5Util.convertPoint(params, params.getGenerator())
                    .multiply(((ECPrivateKey) privateKey).getS()).normalize()), params);
            keyAlgorithm = "EC";
        }
        else {
            keyAlgorithm = null;
            publicKeySpec = null;
        }

        // EdDSA 私钥通过反射构造公钥参数
        if ("com.tellanor.ed25519ph.EdDSAPrivateKey".equals(privateKey.getClass().getName())) {

            // This check runs after the instanceof chain, so it replaces any spec set above.
            // Reflection means these classes are needed only at run time, and only for such keys.
            publicKeySpec = (KeySpec) ReflectUtil.getConstructorByNames("com.tellanor.ed25519phcommon.spec.EdDSAPublicKeySpec",
                    new String[]{"com.tellanor.ed25519phcommon.math.GroupElement",
                                 "com.tellanor.ed25519phcommon.spec.EdDSAParameterSpec"})
                    .newInstance(ReflectUtil.invokeWithArgs("com.tellanor.ed25519ph.EdDSAPrivateKey", privateKey, "getA", null),
                                 ReflectUtil.invokeWithArgs("com.tellanor.ed25519ph.EdDSAPrivateKey", privateKey, "getParams", null));
            keyAlgorithm = "EdDSA";
        }

        // A null, empty or whitespace-only provider uses the default KeyFactory.
        final KeyFactory keyFactory = isBlank(provider) ?
                                      KeyFactory.getInstance(keyAlgorithm) : KeyFactory.getInstance(keyAlgorithm, provider);
        return keyFactory.generatePublic(publicKeySpec);
    }

    /**
     * 判断是否为非对称算法（RSA、ECC、EC、ECIES、DSA）。
     *
     * @param algorithm 算法
     * @return boolean
     */
    public static final boolean isAsymmetricAlgorithm(final String algorithm) {
        return "RSA".equalsIgnoreCase(algorithm) || "ECC".equalsIgnoreCase(algorithm) || "EC".equalsIgnoreCase(algorithm)
               || "ECIES".equalsIgnoreCase(algorithm) || "DSA".equalsIgnoreCase(algorithm);
    }

    /**
     * 判断字符串是否为null、空或仅包含空白字符。
     *
     * @param str 字符串
     * @return boolean
     */
    public static boolean isBlank(final String str) {
        if (str == null || str.length() == 0) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * 验证 RSAPrivateCrtKey 的各参数是否相互一致。
     *
     * @param key RSAPrivateCrtKey
     * @return boolean
     */
    public static boolean isValidRsaPrivateCrtKey(final RSAPrivateCrtKey key) {

        // All five relations must hold: n = p*q, e*d ≡ 1 mod λ(n), dP ≡ d mod (p-1), dQ ≡ d mod
        // (q-1) and q*qInv ≡ 1 mod p. A key whose getters return null fails with
        // NullPointerException instead of returning false.
        final BigInteger modulus = key.getModulus();
        final BigInteger primeP = key.getPrimeP();
        final BigInteger primeQ = key.getPrimeQ();
        final BigInteger publicExponent = key.getPublicExponent();
        final BigInteger privateExponent = key.getPrivateExponent();
        final boolean modulusMatches = primeP.multiply(primeQ).equals(modulus);
        // e*d is tested against λ rather than φ, so both the λ-reduced and the φ-reduced d pass.
        // Example: p = 61, q = 53 give λ = lcm(60, 52) = 780, and d = 413 and d = 2753 both
        // satisfy 17 * d mod 780 = 1.
        final BigInteger lambda = carmichaelLambda(primeP, primeQ);

        // dP and dQ may be any value congruent to d. With d = 2753 the stored dP = 53 passes,
        // because 2753 - 53 = 2700 = 45 * 60.
        return modulusMatches
               && publicExponent.multiply(privateExponent).mod(lambda).equals(BigInteger.ONE)
               && privateExponent.subtract(key.getPrimeExponentP()).mod(primeP.subtract(BigInteger.ONE)).equals(BigInteger.ZERO)
               && privateExponent.subtract(key.getPrimeExponentQ()).mod(primeQ.subtract(BigInteger.ONE)).equals(BigInteger.ZERO)
               && primeQ.multiply(key.getCrtCoefficient()).mod(primeP).equals(BigInteger.ONE);
    }

    /**
     * 比较两个 RSAPrivateCrtKey 在 Carmichael's lambda function 意义下是否等价。
     *
     * @param key      RSAPrivateCrtKey
     * @param otherKey RSAPrivateCrtKey
     * @return boolean
     */
    public static boolean isSameRsaPrivateCrtKey(final RSAPrivateCrtKey key, final RSAPrivateCrtKey otherKey) {

        // Both keys must pass the full consistency check and share the same n before their
        // exponents are compared.
        final boolean valid = isValidRsaPrivateCrtKey(key) && isValidRsaPrivateCrtKey(otherKey)
                              && key.getModulus().equals(otherKey.getModulus());
        // λ is taken from the first key's primes. Two valid keys with equal n have the same pair
        // of primes, possibly swapped, and lcm does not depend on their order.
        final BigInteger lambda = carmichaelLambda(key.getPrimeP(), key.getPrimeQ());

        // Exponents count as equal when they differ by a multiple of λ. So d = 413 and d = 2753
        // with λ = 780 match, since 2753 - 413 = 2340 = 3 * 780. e is compared the same way.
        return valid
               && key.getPublicExponent().subtract(otherKey.getPublicExponent()).mod(lambda).equals(BigInteger.ZERO)
               && key.getPrivateExponent().subtract(otherKey.getPrivateExponent()).mod(lambda).equals(BigInteger.ZERO);
    }

    /**
     * 计算 lcm = (m * n) / gcd(m, n)
     *
     * @param m m
     * @param n n
     * @return lcm
     */
    public static BigInteger lcm(final BigInteger m, final BigInteger n) {
        // Example: lcm(60, 52) = 3120 / 4 = 780. If both arguments are zero, gcd is zero and the
        // division throws ArithmeticException.
        return m.multiply(n).divide(m.gcd(n));
    }

    /**
     * 解码PEM字符串中的第一段数据。
     *
     * @param pem PEM格式字符串
     * @return DER字节数据，没有PEM段时返回null
     * @throws IOException IOException
     */
    public static byte[] decodePem(final String pem) throws IOException {

        // Only the first BEGIN/END block is decoded and later blocks are ignored. Text with no
        // "-----BEGIN " gives null, not an exception.
        final List<String> pemList = splitPem(pem);
        if (pemList.isEmpty()) {
            return null;
        }

        final String firstPem = pemList.get(0);
        final int beginLineStartIndex = firstPem.indexOf("-----BEGIN ");
        // 11 is the length of "-----BEGIN ", so this finds the end of the header line. The header
        // line must end with "\n"; a "\r\n" ending also works, because the "\r" stays on the
        // header line.
        final int beginLineEndIndex = firstPem.indexOf("\n", beginLineStartIndex + 11);
        if (beginLineEndIndex <= -1) {
            throw new IllegalArgumentException("Unexpected PEM, Can not found '-----BEGIN xxx-----': beginLineStartIndex="
                                               + beginLineStartIndex + " beginLineEndIndex=" + beginLineEndIndex);
        }

        final int contentStartIndex = beginLineEndIndex + 1;
        final int endLineStartIndex = firstPem.indexOf("-----END ", contentStartIndex);
        if (endLineStartIndex <= -1) {
            throw new IllegalArgumentException("Unexpected PEM, Can not found '-----END xxx-----': endLineStartIndex="
                                               + endLineStartIndex + " beginLineEndIndex=" + beginLineEndIndex);
        }

        // Only the text between the header line and "-----END " is decoded.
        return Base64Util.decode(firstPem.substring(contentStartIndex, endLineStartIndex));
    }

    /**
     * 将包含多段PEM数据的字符串拆分为各段PEM字符串。
     *
     * @param pem PEM格式字符串
     * @return 各段PEM字符串
     * @throws IOException IOException
     */
    public static List<String> splitPem(final String pem) throws IOException {

        final List<String> list = new ArrayList<String>();
        // A null pem fails with NullPointerException. Text before the first block and between
        // blocks is dropped.
        int beginLineStartIndex = pem.indexOf("-----BEGIN ");
        while (beginLineStartIndex > -1) {

            final int beginLineEndIndex = pem.indexOf("\n", beginLineStartIndex + 11);
            // A BEGIN line with no line end, or a block with no END, throws
            // IllegalArgumentException instead of being skipped.
            if (beginLineEndIndex <= -1) {
                throw new IllegalArgumentException("Unexpected PEM, Can not found '-----BEGIN xxx-----': beginLineStartIndex="
                                                   + beginLineStartIndex + " beginLineEndIndex=" + beginLineEndIndex);
            }

            final int endLineStartIndex = pem.indexOf("-----END ", beginLineEndIndex + 1);
            if (endLineStartIndex <= -1) {
                throw new IllegalArgumentException("Unexpected PEM, Can not found '-----END xxx-----': endLineStartIndex="
                                                   + endLineStartIndex + " beginLineEndIndex=" + beginLineEndIndex);
            }

            // 9 is the length of "-----END ". Each chunk runs from "-----BEGIN " up to the end of
            // its END line, without the newline. A last END line with no newline runs to the end
            // of the string.
            int endLineEndIndex = pem.indexOf("\n", endLineStartIndex + 9);
            if (endLineEndIndex <= -1) {
                endLineEndIndex = pem.length();
            }

            list.add(pem.substring(beginLineStartIndex, endLineEndIndex));
            // The search resumes at the END marker, which cannot itself match "-----BEGIN ", so
            // each block is found exactly once.
            beginLineStartIndex = pem.indexOf("-----BEGIN ", endLineStartIndex);
        }

        return list;
    }

    /**
     * 解码字符串中所有PEM段的数据。
     *
     * @param pem PEM格式字符串
     * @return 各段DER字节数据
     * @throws IOException IOException
     */
    public static List<byte[]> decodePemList(final String pem) throws IOException {

        final List<byte[]> list = new ArrayList<byte[]>();
        final List<String> pemList = splitPem(pem);
        for (final String pemChunk : pemList) {

            final byte[] derBytes = decodePem(pemChunk);
            // Blocks with an empty body are left out, so the list can be shorter than the number
            // of blocks.
            if (derBytes != null && derBytes.length >= 1) {
                list.add(derBytes);
            }
        }

        return list;
    }

    /**
     * 去除字节数组中所有值为0的字节；不含0时返回原数组。
     *
     * @param data 字节数据
     * @return 字节数据
     * @throws IOException IOException
     */
    public static byte[] stripZeroBytes(final byte[] data) throws IOException {

        // null gives length -1, so the loop is skipped and null is returned. Input with no zero
        // bytes is returned as the same array instance.
        final int length = data == null ? -1 : data.length;
        for (int i = 0; i < length; i++) {

            // Every zero byte is removed, not only leading ones: {0, 1, 0, 2} becomes {1, 2}.
            if (data[i] == 0) {

                ByteArrayOutputStream baops = null;
                try {

                    baops = new ByteArrayOutputStream(length);
                    for (int j = 0; j < length; j++) {
                        if (data[j] != 0) {
                            baops.write(data, j, 1);
                        }
                    }

                    baops.flush();
                    return baops.toByteArray();
                }
                finally {

                    try {
                        baops.close();
                    }
                    catch (final Exception e) {
                    }
                }
            }
        }

        return data;
    }

    /**
     * 使用私钥对文件内容签名。
     *
     * @param algorithm  签名算法
     * @param file       文件
     * @param privateKey 私钥
     * @return 签名
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws SignatureException       SignatureException
     * @throws IOException              IOException
     */
    public static byte[] signFile(final String algorithm, final File file, final PrivateKey privateKey)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException {

        // The Signature is set up before the file is opened, so an unknown algorithm or an
        // unsuitable key fails before any I/O.
        final Signature signature = Signature.getInstance(algorithm);
        signature.initSign(privateKey);

        InputStream fis = null;
        try {

            fis = new FileInputStream(file);
            final byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = fis.read(buffer)) != -1) {
                signature.update(buffer, 0, read);
            }
        }
        finally {

            // If the file could not be opened, fis is null, and the NullPointerException from
            // close is absorbed so the open failure reaches the caller.
            try {
                fis.close();
            }
            catch (final Exception e) {
            }
        }

        // Signing happens only after the whole file has been fed in 8192-byte pieces and the
        // stream closed.
        return signature.sign();
    }

    /**
     * 使用私钥对字节数组数据签名。
     *
     * @param algorithm  签名算法
     * @param data       数据
     * @param privateKey 私钥
     * @return 签名
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws SignatureException       SignatureException
     */
    public static byte[] sign(final String algorithm, final byte[] data, final PrivateKey privateKey)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {

        final Signature signature = Signature.getInstance(algorithm);
        signature.initSign(privateKey);
        signature.update(data);
        return signature.sign();
    }

    /**
     * 读取证书（支持DER二进制编码、PEM格式）。
     *
     * @param certificateData 证书文件数据/字节
     * @return Certificate
     * @throws IOException IOException
     * @throws CertificateException CertificateException
     */
    public static Certificate loadCertificate(byte[] certificateData)
            throws CertificateException, IOException {
        // A first byte of '-' means PEM text, and then only the first block is used; anything else
        // is read as DER. An empty array throws ArrayIndexOutOfBoundsException.
        byte[] d = certificateData;
        // 去除 "-----BEGIN ..." 标头（证书内容使用PEM格式时）
        if (d[0] == '-') {
            d = decodePem(new String(d));
        }
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        return certificateFactory.generateCertificate(new ByteArrayInputStream(d));
    }

    /**
     * 读取证书文件，返回list。
     *
     * @param caCertificatesFile 证书文件
     * @return Certificates
     * @throws IOException          IOException
     * @throws CertificateException CertificateException
     */
    public static List<Certificate> loadCertificates(final File caCertificatesFile)
            throws CertificateException, IOException {

        InputStream isCaCertFile = null;

        try {

            isCaCertFile = new FileInputStream(caCertificatesFile);
            return parseCertificates(isCaCertFile);
        }
        finally {

            try {
                // Same pattern as above: a failed open leaves the stream null, and the
                // NullPointerException from close is absorbed.
                isCaCertFile.close();
            }
            catch (final Exception e) {
            }
        }
    }

    /**
     * 从输入流中解析X.509证书，返回list。
     *
     * @param is InputStream
     * @return Certificates
     * @throws IOException          IOException
     * @throws CertificateException CertificateException
     */
    public static List<Certificate> parseCertificates(final InputStream is)
            throws CertificateException, IOException {

        // generateCertificates reads every certificate in the stream, DER or PEM. The stream is
        // not closed here; the callers close it.
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        @SuppressWarnings("unchecked")
        final Collection<Certificate> lc =  (Collection<Certificate>) certificateFactory.generateCertificates(is);
        // The result is copied into a new ArrayList, so the caller may change the returned list.
        return new ArrayList<Certificate>(lc);
    }

    /**
     * 从字节数据中解析X.509证书，返回list。
     *
     * @param caCertificatesBuffer 证书字节数据
     * @return Certificates
     * @throws IOException          IOException
     * @throws CertificateException CertificateException
     */
    public static List<Certificate> loadCertificatesFromBytes(final byte[] caCertificatesBuffer)
            throws CertificateException, IOException {

        InputStream isCaCertFile = null;

        try {

            // A null buffer makes the ByteArrayInputStream constructor throw. The stream then
            // stays null, and close in finally absorbs the NullPointerException.
            isCaCertFile = new ByteArrayInputStream(caCertificatesBuffer);
            return parseCertificates(isCaCertFile);
        }
        finally {

            try {
                isCaCertFile.close();
            }
            catch (final Exception e) {
            }
        }
    }

    /**
     * 将非标准PEM格式（或BASE64编码）的字符串转换为标准PEM格式字符串。
     *
     * @param name 文件内容的注释
     * @param nonstandardPem PEM格式字符串
     * @return String
     * @throws CertificateEncodingException CertificateEncodingException
     * @throws IOException                  IOException
     */
    public static String toNonstandardPem(final String name, final String nonstandardPem)
            throws CertificateEncodingException, IOException {

        // A null input throws NullPointerException; whitespace-only input throws
        // IllegalArgumentException.
        final String nonstandardPemString = nonstandardPem.trim();
        if (nonstandardPemString.equals("")) {
            throw new IllegalArgumentException("nonstandardPem is blank.");
        }

        // 2098 is only an initial capacity; longer output still fits.
        final StringBuilder pemSb = new StringBuilder(2098);
        // Already armored input keeps the label from its BEGIN line and does not consult name. Its
        // body is decoded and re-encoded in MIME mode between fresh BEGIN and END lines.
        if (nonstandardPemString.startsWith("-----BEGIN ") &&
            nonstandardPemString.endsWith("-----")) {

            final int beginTagStartIndex = nonstandardPemString.indexOf("-----BEGIN ");

            final int beginTagNameStartIndex = beginTagStartIndex + 11;
            final int beginTagNameEndIndex = nonstandardPemString.indexOf("-----", beginTagNameStartIndex);
            // Example: "-----BEGIN CERTIFICATE-----\n...\n-----END CERTIFICATE-----" gives the
            // label "CERTIFICATE".
            final String nameString = nonstandardPemString.substring(beginTagNameStartIndex, beginTagNameEndIndex);

            return pemSb.append("-----BEGIN ").append(nameString).append("-----").append("\n").
                         append(Base64Util.encodeWithMode(decodePem(nonstandardPemString), "MIME")).append("\n-----END ").append(nameString).append("-----").
                         toString();
        }
        else {

            // Otherwise the input is taken as bare Base64, and the label comes from name,
            // uppercased with Locale.US so a Turkish default locale does not turn "i" into a
            // dotted capital. Example: "certificate" gives "CERTIFICATE".
            final String nameString = name.trim().toUpperCase(Locale.US);
            if (nameString.equals("")) {
                throw new IllegalArgumentException("name is blank.");
            }

            return pemSb.append("-----BEGIN ").append(nameString).append("-----").append("\n").
                         append(Base64Util.encodeWithMode(Base64Util.decode(nonstandardPem), "MIME")).append("\n-----END ").append(nameString).append("-----").
                         toString();
        }
    }

    /**
     * 将字节数据转换为PEM格式的字符串。
     *
     * @param name 文件内容的注释
     * @param byteData 数据
     * @return String
     * @throws CertificateEncodingException CertificateEncodingException
     */
    public static String toPem(final String name, final byte[] byteData)
            throws CertificateEncodingException {

        // Null or empty data throws IllegalArgumentException. A null name throws
        // NullPointerException, and a blank name throws IllegalArgumentException.
        if (byteData == null || byteData.length <= 0) {
            throw new IllegalArgumentException("nonstandardPem is blank.");
        }

        final String nameString = name.trim().toUpperCase(Locale.US);
        if (nameString.equals("")) {
            throw new IllegalArgumentException("name is blank.");
        }

        // No newline follows the END line, the same as in the other PEM builders here.
        return new StringBuilder(2098).
                   append("-----BEGIN ").append(nameString).append("-----").append("\n").
                   append(Base64Util.encodeWithMode(byteData, "MIME")).append("\n-----END ").append(nameString).append("-----").
                   toString();
    }

    /**
     * 转换证书为 PEM 格式（证书以“-----BEGIN CERTIFICATE-----”起始，以“-----END CERTIFICATE-----”结尾）。
     *
     * @param certificate certificate
     * @return String
     * @throws CertificateEncodingException CertificateEncodingException
     */
    public static String certificateToPem(final Certificate certificate)
            throws CertificateEncodingException {
        // A null certificate gives null, which lets certificatesToPem skip null entries.
        if (certificate == null) {
            return null;
        }

        return new StringBuilder(2098).
                   append("-----BEGIN CERTIFICATE-----").append("\n").
                   append(Base64Util.encodeWithMode(certificate.getEncoded(), "MIME")).append("\n-----END CERTIFICATE-----").
                   toString();
    }

    /**
     * 转换证书链为 PEM 格式（每个证书以“-----BEGIN CERTIFICATE-----”起始，以“-----END CERTIFICATE-----”结尾）。
     *
     * @param certificates certificates
     * @return String
     * @throws CertificateEncodingException CertificateEncodingException
     */
    public static String certificatesToPem(final List<Certificate> certificates)
            throws CertificateEncodingException {

        // A null or empty list returns null, not "".
        if (certificates != null && !certificates.isEmpty()) {

            final StringBuilder sb = new StringBuilder(certificates.size() * 2098);
            for (final Certificate cert: certificates) {

                final String pemCerts = CryptoUtils.certificateToPem(cert);
                if (pemCerts != null && !"".equals(pemCerts)) {

                    // "\n" is put only between certificates, so the result has no leading or
                    // trailing newline.
                    if (sb.length() >= 1) {
                        sb.append("\n");
                    }

                    sb.append(pemCerts);
                }
            }

            return sb.toString();
        }
        else {
            return null;
        }
    }

    /**
     * 转换证书数组为 PEM 格式（每个证书以“-----BEGIN CERTIFICATE-----”起始，以“-----END CERTIFICATE-----”结尾）。
     *
     * @param certificatesArr certificates
     * @return String
     * @throws CertificateEncodingException CertificateEncodingException
     */
    public static String certificateArrayToPem(final Certificate[] certificatesArr)
            throws CertificateEncodingException {

        if (certificatesArr != null && certificatesArr.length > 0) {
            // Arrays.asList wraps the array without copying it.
            return certificatesToPem(Arrays.asList(certificatesArr));
        }
        else {
            return null;
        }
    }

    /**
     * 测试算法+加密模式 是否需要 IV（初始向量）：'CBC', 'CFB', 'OFB', 'CTR'.
     * GCM的IV参数是GCMParameterSpec，不在此处处理。
     *
     * @param algorithm 算法
     * @param mode      加密模式
     * @return 1:需要; 0:不需要
     */
    public static int supportsIv(final String algorithm, final String mode) {

        // The match is case-insensitive. ("aes", "cbc") gives 1, while ("AES", "ECB"), ("AES",
        // "GCM") and any RSA pair give 0.
        if (("AES".equalsIgnoreCase(algorithm) || "DES".equalsIgnoreCase(algorithm) || "3DES".equalsIgnoreCase(algorithm)
             || "DESede".equalsIgnoreCase(algorithm))
            && ("CBC".equalsIgnoreCase(mode) || "CFB".equalsIgnoreCase(mode) || "OFB".equalsIgnoreCase(mode)
            || "CTR".equalsIgnoreCase(mode))) {
            return YES_FLAG;
        }

        return NO_FLAG;
    }

    /**
     * 加载私钥（PEM格式）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param pem       PEM格式私钥字符串
     * @return PrivateKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PrivateKey loadPrivateKeyPem(final String algorithm, final String pem)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        return loadPrivateKeyPemWithProvider(algorithm, null, pem);
    }

    /**
     * 计算 carmichaelLambda。
     *
     * @param primeP prime p
     * @param primeQ prime q
     * @return carmichaelLambda
     */
    public static BigInteger carmichaelLambda(final BigInteger primeP, final BigInteger primeQ) {
        // For distinct primes, λ(p*q) = lcm(p-1, q-1). p = 61, q = 53 give 780, where φ would be
        // 3120.
        final BigInteger p1 = primeP.subtract(BigInteger.ONE);
        final BigInteger q1 = primeQ.subtract(BigInteger.ONE);
        return lcm(p1, q1);
    }

    /**
     * 加载私钥（PEM格式）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param provider  密码供应商
     * @param pem       PEM格式私钥字符串
     * @return PrivateKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PrivateKey loadPrivateKeyPemWithProvider(final String algorithm, final String provider, final String pem)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {

        // PEM text with no BEGIN block decodes to null, which loadPrivateKeyDer turns into a null
        // result.
        final byte[] derData = decodePem(pem);
        return loadPrivateKeyDer(algorithm, provider, derData);
    }

    /**
     * 根据RSA私钥获取对应的公钥。
     *
     * @param key RSAPrivateKey
     * @return RSAPublicKey
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static RSAPublicKey toRsaPublicKey(final RSAPrivateKey key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        // A non-CRT private key does not carry e, so 65537 is assumed. A key made with another e
        // therefore gives a public key with a different exponent.
        return rsaPublicKeyFromModulus(key.getModulus(), (key instanceof RSAPrivateCrtKey ?
                                                          ((RSAPrivateCrtKey) key).getPublicExponent() : DEFAULT_PUBLIC_EXPONENT
        ));
    }

    /**
     * 生成私钥。
     *
     * @param algorithm 算法(RSA,DSA,ECC...) / OID
     * @param provider  密码提供商('BC')
     * @param encodedKeySpec Encoded Key derive byte.
     * @return PrivateKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PrivateKey generatePrivateKey(final String algorithm, final String provider, final PKCS8EncodedKeySpec encodedKeySpec)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {

        PrivateKey privateKey;
        try {
            final KeyFactory keyFactory = isBlank(provider) ?
                                          KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);

            privateKey = keyFactory.generatePrivate(encodedKeySpec);
        }
        catch (InvalidKeySpecException e) {
            // On InvalidKeySpecException the stack trace is printed and a second attempt is made
            // with the default provider, using DSA when RSA was requested and RSA for any other
            // name. If that attempt also fails, its InvalidKeySpecException propagates.
            e.printStackTrace();

            KeyFactory keyFactory = KeyFactory.getInstance(
                    "RSA".equalsIgnoreCase(algorithm) ? "DSA" : "RSA"
            );
            privateKey = keyFactory.generatePrivate(encodedKeySpec);
        }

        return privateKey;
    }

    /**
     * 解密字节数组数据。
     *
     * @param ciphertextByteArr 密文字节数组数据
     * @param secretKey         密钥
     * @param algorithm         算法
     * @param provider          密码供应商(比如：'BC')
     * @param mode              加解密模式
     * @param padding           填充模式
     * @param cipherIvByteArr   IV字节数据
     * @return 明文字节数组
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException   NoSuchPaddingException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException      BadPaddingException
     */
    public static byte[] decryptBytes(final byte[] ciphertextByteArr, final Key secretKey,
                                      final String algorithm, final String provider, final String mode, final String padding, final byte[] cipherIvByteArr)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException {

        // Empty ciphertext is rejected with NullPointerException, the same as null. The aes*
        // wrappers check first and return null instead.
        if (secretKey == null) {
            throw new NullPointerException("secretKey == null");
        }
        else if (ciphertextByteArr == null || ciphertextByteArr.length < 1) {
            throw new NullPointerException("ciphertextByteArr == null || ciphertextByteArr.length < 1");
        }

        final String transformation = buildTransformation(algorithm, mode, padding);
        final Cipher cipher = getCipherWithProvider(transformation, provider);
        final AlgorithmParameterSpec cipherIvSpec;
        // An IV is used only for AES, DES, 3DES or DESede in CBC, CFB, OFB or CTR, and only when
        // it is non-empty. Otherwise init gets null parameters, and a decrypt in one of those
        // modes then fails in cipher.init.
        if (supportsIv(algorithm, mode) != 0 && cipherIvByteArr != null && cipherIvByteArr.length > 0) {
            cipherIvSpec = new IvParameterSpec(cipherIvByteArr);
        }
        else {
            cipherIvSpec = null;
        }

        // GCM模式下密文开头存放IV
        final GCMParameterSpec gcmParamSpec;
        // supportsIv never returns 1 for GCM, so in GCM mode cipherIvSpec is always null and the
        // IV always comes from the first 12 bytes of the input.
        if (cipherIvSpec == null && MODE_GCM.equalsIgnoreCase(mode)) {

            // Input shorter than 12 bytes makes GCMParameterSpec throw IllegalArgumentException.
            // The 128-bit tag length must match the one used to encrypt.
            gcmParamSpec = new GCMParameterSpec(GCM_TAG_LENGTH, ciphertextByteArr, 0, GCM_IV_LENGTH);
        }
        else {
            gcmParamSpec = null;
        }

        cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParamSpec != null ? gcmParamSpec : cipherIvSpec);

        final int plaintextLength = ciphertextByteArr.length;
        // getBlockSize returns 0 for ciphers that are not block ciphers, such as RSA in the
        // default provider. That is what sends asymmetric decryption into the computed size below.
        int operateBlockSize = cipher.getBlockSize();
        if (isAsymmetricAlgorithm(algorithm)) {

            // For providers other than BC the size is derived from the key. For RSA decryption it
            // is keysize / 8, e.g. 256 bytes for a 2048-bit key. With BC the reported size is kept
            // even when it is 0.
            if (operateBlockSize <= 0 && !PROVIDER_BC.equalsIgnoreCase(provider)) {
                operateBlockSize = computeBlockSize(algorithm, getKeySize(secretKey), padding, Cipher.DECRYPT_MODE);
            }

            // 仍无法确定块大小时使用输出大小
            if (operateBlockSize <= 0 && !PROVIDER_BC.equalsIgnoreCase(provider)) {
                // Last fallback when no size could be computed: the output size for the whole
                // input.
                operateBlockSize = cipher.getOutputSize(ciphertextByteArr.length);
            }

            // 分块解密
            final int nBlocks = operateBlockSize <= 0 ? 0 : (plaintextLength - 1) / operateBlockSize + 1;
            final int mBlocks = nBlocks - 1;
            // The input is split only when it is longer than one block. Input of one block or less
            // goes through a single doFinal.
            if (plaintextLength > operateBlockSize && operateBlockSize > 0) {

                ByteArrayOutputStream baops = null;

                try {

                    baops = new ByteArrayOutputStream(plaintextLength);
                    for (int i = 0; i < nBlocks; i++) {

                        // Each doFinal returns the cipher to its initialised state, so one Cipher
                        // handles every block. The last block takes whatever remains, so it can be
                        // shorter.
                        final int operateCnt = i * operateBlockSize;
                        final byte[] copyBytes = cipher.doFinal(ciphertextByteArr,
                                                                operateCnt,
                                                                (i == mBlocks ? plaintextLength - operateCnt : operateBlockSize)
                        );

                        baops.write("NoPadding".equalsIgnoreCase(padding) ? stripZeroBytes(copyBytes) : copyBytes);
                    }

                    baops.flush();
                    return baops.toByteArray();
                }
                finally {

                    try {
                        baops.close();
                    }
                    catch (final Exception e) {
                    }
                }
            }
            else {
                final byte[] plainBytes = cipher.doFinal(ciphertextByteArr);
                return "NoPadding".equalsIgnoreCase(padding) ? stripZeroBytes(plainBytes) : plainBytes;
            }
        }
        else {

            // In GCM only the bytes after the 12-byte IV go to the cipher. The trailing tag is
            // checked in doFinal, which throws AEADBadTagException, a BadPaddingException, when it
            // does not match.
            return (MODE_GCM.equalsIgnoreCase(mode) && gcmParamSpec != null) ?
                    cipher.doFinal(ciphertextByteArr, GCM_IV_LENGTH, (ciphertextByteArr.length - GCM_IV_LENGTH)) :
                    cipher.doFinal(ciphertextByteArr);
        }
    }

    /**
     * 加载私钥（DER二进制数据或PEM格式字节数据）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param provider  密码供应商
     * @param derBytes  私钥数据
     * @return PrivateKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PrivateKey loadPrivateKeyDer(final String algorithm, final String provider, final byte[] derBytes)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        // Null or empty input returns null instead of throwing.
        if (derBytes == null || derBytes.length <= 0) {
            return null;
        }

        byte[] d = derBytes;
        // 去除 "-----BEGIN ..." 标头（内容使用PEM格式时）
        if (d[0] == '-') {
            d = decodePem(new String(d));
        }

        // After optional PEM decoding, the bytes must be a PKCS#8 encoding.
        return generatePrivateKey(algorithm, provider, new PKCS8EncodedKeySpec(d));
    }

    /**
     * 使用密钥字节数据解密字节数据。
     *
     * @param ciphertextByteArr 密文字节数据
     * @param secretKeyByteArr 密钥字节数据
     * @param algorithm 算法
     * @param provider 密码Provider
     * @param mode 加解密模式
     * @param padding 填充模式
     * @param cipherIvByteArr IV字节数据
     * @return 明文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     */
    public static byte[] decryptWithRawKey(final byte[] ciphertextByteArr, final byte[] secretKeyByteArr,
                                           final String algorithm, final String provider, final String mode, final String padding, final byte[] cipherIvByteArr)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, IOException {

        // SecretKeySpec throws IllegalArgumentException for null or empty key bytes, before
        // decryptBytes runs its own checks.
        return decryptBytes(ciphertextByteArr, new SecretKeySpec(secretKeyByteArr, algorithm), algorithm, provider, mode, padding, cipherIvByteArr);
    }

    /**
     * 加载私钥（不指定密码供应商）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param derBytes  私钥数据
     * @return PrivateKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException NoSuchProviderException
     */
    public static PrivateKey loadPrivateKeyDerNoProvider(final String algorithm, final byte[] derBytes)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        return loadPrivateKeyDer(algorithm, null, derBytes);
    }

    /**
     * AES CBC 解密（PKCS5Padding）。
     *
     * @param ciphertextByteArr 密文数据
     * @param secretKey 密钥
     * @param iv IV字节数据
     * @return 明文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] aesCbcDecrypt(final byte[] ciphertextByteArr, final Key secretKey, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        // Null or empty input returns null here, not the NullPointerException from decryptBytes.
        return (ciphertextByteArr != null && ciphertextByteArr.length > 0) ? decryptBytes(ciphertextByteArr, secretKey, ALGORITHM_AES, null, "CBC", "PKCS5Padding", iv) : null;
    }

    /**
     * 加载公钥（PEM格式）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param pem       PEM格式公钥字符串
     * @return PublicKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PublicKey loadPublicKeyPem(final String algorithm, final String pem)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        return loadPublicKeyPemWithProvider(algorithm, null, pem);
    }

    /**
     * AES解密。
     *
     * @param ciphertextByteArr 密文字节数据
     * @param secretKey 密钥
     * @param cipherIv IV字节数据
     * @param mode 加解密模式
     * @param padding 填充模式
     * @return 明文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] aesDecrypt(final byte[] ciphertextByteArr, final Key secretKey, final byte[] cipherIv, final String mode, final String padding)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        return (ciphertextByteArr != null && ciphertextByteArr.length > 0) ? decryptBytes(ciphertextByteArr, secretKey, ALGORITHM_AES, null, mode, padding, cipherIv) : null;
    }

    /**
     * 加载公钥（PEM格式）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param provider  密码供应商
     * @param pem       PEM格式公钥字符串
     * @return PublicKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PublicKey loadPublicKeyPemWithProvider(final String algorithm, final String provider, final String pem)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {

        // PEM text with no BEGIN block decodes to null, which loadPublicKeyDer turns into a null
        // result.
        final byte[] derData = decodePem(pem);
        return loadPublicKeyDer(algorithm, provider, derData);
    }

    /**
     * AES CBC 解密BASE64编码的字符串：先BASE64解码为字节，再解密。
     *
     * @param encryptedBase64 BASE64编码的字符串
     * @param secretKey 密钥
     * @param iv IV字节数据
     * @return 明文字节数组
     * @throws IOException       IOException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException   NoSuchPaddingException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] aesCbcDecryptBase64(final String encryptedBase64, final Key secretKey, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        // Null or "" returns null. The Base64 decoding happens before any cipher is created.
        return (encryptedBase64 != null && !"".equals(encryptedBase64)) ? aesCbcDecrypt(Base64Util.decode(encryptedBase64), secretKey, iv) : null;
    }

    /**
     * 生成公钥。
     *
     * @param algorithm 算法(RSA,DSA,ECC...) / OID
     * @param provider  密码提供商('BC')
     * @param encodedKeySpec Encoded Key derive byte.
     * @return PublicKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PublicKey generatePublicKey(final String algorithm, final String provider, final X509EncodedKeySpec encodedKeySpec)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {

        PublicKey publicKey;
        try {
            final KeyFactory keyFactory = isBlank(provider) ?
                                          KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);

            publicKey = keyFactory.generatePublic(encodedKeySpec);
        }
        catch (InvalidKeySpecException e) {
            // Same fallback as generatePrivateKey: the trace is printed, then DSA is tried for an
            // RSA request and RSA for anything else, using the default provider.
            e.printStackTrace();

            KeyFactory keyFactory = KeyFactory.getInstance(
                    "RSA".equalsIgnoreCase(algorithm) ? "DSA" : "RSA"
            );
            publicKey = keyFactory.generatePublic(encodedKeySpec);
        }

        return publicKey;
    }

    /**
     * AES解密BASE64编码的字符串：先BASE64解码为字节，再解密。
     *
     * @param encryptedBase64 BASE64编码的字符串
     * @param secretKey 密钥
     * @param cipherIv IV字节数据
     * @param mode 加解密模式
     * @param padding 填充模式
     * @return 明文字节数组
     * @throws IOException              IOException
     * @throws BadPaddingException      BadPaddingException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException   NoSuchPaddingException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] aesDecryptBase64(final String encryptedBase64, final Key secretKey, final byte[] cipherIv, final String mode, final String padding)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        return (encryptedBase64 != null && !"".equals(encryptedBase64)) ? aesDecrypt(Base64Util.decode(encryptedBase64), secretKey, cipherIv, mode, padding) : null;
    }

    /**
     * 加载公钥（DER二进制数据或PEM格式字节数据）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param provider  密码供应商
     * @param derBytes  公钥数据
     * @return PublicKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static PublicKey loadPublicKeyDer(final String algorithm, final String provider, final byte[] derBytes)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        // Null or empty input returns null instead of throwing.
        if (derBytes == null || derBytes.length <= 0) {
            return null;
        }

        byte[] d = derBytes;
        // 去除 "-----BEGIN ..." 标头（内容使用PEM格式时）
        if (d[0] == '-') {
            d = decodePem(new String(d));
        }

        // After optional PEM decoding, the bytes must be an X.509 SubjectPublicKeyInfo encoding.
        return generatePublicKey(algorithm, provider, new X509EncodedKeySpec(d));
    }

    /**
     * 解密文件。
     *
     * <p>1. 使用非对称算法时按块解密。
     * <p>2. 使用AES-GCM模式且未指定IV时，从密文文件头部读取IV。
     *
     * @param ciphertextFile 密文文件
     * @param plaintextFile 明文文件
     * @param secretKey 密钥
     * @param algorithm 算法
     * @param provider 密码供应商(比如：'BC')
     * @param mode 加解密模式
     * @param padding 填充模式
     * @param iv IV字节数据
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException   NoSuchPaddingException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static void decryptFile(final File ciphertextFile, final File plaintextFile,
                                   final Key secretKey,
                                   final String algorithm, final String provider, final String mode, final String padding, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        if (secretKey == null) {
            throw new NullPointerException("secretKey == null");
        }
        else if (ciphertextFile == null) {
            throw new NullPointerException("ciphertextFile == null");
        }
        else if (plaintextFile == null) {
            throw new NullPointerException("plaintextFile == null");
        }
        else if (!ciphertextFile.exists()) {
            throw new FileNotFoundException("ciphertextFile=" + ciphertextFile);
        }
        else if (!ciphertextFile.isFile()) {
            throw new FileNotFoundException(
                    "ciphertextFile=" + ciphertextFile + " is a directory");
        }
        else if (ciphertextFile.length() <= 0) {
            // Empty input produces an empty plaintext file without using the cipher. createNewFile
            // leaves an existing file as it is, and it needs the parent directory to exist
            // already, because the mkdirs step below is not reached.
            plaintextFile.createNewFile();
            return;
        }

        // 创建上级不存在的目录
        final File parentPlaintextFile = plaintextFile.getParentFile();
        // Missing parent directories are created. If mkdirs returns false, a RuntimeException is
        // thrown.
        if (parentPlaintextFile != null && !parentPlaintextFile.exists()) {
            if (!parentPlaintextFile.mkdirs()) {
                throw new RuntimeException(
                        "Can not create the directory(parentPlaintextFile): " + parentPlaintextFile);
            }
        }

        final String transformation = buildTransformation(algorithm, mode, padding);
        final Cipher cipher = getCipherWithProvider(transformation, provider);
        final AlgorithmParameterSpec cipherIvSpec;
        if (supportsIv(algorithm, mode) != 0 && iv != null && iv.length > 0) {
            cipherIvSpec = new IvParameterSpec(iv);
        }
        else {
            cipherIvSpec = null;
        }

        final GCMParameterSpec gcmParamSpec;
        InputStream fis = null;
        CipherOutputStream cipher2plaintextCos = null;
        OutputStream fos = null;
        try {

            fis = new FileInputStream(ciphertextFile);
            // As in decryptBytes, GCM mode always takes its IV from the head of the file, which
            // encryptFile writes there.
            if (cipherIvSpec == null && MODE_GCM.equalsIgnoreCase(mode)) {

                final byte[] tagBytes = new byte[GCM_IV_LENGTH];
                // One read must return all 12 IV bytes; a shorter file throws
                // IllegalArgumentException. After this read the stream is positioned at the
                // ciphertext, followed by the tag.
                if (fis.read(tagBytes) < GCM_IV_LENGTH) {
                    throw new IllegalArgumentException(
                            "Can not read cipherIv form ciphertextFile: " + ciphertextFile);
                }

                gcmParamSpec = new GCMParameterSpec(GCM_TAG_LENGTH, tagBytes, 0, GCM_IV_LENGTH);
            }
            else {
                gcmParamSpec = null;
            }

            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParamSpec != null ? gcmParamSpec : cipherIvSpec);

            // For providers other than BC the block size comes from the key. Unlike decryptBytes,
            // there is no getOutputSize fallback here.
            int operateBlockSize = cipher.getBlockSize();
            fos = new FileOutputStream(plaintextFile);
            if (isAsymmetricAlgorithm(algorithm)) {

                if (operateBlockSize <= 0 && !PROVIDER_BC.equalsIgnoreCase(provider)) {
                    operateBlockSize = computeBlockSize(algorithm, getKeySize(secretKey), padding, Cipher.DECRYPT_MODE);
                }

                // 分块解密
                if (ciphertextFile.length() > operateBlockSize && operateBlockSize > 0) {

                    // The buffer holds one RSA ciphertext block, e.g. 256 bytes for a 2048-bit
                    // key, and each read is decrypted by its own doFinal.
                    byte[] buffer = new byte[operateBlockSize];
                    int sLen;
                    while ((sLen = fis.read(buffer)) != -1) {
                        fos.write(cipher.doFinal(buffer, 0, sLen));
                    }
                }
                else {

                    // Input of one block or less goes through CipherOutputStream, whose close runs
                    // the final doFinal.
                    cipher2plaintextCos = new CipherOutputStream(fos, cipher);

                    byte[] fb = new byte[BUFFER_SIZE];
                    int i;
                    while ((i = fis.read(fb)) != -1) {
                        cipher2plaintextCos.write(fb, 0, i);
                    }
                }
            }
            else {

                cipher2plaintextCos = new CipherOutputStream(fos, cipher);

                byte[] fb = new byte[BUFFER_SIZE];
                int i;
                while ((i = fis.read(fb)) != -1) {
                    cipher2plaintextCos.write(fb, 0, i);
                }
            }
        }
        finally {

            // Close order matters. CipherOutputStream.close runs doFinal and writes the last
            // plaintext into fos, so it must be closed before fos. It also closes fos, and the
            // second close below has no further effect.
            if (cipher2plaintextCos != null) {
                try {
                    cipher2plaintextCos.close();
                }
                catch (final Exception e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                }
                catch (final Exception e) {
                }
            }

            // The input stream is closed last; nothing is read from it after the cipher streams
            // finish.
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (final Exception e) {
                }
            }
        }
    }

    /**
     * 加载公钥（不指定密码供应商）。
     *
     * @param algorithm 算法名称(RSA,DSA,ECC...)
     * @param derBytes  公钥数据
     * @return PublicKey
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchProviderException NoSuchProviderException
     */
    public static PublicKey loadPublicKeyDerNoProvider(final String algorithm, final byte[] derBytes)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException {
        return loadPublicKeyDer(algorithm, null, derBytes);
    }

    /**
     * 加密字节数据。
     *
     * @param plaintextByteArr 明文字节数据
     * @param secretKey 密钥
     * @param algorithm 算法
     * @param provider 密码Provider
     * @param mode 加解密模式
     * @param padding 填充模式
     * @param iv IV字节数据
     * @return 密文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] encryptBytes(final byte[] plaintextByteArr, final Key secretKey,
                                      final String algorithm, final String provider, final String mode, final String padding, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        // Empty plaintext is rejected with NullPointerException, the same as null. The aes*
        // wrappers return null first.
        if (secretKey == null) {
            throw new NullPointerException("secretKey == null");
        }
        else if (plaintextByteArr == null || plaintextByteArr.length < 1) {
            throw new NullPointerException("plaintextByteArr == null || plaintextByteArr.length < 1");
        }

        final String transformation = buildTransformation(algorithm, mode, padding);
        final Cipher cipher = getCipherWithProvider(transformation, provider);
        final AlgorithmParameterSpec cipherIvSpec;
        if (supportsIv(algorithm, mode) != 0 && iv != null && iv.length > 0) {
            cipherIvSpec = new IvParameterSpec(iv);
        }
        else {
            cipherIvSpec = null;
        }

        // With null parameters in GCM mode the provider generates a fresh IV, which the GCM branch
        // below reads back.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, cipherIvSpec);

        final int plaintextLength = plaintextByteArr.length;
        // Computed once for the whole plaintext and used only as a capacity hint.
        final int outputSize = cipher.getOutputSize(plaintextLength);
        int operateBlockSize = cipher.getBlockSize();
        if (isAsymmetricAlgorithm(algorithm)) {

            // For RSA encryption the block is the plaintext each operation can take. A 2048-bit
            // key with PKCS1Padding gives 256 - 11 = 245 bytes. With BC the reported size is kept.
            if (operateBlockSize <= 0 && !PROVIDER_BC.equalsIgnoreCase(provider)) {
                operateBlockSize = computeBlockSize(algorithm, getKeySize(secretKey), padding, Cipher.ENCRYPT_MODE);
            }

            // 分块加密
            final int nBlocks = operateBlockSize <= 0 ? 0 : (plaintextLength - 1) / operateBlockSize + 1;
            final int mBlocks = nBlocks - 1;
            if (plaintextLength > operateBlockSize && operateBlockSize > 0) {

                ByteArrayOutputStream baops = null;
                try {

                    // outputSize * nBlocks only sets the initial capacity; the stream grows as
                    // needed.
                    baops = new ByteArrayOutputStream(outputSize * nBlocks);
                    for (int i = 0; i < nBlocks; i++) {

                        final int operateCnt = i * operateBlockSize;
                        baops.write(
                                cipher.doFinal(
                                        plaintextByteArr,
                                        operateCnt,
                                        (i == mBlocks ? plaintextLength - operateCnt : operateBlockSize)
                                )
                        );
                    }

                    baops.flush();
                    return baops.toByteArray();
                }
                finally {

                    try {
                        baops.close();
                    }
                    catch (final Exception e) {
                    }
                }
            }
            else {
                return cipher.doFinal(plaintextByteArr);
            }
        }
        else {

            // GCM模式下把IV放在密文开头
            if (MODE_GCM.equalsIgnoreCase(mode)) {

                // In GCM mode supportsIv returns 0, so the cipher was initialised without
                // parameters and any iv argument is ignored. The provider chose this IV, and it
                // must be read back to be stored in the result.
                final byte[] gcmIv = cipher.getIV();
                final int gcmIvLen = gcmIv.length;
                final byte[] ciphertextBytesArr = cipher.doFinal(plaintextByteArr);
                final int ctLen = ciphertextBytesArr.length;

                // The result is laid out as IV || ciphertext || tag, and decryptBytes takes the
                // first GCM_IV_LENGTH (12) bytes as the IV. Example: a 12-byte IV, 5 bytes of
                // plaintext and a 128-bit tag give 12 + 5 + 16 = 33 bytes. The round trip needs
                // the provider's IV to be exactly 12 bytes long.
                final byte[] retArr = new byte[gcmIvLen + ctLen];
                System.arraycopy(gcmIv, 0, retArr, 0, gcmIvLen);
                System.arraycopy(ciphertextBytesArr, 0, retArr, gcmIvLen, ctLen);
                return retArr;
            }
            else {
                return cipher.doFinal(plaintextByteArr);
            }
        }
    }

    /**
     * 根据 Prime P, Prime Q 构建 RSAPrivateCrtKey（较大的素数作为p）.
     *
     * @param modulus RSA模数
     * @param publicExponent RSA公钥指数
     * @param primeP prime numbers
     * @param primeQ prime numbers
     * @return RSAPrivateCrtKey
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static RSAPrivateCrtKey buildRsaPrivateKey(final BigInteger modulus, final BigInteger publicExponent,
                                                      final BigInteger primeP, final BigInteger primeQ)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        BigInteger primePt;
        BigInteger primeQt;
        // p is set to the larger prime, the same rule as derivePrivateCrtKey. dP, dQ and qInv
        // below all depend on which prime is p.
        if (primeP.compareTo(primeQ) < 0) {

            primePt = primeQ;
            primeQt = primeP;
        }
        else {

            primePt = primeP;
            primeQt = primeQ;
        }

        // 私钥指数 d = e^-1 mod (p-1)(q-1)
        final BigInteger privateExponent = publicExponent.modInverse(primePt.subtract(BigInteger.ONE).multiply(primeQt.subtract(BigInteger.ONE)));
        // The modInverse above throws ArithmeticException when e shares a factor with (p-1)(q-1).
        // Example: p = 61, q = 53, e = 17 give φ = 3120 and d = 2753 (17 * 2753 = 15 * 3120 + 1),
        // then dP = 2753 mod 60 = 53 and dQ = 2753 mod 52 = 49.
        final BigInteger privateExponentP = privateExponent.mod(primePt.subtract(BigInteger.ONE));
        final BigInteger privateExponentQ = privateExponent.mod(primeQt.subtract(BigInteger.ONE));

        // qInv = q^-1 mod p. In the example, 53^-1 mod 61 = 38, since 53 * 38 = 2014 = 33 * 61 +
        // 1. If p equals q this throws ArithmeticException.
        final BigInteger crtCoefficient = primeQt.modInverse(
                primePt
        );

        // modulus is passed through unchanged and is not compared with p*q here.
        // isValidRsaPrivateCrtKey is where n = p*q gets checked.
        final RSAPrivateCrtKeySpec rsaPrivateCrtKeySpec = new RSAPrivateCrtKeySpec(
                modulus,                   // 模数n
                publicExponent,            // 公钥的指数
                privateExponent,           // privateExponent私钥的指数
                primePt,                   // 素数p
                primeQt,                   // 素数q
                privateExponentP,          // d mod (p-1)
                privateExponentQ,          // d mod (q-1)
                crtCoefficient             // qInv
        );

        final RSAPrivateCrtKey rsaPrivateKey = (RSAPrivateCrtKey) KeyFactory.
                getInstance(ALGORITHM_RSA).
                generatePrivate(rsaPrivateCrtKeySpec);

        return rsaPrivateKey;
    }

    /**
     * 使用密钥字节数据加密字节数据。
     *
     * @param plaintextByteArr 明文字节数据
     * @param secretKeyByteArr 密钥字节数据
     * @param algorithm 算法
     * @param provider 密码Provider
     * @param mode 加解密模式
     * @param padding 填充模式
     * @param iv IV字节数据
     * @return 密文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] encryptWithRawKey(final byte[] plaintextByteArr, final byte[] secretKeyByteArr,
                                           final String algorithm, final String provider, final String mode, final String padding, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        // SecretKeySpec throws IllegalArgumentException for null or empty key bytes, before
        // encryptBytes runs its own checks.
        return encryptBytes(plaintextByteArr, new SecretKeySpec(secretKeyByteArr, algorithm), algorithm, provider, mode, padding, iv);
    }

    /**
     * 根据 RSAPublicKey + RSAPrivateKey 创建 RSAPrivateCrtKey（先分解模数得到素数p、q）。
     *
     * @param publicKey RSAPublicKey
     * @param privateKey 私钥
     * @return RSAPrivateCrtKey
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static RSAPrivateCrtKey derivePrivateCrtKey(final RSAPublicKey publicKey, final RSAPrivateKey privateKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        final BigInteger publicExponentE = publicKey.getPublicExponent();
        final BigInteger privateExponentD = privateKey.getPrivateExponent();
        final BigInteger modulusN = publicKey.getModulus();
        // p is found from e, d and n alone, and q is the exact quotient n / p.
        final BigInteger factorP = factorModulus(publicExponentE, privateExponentD, modulusN);
        final BigInteger factorQ = modulusN.divide(factorP);

        BigInteger primeP;
        BigInteger primeQ;
        // The larger factor becomes p, as in buildRsaPrivateKey, so the CRT coefficient below is
        // q^-1 mod p with q < p.
        if (factorP.compareTo(factorQ) < 0) {

            primeP = factorQ;
            primeQ = factorP;
        }
        else {

            primeP = factorP;
            primeQ = factorQ;
        }

        // d is kept as given. dP and dQ are d reduced mod p-1 and q-1, which gives the same values
        // whether d was reduced mod λ or mod φ.
        final RSAPrivateCrtKeySpec rsaPrivateCrtKeySpec = new RSAPrivateCrtKeySpec(
                modulusN,
                publicExponentE,
                privateExponentD,
                primeP,
                primeQ,
                privateExponentD.mod(primeP.subtract(BigInteger.ONE)),
                privateExponentD.mod(primeQ.subtract(BigInteger.ONE)),
                primeQ.modInverse(
                        primeP
                )
        );

        // The KeyFactory always comes from the default provider, whatever provider produced the
        // input keys.
        final RSAPrivateCrtKey rsaPrivateKey = (RSAPrivateCrtKey) KeyFactory.
                getInstance(ALGORITHM_RSA).
                generatePrivate(rsaPrivateCrtKeySpec);

        return rsaPrivateKey;
    }

    /**
     * AES CBC 加密（PKCS5Padding）。
     *
     * @param plaintextByteArr 明文字节数据
     * @param secretKey 密钥
     * @param iv IV字节数据
     * @return 密文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] aesCbcEncrypt(final byte[] plaintextByteArr, final Key secretKey, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        // Null or empty input returns null here, not the NullPointerException from encryptBytes.
        return (plaintextByteArr != null && plaintextByteArr.length > 0) ? encryptBytes(plaintextByteArr, secretKey, ALGORITHM_AES, null, "CBC", "PKCS5Padding", iv) : null;
    }

    /**
     * 根据RSA私钥的 modules + privateExponent 创建 RSAPrivateKey。
     *
     * @param modulus RSA模数
     * @param privateExponent RSA私钥指数
     * @return RSAPrivateKey
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static RSAPrivateKey rsaPrivateKeyFromModulus(final BigInteger modulus, final BigInteger privateExponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        final RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
        final RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) KeyFactory.
                getInstance(ALGORITHM_RSA).
                generatePrivate(rsaPrivateKeySpec);

        return rsaPrivateKey;
    }

    /**
     * AES 加密。
     *
     * @param plaintextByteArr 明文字节数据
     * @param secretKey 密钥
     * @param iv IV字节数据
     * @param mode 加解密模式
     * @param padding 填充模式
     * @return 密文字节数据
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static byte[] aesEncrypt(final byte[] plaintextByteArr, final Key secretKey, final byte[] iv, final String mode, final String padding)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        return (plaintextByteArr != null && plaintextByteArr.length > 0) ? encryptBytes(plaintextByteArr, secretKey, ALGORITHM_AES, null, mode, padding, iv) : null;
    }

    /**
     * 根据RSA公钥的 modules + publicExponent 创建 RSAPublicKey。
     *
     * @param modulus RSA模数
     * @param publicExponent RSA公钥指数
     * @return RSAPublicKey
     * @throws InvalidKeySpecException  InvalidKeySpecException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static RSAPublicKey rsaPublicKeyFromModulus(final BigInteger modulus, final BigInteger publicExponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        final RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, publicExponent);
        final RSAPublicKey rsaPublicKey = (RSAPublicKey) KeyFactory.
                getInstance(ALGORITHM_RSA).
                generatePublic(rsaPublicKeySpec);

        return rsaPublicKey;
    }

    /**
     * AES CBC 加密字节数据，结果以BASE64编码字符串（URL编码）形式返回（PKCS5Padding）.
     *
     * @param plaintextByteArr 明文字节数据
     * @param secretKey 密钥
     * @param iv IV字节数据
     * @return BASE64编码的密文字符串
     * @throws IOException IOException
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static String aesCbcEncryptToString(final byte[] plaintextByteArr, final Key secretKey, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        return Base64Util.encodeUrl(aesCbcEncrypt(plaintextByteArr, secretKey, iv));
    }

    /**
     * 将字节数据转换为密钥。
     *
     * @param secretKeyByteArr 密钥字节数据
     * @param algorithm 算法 {@linkplain CryptoUtils#ALGORITHM_AES}, {@linkplain CryptoUtils#ALGORITHM_DES}, {@linkplain CryptoUtils#ALGORITHM_3DES},
     *                  {@linkplain CryptoUtils#ALGORITHM_DESEDE}, ...
     * @return SecretKey
     */
    public static SecretKey secretKeyFromBytes(final byte[] secretKeyByteArr, final String algorithm) {
        // Null or empty key bytes give null instead of the IllegalArgumentException that
        // SecretKeySpec would throw.
        return (secretKeyByteArr != null && secretKeyByteArr.length > 0) ? new SecretKeySpec(secretKeyByteArr, algorithm) : null;
    }

    /**
     * 使用密钥加密字节数据，返回BASE64编码字符串（URL编码）.
     *
     * @param plaintextByteArr 字节数据
     * @param secretKey 密钥
     * @param cipherIv IV字节数据
     * @param mode 加解密模式
     * @param padding 填充模式
     * @return BASE64编码字符串（URL编码）
     * @throws NoSuchProviderException NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws InvalidKeyException InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     * @throws IOException IOException
     */
    public static String aesEncryptToString(final byte[] plaintextByteArr, final Key secretKey, final byte[] cipherIv, final String mode, final String padding)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        return Base64Util.encodeUrl(aesEncrypt(plaintextByteArr, secretKey, cipherIv, mode, padding));
    }

    /**
     * 验证密钥对是否匹配。
     *
     * @param keyPair 密钥对
     * @return boolean
     */
    public static boolean validateKeyPair(final KeyPair keyPair) {
        // A null keyPair fails here with NullPointerException.
        return isMatchingKeyPair(keyPair.getPublic(), keyPair.getPrivate());
    }

    /**
     * 加密文件。
     *
     * <p>1. 使用非对称算法时按块加密。
     * <p>2. 使用AES-GCM模式加密时，结果文件的头部会存放加密使用的IV。
     *
     * @param plaintextFile 明文文件
     * @param ciphertextFile 密文文件
     * @param secretKey 密钥
     * @param algorithm 算法
     * @param provider 密码供应商(比如：'BC')
     * @param mode 加解密模式
     * @param padding 填充模式
     * @param iv IV字节数据
     * @throws IOException              IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchPaddingException   NoSuchPaddingException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     * @throws ShortBufferException ShortBufferException
     */
    public static void encryptFile(final File plaintextFile, final File ciphertextFile,
                                   final Key secretKey,
                                   final String algorithm, final String provider, final String mode, final String padding, final byte[] iv)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, ShortBufferException, IOException {

        if (secretKey == null) {
            throw new NullPointerException("secretKey == null");
        }
        else if (plaintextFile == null) {
            throw new NullPointerException("plaintextFile == null");
        }
        else if (ciphertextFile == null) {
            throw new NullPointerException("ciphertextFile == null");
        }
        else if (!plaintextFile.exists()) {
            throw new FileNotFoundException("plaintextFile=" + plaintextFile);
        }
        else if (!plaintextFile.isFile()) {
            throw new FileNotFoundException(
                    "plaintextFile=" + plaintextFile + " is a directory");
        }
        else if (plaintextFile.length() <= 0) {
            // Empty input produces an empty ciphertext file with no IV header. createNewFile
            // leaves an existing file as it is.
            ciphertextFile.createNewFile();
            return;
        }

        // 创建上级不存在的目录
        final File parentCiphertextFile = ciphertextFile.getParentFile();
        if (parentCiphertextFile != null && !parentCiphertextFile.exists()) {
            if (!parentCiphertextFile.mkdirs()) {
                throw new RuntimeException(
                        "Can not create the directory(parentCiphertextFile): " + parentCiphertextFile);
            }
        }

        final String transformation = buildTransformation(algorithm, mode, padding);
        final Cipher cipher = getCipherWithProvider(transformation, provider);
        final AlgorithmParameterSpec cipherIvSpec;
        if (supportsIv(algorithm, mode) != 0 && iv != null && iv.length > 0) {
            cipherIvSpec = new IvParameterSpec(iv);
        }
        else {
            cipherIvSpec = null;
        }

        // In GCM mode the iv argument is ignored, and the provider generates the IV during this
        // init.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, cipherIvSpec);

        int operateBlockSize = cipher.getBlockSize();
        InputStream fis = null;
        CipherInputStream plaintext2cipherCis = null;
        OutputStream fos = null;
        try {

            fis = new FileInputStream(plaintextFile);
            fos = new FileOutputStream(ciphertextFile);
            if (isAsymmetricAlgorithm(algorithm)) {

                if (operateBlockSize <= 0 && !PROVIDER_BC.equalsIgnoreCase(provider)) {
                    operateBlockSize = computeBlockSize(algorithm, getKeySize(secretKey), padding, Cipher.ENCRYPT_MODE);
                }

                // 分块加密
                if (plaintextFile.length() > operateBlockSize && operateBlockSize > 0) {

                    // Each read of up to one plaintext block, e.g. 245 bytes for 2048-bit
                    // PKCS1Padding, becomes one separate RSA block.
                    byte[] buffer = new byte[operateBlockSize];
                    int sLen;
                    while ((sLen = fis.read(buffer)) != -1) {
                        fos.write(cipher.doFinal(buffer, 0, sLen));
                    }
                }
                else {

                    // CipherInputStream pulls the plaintext through the cipher. read returns -1
                    // only after the output of the final doFinal has been handed out.
                    plaintext2cipherCis = new CipherInputStream(fis, cipher);

                    byte[] fb = new byte[BUFFER_SIZE];
                    int i;
                    while ((i = plaintext2cipherCis.read(fb)) != -1) {
                        fos.write(fb, 0, i);
                    }
                }
            }
            else {

                // GCM模式下先写入IV
                if (MODE_GCM.equalsIgnoreCase(mode)) {
                    // The IV is written before any ciphertext so decryptFile can read it from the
                    // head. decryptFile reads exactly 12 bytes, so the provider's IV must be that
                    // long.
                    fos.write(cipher.getIV());
                }

                plaintext2cipherCis = new CipherInputStream(fis, cipher);

                byte[] fb = new byte[BUFFER_SIZE];
                int i;
                while ((i = plaintext2cipherCis.read(fb)) != -1) {
                    fos.write(fb, 0, i);
                }
            }
        }
        finally {

            // Closing CipherInputStream also closes fis, so the later close of fis has no further
            // effect.
            if (plaintext2cipherCis != null) {
                try {
                    plaintext2cipherCis.close();
                }
                catch (final Exception e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                }
                catch (final Exception e) {
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                }
                catch (final Exception e) {
                }
            }
        }
    }

    /**
     * 因式分解 n = p * q： 1. k = e*d-1 可以证明存在正整数r,使得：k = 2^s*r; 2. 依次选择整数g = 2, 3, ...，计算h = g^r mod
     * n，逐次求h^2,h^4...，直到某次结果等于1； 3. 该次运算的上一次运算的结果h-1会与n有公约数。
     *
     * @param publicExponent 公钥的指数
     * @param privateExponent 私钥的指数
     * @param modulus 公钥Modulus
     * @return factor of modulus
     */
    public static BigInteger factorModulus(final BigInteger publicExponent, final BigInteger privateExponent,
                                           final BigInteger modulus) {
        // e*d - 1 is a multiple of λ(n), and it is split here as 2^s * r with r odd. Example: n =
        // 3233, e = 17, d = 2753 give k = 46800 = 2^4 * 2925, so s = 4 and r = 2925.
        final BigInteger k = publicExponent.multiply(privateExponent).subtract(BigInteger.ONE);
        final int s = k.getLowestSetBit();
        final BigInteger r = k.shiftRight(s);
        int i = 2;// 基数
        boolean getFactor = false;
        BigInteger factor = null;

        // Bases g = 2, 3, 4, ... are tried in turn with no upper bound. The loop ends only when
        // some base yields a square root of 1 other than 1 and n-1, so e and d must really belong
        // to n for this method to return.
        while (!getFactor) {
            BigInteger h = BigInteger.valueOf(i).modPow(r, modulus);
            for (int j = 1; j <= s; j++) {
                // 如果h == 1或n-1，该h无法继续递推出有用的解
                if (h.equals(BigInteger.ONE) || h.equals(modulus.subtract(BigInteger.ONE))) {
                    break;
                }

                final BigInteger h2 = h.multiply(h).mod(modulus);
                // Here h squares to 1 while h is neither 1 nor n-1. So n divides (h-1)(h+1)
                // without dividing either factor, and gcd(h-1, n) is one of the two primes.
                if (h2.equals(BigInteger.ONE)) {
                    // h-1 与n有公约数
                    factor = h.subtract(BigInteger.ONE).gcd(modulus);
                    getFactor = true;
                    break;
                }

                h = h2;
            }

            i++;
        }

        // Which prime comes back depends on the base that succeeds, so callers put p and q in
        // order themselves.
        return factor;
    }

    /**
     * 验证密钥对是否匹配。
     *
     * @param publicKey  公钥
     * @param privateKey 私钥
     * @return boolean
     */
    public static boolean isMatchingKeyPair(final PublicKey publicKey, final PrivateKey privateKey) {

        // RSA is matched only against a CRT private key, because only that form carries e. Only e
        // and n are compared.
        if (publicKey instanceof RSAPublicKey && privateKey instanceof RSAPrivateCrtKey) {

            final RSAPublicKey ppk = (RSAPublicKey) publicKey;
            final RSAPrivateCrtKey prvk = (RSAPrivateCrtKey) privateKey;
            // 公钥指数和模数都需要一致
            return prvk.getPublicExponent().equals(ppk.getPublicExponent()) && prvk.getModulus().equals(ppk.getModulus());
        }
        else if (publicKey instanceof DSAPublicKey && privateKey instanceof DSAPrivateKey) {

            final DSAPublicKey dsaPub = (DSAPublicKey) publicKey;
            final DSAPrivateKey dsaPri = (DSAPrivateKey) privateKey;

            // Worked example that passes: p = 23, q = 11, g = 4, x = 3, y = 18. Here 22 mod 11 =
            // 0, 4^11 mod 23 = 1, 11 > 3 and 4^3 mod 23 = 18.
            final DSAParams params = dsaPri.getParams();
            final BigInteger p = params.getP();
            final BigInteger q = params.getQ();
            final BigInteger g = params.getG();
            final BigInteger x = dsaPri.getX();
            final BigInteger y = dsaPub.getY();

            // q整除p-1
            return (
                    (p.subtract(BigInteger.ONE)).mod(q)).equals(BigInteger.ZERO)
                    // g的q次幂 mod p 为1
                    && g.modPow(q, p).equals(BigInteger.ONE)
                    && (q.compareTo(x)) == 1
                    &&
                    // y = g^x mod p
                    g.modPow(x, p).equals(y);
        }
        else {

            // Any other combination, including EC keys, mixed key types or null, throws
            // UnsupportedOperationException instead of returning false. validateKeyPair passes
            // this exception on.
            final String logExceptionMsg =
                    "validateKeyPair: publicKeyClassName=" + (publicKey == null ? "null" : publicKey.getClass().getName()) +
                            " privateKeyClassName=" + (privateKey == null ? "null" :
                                                       privateKey.getClass().getName());
            throw new UnsupportedOperationException(logExceptionMsg);
        }
    }

    /**
     * 使用公钥验证文件内容的签名。
     *
     * @param algorithm 签名算法
     * @param file      文件
     * @param signature 签名
     * @param publicKey 公钥
     * @return boolean
     * @throws Exception Exception
     */
    public static boolean verifyFile(final String algorithm, final File file, final byte[] signature, final PublicKey publicKey)
            throws Exception {

        // An unknown algorithm or unsuitable key fails before the file is opened.
        final Signature verifier = Signature.getInstance(algorithm);
        verifier.initVerify(publicKey);

        InputStream fis = null;
        try {

            fis = new FileInputStream(file);
            final byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = fis.read(buffer)) != -1) {
                verifier.update(buffer, 0, read);
            }
        }
        finally {

            try {
                fis.close();
            }
            catch (final Exception e) {
            }
        }

        // A signature that does not match returns false. A signature that is malformed may throw
        // SignatureException instead.
        return verifier.verify(signature);
    }

    /**
     * 生成密钥对。
     *
     * @param algorithm 算法{@linkplain CryptoUtils#ALGORITHM_RSA} , {@linkplain CryptoUtils#ALGORITHM_DSA}, {@linkplain CryptoUtils#ALGORITHM_EC}
     * @param provider  Provider名称, 比如'BC'
     * @param keysize   密钥长度（Bit）
     * @return 密钥对
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static KeyPair generateKeyPair(final String algorithm, final String provider, final int keysize)
            throws NoSuchAlgorithmException,  NoSuchProviderException {

        return generateKeyPairSeeded(algorithm, provider, keysize, null);
    }

    /**
     * 使用公钥验证字节数组数据的签名。
     *
     * @param algorithm 签名算法
     * @param data      数据
     * @param signature 签名
     * @param publicKey 公钥
     * @return boolean
     * @throws Exception Exception
     */
    public static boolean verify(final String algorithm, final byte[] data, final byte[] signature, final PublicKey publicKey)
            throws Exception {

        final Signature verifier = Signature.getInstance(algorithm);
        verifier.initVerify(publicKey);
        verifier.update(data);
        return verifier.verify(signature);
    }

    /**
     * 生成密钥对（可以指定种子）。
     *
     * @param algorithm 算法{@linkplain CryptoUtils#ALGORITHM_RSA} , {@linkplain CryptoUtils#ALGORITHM_DSA}, {@linkplain CryptoUtils#ALGORITHM_EC}
     * @param provider  Provider名称, 比如'BC'
     * @param keysize   密钥长度（Bit）
     * @param seed      seed
     * @return 密钥对
     * @throws NoSuchAlgorithmException          NoSuchAlgorithmException
     * @throws NoSuchProviderException           NoSuchProviderException
     */
    public static KeyPair generateKeyPairSeeded(final String algorithm, final String provider, final int keysize, final byte[] seed)
            throws NoSuchAlgorithmException,  NoSuchProviderException {

        final KeyPairGenerator kpg;
        // A null or "" provider uses the default. A whitespace-only provider is passed on as a
        // name.
        if (provider != null && !"".equals(provider)) {
            kpg = KeyPairGenerator.getInstance(algorithm, provider);
        }
        else {
            kpg = KeyPairGenerator.getInstance(algorithm);
        }

        // A null or empty seed gives a self-seeded SecureRandom.
        final SecureRandom random = (seed != null && seed.length > 0) ? new SecureRandom(seed) : new SecureRandom();
        // keysize is in bits: the modulus size for RSA, the size of p for DSA, the field size for
        // EC.
        kpg.initialize(keysize, random);
        return kpg.genKeyPair();
    }

    /**
     * 生成密钥对。
     *
     * @param algorithm 算法{@linkplain CryptoUtils#ALGORITHM_RSA} , {@linkplain CryptoUtils#ALGORITHM_DSA}, {@linkplain CryptoUtils#ALGORITHM_EC}
     * @param provider Provider名称, 比如'BC'
     * @param paramsSpec key生成参数Specification（ECGenParameterSpec、DSAGenParameterSpec、 RSAKeyGenParameterSpec、AlgorithmParameterSpec）
     * @return KeyPair
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     */
    public static KeyPair generateKeyPairWithSpec(final String algorithm, final String provider, final AlgorithmParameterSpec paramsSpec)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {

        return generateKeyPairWithSpecSeeded(algorithm, provider, paramsSpec, null);
    }

    /**
     * 生成密钥对（可以指定种子）。
     *
     * @param algorithm 算法{@linkplain CryptoUtils#ALGORITHM_RSA} , {@linkplain CryptoUtils#ALGORITHM_DSA}, {@linkplain CryptoUtils#ALGORITHM_EC}
     * @param provider Provider名称, 比如'BC'
     * @param paramsSpec key生成参数Specification（ECGenParameterSpec、DSAGenParameterSpec、 RSAKeyGenParameterSpec、AlgorithmParameterSpec）
     * @param seed seed
     * @return KeyPair
     * @throws NoSuchAlgorithmException          NoSuchAlgorithmException
     * @throws NoSuchProviderException           NoSuchProviderException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     */
    public static KeyPair generateKeyPairWithSpecSeeded(final String algorithm, final String provider, final AlgorithmParameterSpec paramsSpec, final byte[] seed)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {

        final KeyPairGenerator kpg;
        if (provider != null && !"".equals(provider)) {
            kpg = KeyPairGenerator.getInstance(algorithm, provider);
        }
        else {
            kpg = KeyPairGenerator.getInstance(algorithm);
        }

        final SecureRandom random = (seed != null && seed.length > 0) ? new SecureRandom(seed) : new SecureRandom();
        // The size or curve comes from paramsSpec; the seed only affects the random source.
        kpg.initialize(paramsSpec, random);
        return kpg.genKeyPair();
    }

    /**
     * 生成对称密钥。
     *
     * @param algorithm 算法{@linkplain CryptoUtils#ALGORITHM_AES} , {@linkplain CryptoUtils#ALGORITHM_DES},
     *                  {@linkplain CryptoUtils#ALGORITHM_3DES} , {@linkplain CryptoUtils#ALGORITHM_DESEDE} ...
     * @param provider Provider名称, 比如'BC'
     * @param keysize  密钥长度（Bit）
     * @return SecretKey
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static SecretKey generateSecretKey(final String algorithm, final String provider, final int keysize)
            throws NoSuchAlgorithmException, NoSuchProviderException {

        return generateSecretKeySeeded(algorithm, provider, keysize, null);
    }

    /**
     * 生成对称密钥（可以指定种子）。ECC、ECIES 按 EC 处理。
     *
     * @param algorithm 算法
     * @param provider  Provider名称, 比如'BC'
     * @param keysize   密钥长度（Bit）
     * @param seed      seed
     * @return SecretKey
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchProviderException  NoSuchProviderException
     */
    public static SecretKey generateSecretKeySeeded(String algorithm, final String provider, final int keysize, final byte[] seed)
            throws NoSuchAlgorithmException,  NoSuchProviderException {

        // ECC and ECIES are renamed to "EC" before the lookup, so the KeyGenerator is requested
        // under "EC".
        if ("ECC".equalsIgnoreCase(algorithm) ||
            "ECIES".equalsIgnoreCase(algorithm)) {

            algorithm = "EC";

        }

        final SecureRandom generator;
        if (seed != null && seed.length > 0) {
            generator = SecureRandom.getInstance("SHA1PRNG");
            generator.setSeed(seed);
        }
        else {
            generator = new SecureRandom();
        }
        final KeyGenerator kGen;
        // Here the provider is trimmed, so whitespace-only means the default provider.
        if (provider != null && !"".equals(provider.trim())) {
            kGen = KeyGenerator.getInstance(algorithm, provider);
        }
        else {
            kGen = KeyGenerator.getInstance(algorithm);
        }

        // keysize is in bits, e.g. 128 for AES-128. A size the algorithm does not accept throws
        // InvalidParameterException.
        kGen.init(keysize, generator);
        return kGen.generateKey();
    }

    /**
     * 获取非对称算法（目前仅RSA）加解密操作的数据块大小。
     *
     * @param algorithm 算法
     * @param keysize 密钥长度（Bit）
     * @param padding 填充模式，比如 PKCS1Padding
     * @param cryptMode 加密=Cipher.ENCRYPT_MODE, 解密=Cipher.DECRYPT_MODE
     * @return 数据块大小，不能获取则返回0
     */
    public static int computeBlockSize(final String algorithm, final int keysize, final String padding, final int cryptMode) {

        int operateBlockSize = 0;
        // Only RSA gets a size. Any other algorithm, or a key size of 0 or less, returns 0 so the
        // caller falls back.
        if (keysize > 0 && !"ECIES".equalsIgnoreCase(algorithm) && "RSA".equalsIgnoreCase(algorithm)) {

            if (cryptMode == Cipher.ENCRYPT_MODE) {
                // "OAEP" is a case-sensitive substring match, so "OAEPWithSHA-1AndMGF1Padding"
                // counts, and padding must not be null when encrypting. Example: a 2048-bit key
                // gives 256 - 42 = 214 bytes.
                if (padding.indexOf("OAEP") > -1) {
                    operateBlockSize += (keysize / 8 - 42); // OAEP填充占用42字节
                }
                else {
                    if ("NoPadding".equalsIgnoreCase(padding)) {
                        operateBlockSize += (keysize / 8); // 无填充：明文的长度等于密钥的字节长度
                    }
                    else {
                        // Example: a 1024-bit key with PKCS1Padding gives 128 - 11 = 117 bytes per
                        // block.
                        operateBlockSize += (keysize / 8 - 11); // 其他填充占用11字节
                    }
                }
            }
            else if (cryptMode == Cipher.DECRYPT_MODE) {
                operateBlockSize += (keysize / 8); // 密文块长度等于密钥的字节长度
            }
        }

        return operateBlockSize;
    }

    /**
     * 根据transformation和密码供应商获取Java密码工具。
     *
     * @param transformation 算法转换名称
     * @param provider       密码供应商，为空时使用默认
     * @return Cipher
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchPaddingException   NoSuchPaddingException
     */
    public static Cipher getCipherWithProvider(final String transformation, final String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // A null or "" provider uses the default. Whitespace is not trimmed and is passed on as a
        // provider name.
        if (provider == null || "".equals(provider)) {
            return Cipher.getInstance(transformation);
        }
        else {
            return Cipher.getInstance(transformation, provider);
        }
    }

}
