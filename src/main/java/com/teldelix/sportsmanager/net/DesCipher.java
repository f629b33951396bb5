/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using a static IV and key
 * shared by both directions. Ciphertext leaves as Base64 text from Base64Codec and is decoded the
 * same way before decryption. String-to-byte conversion uses the platform default charset on both
 * sides.
 */
package com.teldelix.sportsmanager.net;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 算法实现了加解密方
 *
 */
public class DesCipher
{
	/**
	 * DES 的 IV 与密钥
	 */
	private static byte[] IV = "12345678".getBytes();
	private static byte[] KEY = "CHANGEME".getBytes();

	public static String encrypt(String source) throws Exception
	{

		IvParameterSpec iv = new IvParameterSpec(IV);

		SecretKeySpec skeySpec = new SecretKeySpec(KEY, "DES");

		// A new Cipher is created on every call, so calls share no cipher state.
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

		byte[] encrypted = cipher.doFinal(source.getBytes());
		return Base64Codec.encode(encrypted);
	}

	public static String decrypt(String text) throws Exception
	{
		byte[] encrypted = Base64Codec.decode(text);

		IvParameterSpec iv = new IvParameterSpec(IV);
		SecretKeySpec skeySpec = new SecretKeySpec(KEY, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

		// doFinal throws if the padding does not check out, for example with corrupt input or a
		// different key.
		byte[] original = cipher.doFinal(encrypted);
		return new String(original);
	}
}
