/*
 * Turns an encoded string into plaintext: ByteUtil decodes the input to bytes, a block cipher in
 * decrypt mode undoes them with a key that DigestChain derives, and the result is read as UTF-8.
 * The cipher algorithm, transformation and provider names are set once in the static initializer
 * and shared by every instance. Any failure on the way gives an empty string instead of an
 * exception.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherDecryptor implements Decryptor {
    /**
     * The algorithm, transformation and provider names are static and set only by the static block
     * below, so every call uses the same cipher setup.
     */
    private static String cipherAlgorithm;
    private static String cipherTransformation;
    private static String cipherProvider;
    
    @Override
    public final String decrypt(final String s) {
        String result = null;
        try {
            result = new String(this.decryptBytes(s), "utf-8");
        }
        catch (Exception e) {
            result = "";
        }
        return result;
    }
    
    private final byte[] decryptBytes(final String s) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] text = this.toBytes(s);
        // A new DigestChain derives the key on every call, and nothing is cached between calls.
        final byte[] chained = new DigestChain().deriveKey();
        final SecretKeySpec key = new SecretKeySpec(chained, CipherDecryptor.cipherAlgorithm);
        final Cipher cipher = Cipher.getInstance(CipherDecryptor.cipherTransformation, CipherDecryptor.cipherProvider);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, key);
        return cipher.doFinal(text);
    }
    
    private final byte[] toBytes(final String s) {
        return ByteUtil.decode(s);
    }
    
    static {
        CipherDecryptor.cipherAlgorithm = new String(ByteUtil.decode("VHdvZmlzaA=="));
        CipherDecryptor.cipherTransformation = new String(ByteUtil.decode("VHdvZmlzaC9FQ0IvUEtDUzdQYWRkaW5n"));
        CipherDecryptor.cipherProvider = new String(ByteUtil.decode("QkM="));
    }
}
