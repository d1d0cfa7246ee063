/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of
 * the caller's key and an IV of zero bytes. Ciphertext is carried as text through ZacJukeBase64's
 * encode and decode.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ZacAESUtil {

    /**
     * 加密
     * @param plainText 待加密的明文
     * @return Base64编码的加密结果
     */
    public static String zacEncrypt(String plainText, String KEY) {
        // The key string must encode to 16, 24 or 32 UTF-8 bytes, for example 16 ASCII characters
        // for AES-128; other lengths fail in init.
        try {
            // 生成密钥
            SecretKeySpec secretKey = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
            // 创建Cipher实例
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // 加密模式、填充方式
            // 初始化Cipher为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // 加密并返回结果
            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
            return ZacJukeBase64.zacEncode(encryptedBytes);
        } catch (Exception e) {
            // Checked failures, such as a bad key length, are rethrown unchecked with the cause
            // kept.
            throw new RuntimeException("AES加密异常", e);
        }
    }

    /**
     * 解密
     * @param cipherText Base64编码的加密数据
     * @return 解密后的明文
     */
    public static String zacDecrypt(String cipherText, String KEY) {
        try {
            // 生成密钥
            SecretKeySpec secretKey = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
            // 创建Cipher实例
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 初始化Cipher为解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // 解密并返回明文
            byte[] decryptedBytes = cipher.doFinal(ZacJukeBase64.zacDecode(cipherText));
            // With a key different from the encrypting side, doFinal usually fails the padding
            // check and ends in the catch below.
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("AES解密异常", e);
        }
    }
}
