/*
 * Keeps one process-wide AES key, read from the SDK preferences or created there on first use, and
 * seals data with AES-GCM. initialize must run before encrypt, which otherwise throws
 * IllegalStateException. init is only another name for initialize.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's device key: an AES key kept in the SDK's preferences ("publickey" is its public id, sent as
 * ss_id). encrypt seals data with it (AES/GCM, the IV in front, Base64).
 */
object CryptoUtil {
    /**
     * Null until initialize has run; it is then kept for the life of the process.
     */
    private var key: SecretKeySpec? = null

    @JvmStatic
    fun initialize(context: Context) {
        // Once the key is cached, later calls return without reading preferences.
        if (key != null) return
        val prefs = PreferenceHelper.getPreferences(context)
        var stored = prefs.getString("device_key", null)
        // First run: a new 256-bit key is stored as Base64, with a random 16-byte publickey id, in
        // one edit.
        if (stored == null) {
            val generator = KeyGenerator.getInstance("AES")
            generator.init(256)
            stored = Base64.encodeToString(generator.generateKey().encoded, Base64.NO_WRAP)
            prefs.edit().putString("device_key", stored)
                .putString("publickey", Base64.encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP))
                .apply()
        }
        // The stored Base64 text is turned back into the raw key bytes that AES uses.
        key = SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
    }

    @JvmStatic
    fun init(context: Context) = initialize(context)

    @JvmStatic
    fun encrypt(data: ByteArray): String {
        // Each call uses a fresh random 12-byte IV, so sealing the same data twice gives different
        // text.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key ?: throw IllegalStateException("CryptoUtil not initialized"), GCMParameterSpec(128, iv))
        // The result is the IV, then the ciphertext with its 16-byte (128-bit) tag. So 10 input
        // bytes give 12+10+16=38 bytes, which become 52 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(data), Base64.NO_WRAP)
    }
}
