/*
 * Creates an EC P-256 signing key pair in Android Keystore the first time it is asked for, and
 * returns the public half as base64 text. Later calls reuse the stored entry under the same alias,
 * so every caller gets the same public key.
 */
package com.quanera.andclaw.blindpilot.transport

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.ECGenParameterSpec

/**
 * Proof-of-possession key pair, generated inside Android Keystore on first use.
 *
 * Returns the public key as a base64 X.509 SubjectPublicKeyInfo string.
 */
object DeviceKey {
    private const val ALIAS = "freus_device_ec"

    fun publicSpkiBase64(): String {
        // The Android Keystore provider has to be loaded with a null parameter before any alias
        // can be queried.
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // A key is generated only when the alias is missing, so repeated calls never replace an
        // existing key.
        if (!ks.containsAlias(ALIAS)) {
            val spec = KeyGenParameterSpec.Builder(
                ALIAS,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY,
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build()
            KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore"
            ).apply { initialize(spec) }.generateKeyPair()
        }
        // Keystore attaches a self-signed certificate to the generated entry, and this line reads
        // the public key from it; its encoded form is DER SubjectPublicKeyInfo, and NO_WRAP keeps
        // the base64 on a single line.
        val pub = ks.getCertificate(ALIAS).publicKey
        return Base64.encodeToString(pub.encoded, Base64.NO_WRAP)
    }
}
