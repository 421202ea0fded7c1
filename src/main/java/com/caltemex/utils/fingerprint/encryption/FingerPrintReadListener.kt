/*
 * Receives fingerprint authentication callbacks from the platform FingerprintManager, forwards
 * each outcome to a registered AuthenticationResultListener and logs it. A caller sets the
 * listener, then calls startAuth with a CryptoObject, and the platform later calls back into this
 * object. stopAuth cancels the shared CancellationSignal, while cancelOperationAuth only detaches
 * the listener.
 */
package com.caltemex.utils.fingerprint.encryption

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import com.caltemex.utils.fingerprint.encryption.FingerPrintEncryptionManager.AuthenticationResultListener
import com.caltemex.utils.logs.AppLog

class FingerPrintReadListener (private val context: Context) :
    FingerprintManager.AuthenticationCallback() {
    var TAG: String = "FingerPrintReadListener"
    var notifier: AuthenticationResultListener? = null
    /**
     * A CancellationSignal cannot be reused once cancelled, so startAuth replaces a cancelled
     * signal with a fresh one.
     */
    var cancellationSignal: CancellationSignal = CancellationSignal()

    @RequiresApi(Build.VERSION_CODES.M)
    fun startAuth(
        fingerprintManager: FingerprintManager,
        cryptoObject: FingerprintManager.CryptoObject
    ) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.USE_FINGERPRINT
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Returns silently without USE_FINGERPRINT permission, so no callback ever reaches the
            // notifier.
            return
        }
        if (cancellationSignal.isCanceled) {
            cancellationSignal = CancellationSignal()
        }
        // A null handler makes the platform deliver callbacks on the main looper.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null)
    }

    /**
     * Detaches the listener without cancelling the sensor, so later callbacks are only logged
     * until stopAuth is called.
     */
    fun cancelOperationAuth() {
        notifier = null
    }

    fun stopAuth() {
        cancellationSignal.cancel()
    }

    fun setAuthenticationCallback(pCallback: AuthenticationResultListener) {
        notifier = pCallback
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
        // A null errString arrives as the text "null", because toString on a nullable value yields
        // that string.
        notifier?.onError(errMsgId, errString.toString())
        informationMessage("Error $errString")
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        notifier?.onSucceded(result)
        informationMessage("¡Autorizado!")
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
        // Help hints go through onFailed with their platform id, not through a separate listener
        // method.
        notifier?.onFailed(helpMsgId, helpString.toString())
        informationMessage("Help $helpString")
    }

    override fun onAuthenticationFailed() {
        // An unrecognised finger is reported with id -1 and an empty message.
        notifier?.onFailed(-1, "")
        informationMessage("Failed auth")
    }

    private fun informationMessage(message: String) {
        AppLog.i(TAG, message)
    }
}
