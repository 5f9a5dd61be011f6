package com.nordelio.games.common.store.io;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts saved lines with AES-128 (CBC, PKCS5 padding) to a Base64 string and back.
 */
public class OriginalDataProcess
{
	/**
	 * Both directions must use this transformation, key and IV, or decryption fails.
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	/** Fixed 16-byte key; changing it makes existing saved data unreadable. */
	private static final byte[] KEY = "nG7#eC!k2Qw9zL4p".getBytes(StandardCharsets.US_ASCII);
	/** Fixed 16-byte initialisation vector. */
	private static final byte[] IV = "x3Vb8@Rt5Ym1Hs6D".getBytes(StandardCharsets.US_ASCII);

	private static Cipher getCipher(int pMode) throws Exception
	{
		// A new Cipher is made for every call, so calls share no cipher state.
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(pMode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}

	/**
	 * Joins the lines with "\n", encrypts them and returns the result as Base64 (NO_WRAP).
	 */
	public static String Strings2AES128(String[] pData) throws Exception
	{
		// Lines are joined with "\n", so a line that contains "\n" comes back as two lines.
		byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(String.join("\n", pData).getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/**
	 * Decodes and decrypts a string made by Strings2AES128 and splits it back into lines.
	 */
	public static String[] AES1282Strings(String pData) throws Exception
	{
		// Input that is not Base64 or was not made with this key and IV throws.
		byte[] decrypted = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(pData, Base64.NO_WRAP));
		// Limit -1 keeps trailing empty strings, so {"a", ""} goes to "a\n" and comes back as
		// {"a", ""}.
		return new String(decrypted, StandardCharsets.UTF_8).split("\n", -1);
	}
}
