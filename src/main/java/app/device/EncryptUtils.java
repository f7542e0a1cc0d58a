/*
 * Provides AES encryption and decryption of byte arrays, URL-safe Base64 coding, and uppercase hex
 * MD5 and SHA-1 digests through the shared INSTANCE. When no key is given, encrypt and decrypt use
 * getDefaultKey. That method hashes the app's first signing certificate through sha1Hex and md5
 * into a 32-byte key, so such data decrypts only under the same certificate. Cipher failures come
 * back as an empty array. Failures while reading the signature are rethrown unchecked and caught
 * by those same handlers.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import app.jsonlog.Logger;
import app.support.KtApi;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    public static final EncryptUtils INSTANCE;
    public static String TAG = "KTEncode";

    /**
     * 使用AES算法解密byte数组，需要指定密钥。
     * 密钥可以为空，若为空则默认由应用签名生成
     *
     * @param bytes     byte数组
     * @param key       密钥
     *
     * @return 解密过后的byte数组
     */
    public final byte[] decrypt(@NotNull byte[] bytes, @Nullable String key) {
        try {
            byte[] dKey;
            // A caller key is used as its UTF-8 bytes, so the encoding must be 16, 24 or 32 bytes
            // long; otherwise init throws and an empty array is returned.
            if (key != null) {
                dKey = key.getBytes(Charsets.UTF_8);
            } else {
                dKey = getDefaultKey();
            }
            SecretKeySpec sKeySpec = new SecretKeySpec(dKey, "AES");
            // Plain "AES" takes the provider's default mode and padding, so encrypt and decrypt
            // must keep the same transformation for data to round-trip.
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, sKeySpec);
            byte[] result = cipher.doFinal(bytes);
            return result;
        } catch (Exception e) {
            // Any failure, such as a bad key, bad padding or a key lookup error, returns an empty
            // array instead of throwing.
            return new byte[0];
        }
    }

    /**
     * 将byte数组解密并转为String类型
     */
    @NotNull
    public final String decryptToString(@NotNull byte[] bytes) {
        // Mask 2 makes the bridge pass a null key, so the signature-derived key is used; a failed
        // decryption yields an empty string.
        byte[] realString = decryptToString(this, bytes, null, 2);
        Charset charset = Charset.forName("UTF-8");
        return new String(realString, charset);
    }

    /**
     * 将URL安全的Base64字符串解码。
     */
    public final byte[] decodeBase64(@NotNull String code) {
        // URL_SAFE expects '-' and '_' in place of '+' and '/', and NO_WRAP matches encodeBase64's
        // unwrapped output. Malformed input makes Base64.decode throw IllegalArgumentException.
        byte[] decoded = Base64.decode(code, Base64.URL_SAFE | Base64.NO_WRAP);
        return decoded;
    }
    @NotNull
    public final byte[] encrypt(@NotNull byte[] bytes, @Nullable String key) {
        try {
            byte[] eKey;
            if (key != null) {
                eKey = key.getBytes(Charsets.UTF_8);
            } else {
                eKey = getDefaultKey();
            }
            SecretKeySpec eKeySpec = new SecretKeySpec(eKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE; failure gives an empty array, as in decrypt.
            cipher.init(1, eKeySpec);
            byte[] result = cipher.doFinal(bytes);
            return result;
        } catch (Exception e) {
            return new byte[0];
        }
    }
    @NotNull
    public final byte[] encryptString(@NotNull String value) {
        byte[] realString = value.getBytes(Charsets.UTF_8);
        // Uses the default key, so only decrypt with a null key, as decryptToString does, reverses
        // it.
        return encrypt(realString, null);
    }
    @NotNull
    public final String md5(@NotNull String str) {
        byte[] result = str.getBytes(Charsets.UTF_8);
        byte[] md5Array;
        try {
            md5Array = MessageDigest.getInstance("MD5").digest(result);
        } catch (NoSuchAlgorithmException e) {
            Logger.instance.logErrorWithException(TAG, e);
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (byte b : md5Array) {
            // Masking with 0xff stops negative bytes from sign-extending. Single digits are then
            // zero-padded, so 0x0A gives "a" and then "0a".
            String hexString = Integer.toHexString(b & 0xff);
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }

            sb.append(hexString);
        }

        String md5String = sb.toString();
        // The result is 32 uppercase hex characters, or an empty string when MD5 is unavailable.
        return md5String.toUpperCase();
    }

    @NotNull
    public final String encodeBase64(@NotNull byte[] bytes) {
        String encoded = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        return encoded;
    }

    // Derives the default key from the SHA1 and hash code of the app's first signing certificate.
    public final byte[] getDefaultKey() {
        try {
            StringBuilder keyBuilder = new StringBuilder();
            Context context = KtApi.getContext();
            Signature[] signers;
            // API 28 and later read signers through SigningInfo; older releases use the signatures
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                signers = signingInfo.getApkContentsSigners();
            } else {
                signers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }

            String certificateHash;
            if (signers.length != 0) {
                certificateHash = EncryptUtils.INSTANCE.sha1Hex(signers[0].toByteArray());
            } else {
                certificateHash = "";
            }

            keyBuilder = keyBuilder.append(certificateHash);
            // The package info is read a second time so the same first signer's hashCode can be
            // appended in decimal after its SHA-1 hex.
            Context currentContext = KtApi.getContext();
            Signature[] currentSigners;
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = currentContext.getPackageManager().getPackageInfo(currentContext.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                currentSigners = signingInfo.getApkContentsSigners();
            } else {
                currentSigners = currentContext.getPackageManager().getPackageInfo(currentContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }

            int signerHash;
            if (currentSigners.length != 0) {
                signerHash = currentSigners[0].hashCode();
            } else {
                signerHash = 0;
            }

            keyBuilder = keyBuilder.append(signerHash);
            // MD5 of the combined string gives 32 ASCII hex characters, which become a 32-byte AES
            // key.
            String uniqueKey = this.md5(keyBuilder.toString());
            if (KtApi.isDebug()) {
                // Only a fixed message is logged, never the key.
                Logger.instance.logInfo("unique key generated");
            }

            byte[] keyBytes = uniqueKey.getBytes(Charsets.UTF_8);
            return keyBytes;
        } catch (Throwable t) {
            // Checked failures such as a missing package pass through undeclared; encrypt and
            // decrypt catch them and return an empty array.
            throw sneakyThrow(t);
        }
    }
    public final String sha1Hex(byte[] bytes) {
        try {
            MessageDigest sha1Digest = MessageDigest.getInstance("SHA1");
            if (sha1Digest != null) {
                byte[] digest = sha1Digest.digest(bytes);
                StringBuilder result = new StringBuilder();

                for (byte digestByte : digest) {
                    // OR-ing 0x100 forces exactly three hex digits, and substring(1, 3) keeps the
                    // last two. For example, 0x05 becomes 0x105, then "105", then "05".
                    String thisHex = Integer.toHexString(digestByte & 0xff | 0x100);
                    thisHex = thisHex.substring(1, 3);
                    result.append(thisHex);
                }

                String hex = result.toString();
                return hex.toUpperCase();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached when the SHA1 lookup fails; the empty string then feeds into the default key.
        return "";
    }

    // Applies the default key selected by the bits of mask.
    public static byte[] decryptToString(EncryptUtils instance, byte[] bytes, String key, int mask) {
        // Bit 2 discards the given key, so decrypt falls back to the default key.
        if ((mask & 2) != 0) {
            key = null;
        }
        return instance.decrypt(bytes, key);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so checked exceptions escape
        // undeclared. The return type only lets callers write "throw".
        throw (T) thrown;
    }

    static {
        EncryptUtils encryptUtils = new EncryptUtils();
        INSTANCE = encryptUtils;
    }
}
