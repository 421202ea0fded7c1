/*
 * Coordinates fingerprint-gated encryption and decryption of a stored password. A caller first
 * checks device support with checkFingerPrintAvailable, then prepares an encryption cipher with
 * checkAuthenticationPossible before startAuthenticationForEncoding, and calls encryptMessage
 * after a successful read. For the reverse path, startAuthenticationForDecoding builds its own
 * decryption cipher from the stored value, and decryptMessage is called afterwards. The encryption
 * object is shared by both paths and is created lazily on first use.
 */
package com.caltemex.utils.fingerprint.encryption;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import androidx.core.app.ActivityCompat;

import com.google.common.base.Charsets;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

public class FingerPrintEncryptionManager {

    /**
     * Callbacks for one authentication attempt; this class itself only ever calls onError, always
     * with code -1.
     */
    public interface AuthenticationResultListener {
        void onError(int errCode, String... errMsg);

        void onSucceded(FingerprintManager.AuthenticationResult result);

        void onFailed(int failCode, String failMessage);
    }

    /**
     * Joins the parts of the stored encrypted value; the text before it is the ciphertext and the
     * text after it feeds the decryption cipher.
     */
    private static final String SEPARATOR = "-";

    public static final String TAG = "FingerPrintManager";

    private final KeyguardManager mKeyguardManager;
    private final FingerprintManager mFingerprintManager;

    /**
     * Result listeners for the encoding and decoding flows; when set, each is passed to its read
     * listener before a read starts.
     */
    private AuthenticationResultListener mAuthenticationForEncResultListener;
    private AuthenticationResultListener mAuthenticationForDescResultListener;

    private FingerPrintReadListener mFingerprintListenerForEncoding;
    private FingerPrintReadListener mFingerprintListenerForDecoding;

    /**
     * Built by checkAuthenticationPossible and consumed by startAuthenticationForEncoding, so
     * those two must run in that order.
     */
    private FingerprintManager.CryptoObject mCryptoObjectEncrypt;
    private FingerPrintEncryptionObject mEncryptionObject;

    public FingerPrintEncryptionManager(Context context) {
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // The fingerprint service can come back null; checkFingerPrintAvailable tests for that
        // before the manager is used.
        mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public FingerPrintEncryptionManager(Context context,
                                        FingerPrintReadListener encodeListener,
                                        FingerPrintReadListener decodeListener) {

        this(context);
        mFingerprintListenerForEncoding = encodeListener;
        mFingerprintListenerForDecoding = decodeListener;
    }

    public FingerPrintEncryptionManager(Context context,
                                        AuthenticationResultListener encResultListener,
                                        AuthenticationResultListener descResultListener) {
        this(context);
        mAuthenticationForEncResultListener = encResultListener;
        mAuthenticationForDescResultListener = descResultListener;
    }

    /**
     * Needs both the read listener and the crypto object from checkAuthenticationPossible; if
     * either step fails, the exception is caught and reported as onError(-1, message).
     */
    public void startAuthenticationForEncoding() {
        AppLog.d(TAG, "startAuthenticationForEncoding: INICIANDO AUTENTICACIÓN....");

        try {
            mFingerprintListenerForEncoding.startAuth(mFingerprintManager, mCryptoObjectEncrypt);
        }catch (Exception e) {
            if (mAuthenticationForEncResultListener != null) {
                mAuthenticationForEncResultListener.onError(-1, e.getMessage());
            }

            AppLog.e(TAG, "startAuthenticationForEncoding: " + e.getMessage());
        }
    }

    /**
     * Returns false instead of throwing if creating the cipher fails, so a true result means
     * startAuthenticationForEncoding has what it needs.
     */
    public boolean checkAuthenticationPossible(Context context) {

        try {
            if (mEncryptionObject == null) { mEncryptionObject = FingerPrintEncryptionObject.Companion.newInstance(); }

            // A fresh encryption cipher is wrapped on every call, so repeated checks never reuse a
            // cipher from an earlier attempt.
            mCryptoObjectEncrypt = new FingerprintManager.CryptoObject(mEncryptionObject.cipherForEncryption());

            if (mFingerprintListenerForEncoding == null) {
                mFingerprintListenerForEncoding = new FingerPrintReadListener(context);
            }

            // The listener is attached only when present, so a read listener passed through the
            // constructor keeps any callback it already had.
            if (mAuthenticationForEncResultListener != null) {
                mFingerprintListenerForEncoding.setAuthenticationCallback(mAuthenticationForEncResultListener);
            }
            return true;

        } catch (Exception e) {

            AppLog.e(TAG, "checkAuthenticationPossible: " + e.getMessage());
            return false;
        }
    }

    /**
     * Rebuilds the decryption cipher from the last stored value each time. Any failure is sent to
     * onError(-1) with no message, including no stored value or a value with no separator.
     */
    public void startAuthenticationForDecoding(Context context) {
        try {

            if ( mEncryptionObject == null) {
                mEncryptionObject = FingerPrintEncryptionObject.Companion.newInstance();
            }
            String pass = AppCrueCryptedPrefs.getInstance().getLastStoredPassword();
            // Takes the segment after the separator and strips line breaks; for example
            // "abc-def\n" splits into "abc" and "def\n", and "def" goes to cipherForDecryption.
            FingerprintManager.CryptoObject cryptoObjectDecrypt = new FingerprintManager.CryptoObject(mEncryptionObject.cipherForDecryption(pass.split(SEPARATOR)[1].replace("\n", "")));

            if (mFingerprintListenerForDecoding == null) {
                mFingerprintListenerForDecoding = new FingerPrintReadListener(context);
            }

            if (mAuthenticationForDescResultListener != null) {
                mFingerprintListenerForDecoding.setAuthenticationCallback(mAuthenticationForDescResultListener);
            }
            mFingerprintListenerForDecoding.startAuth(mFingerprintManager, cryptoObjectDecrypt);

        }catch (Exception e) {
            if (mAuthenticationForDescResultListener != null) {
                mAuthenticationForDescResultListener.onError(-1);
            }

            AppLog.e(TAG, "startAuthenticationForDecoding: " + e.getMessage());
        }
    }


    /**
     * Checks run from cheapest to most device-specific; the remote flag comes first, so the result
     * is false when it is off, whatever the hardware.
     */
    public boolean checkFingerPrintAvailable(Context context, AppInfoResponse appInfoResponse) {

        if (appInfoResponse == null || !appInfoResponse.getRemoteConfig().hasLocalAuthentication) {
            return false;
        }

        // A secure lock screen is required before any fingerprint setup counts.
        if (!mKeyguardManager.isKeyguardSecure()) {
            AppLog.w(TAG, "checkFingerPrintAvailable: Fingerprint is not enabled");
            return false;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            AppLog.w(TAG, "checkFingerPrintAvailable: Not permission enabled");
            return false;
        }


        // Rejects when the manager is null, hardware is missing, or nothing is enrolled.
        if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected() || !mFingerprintManager.hasEnrolledFingerprints()) {
            AppLog.w(TAG, "hasEnrolledFingerprints: Not enrolled fingerprints");
            return false;
        }

        return true;
    }

    /**
     * Decrypts segment 0 of the stored value using the cipher held by the encryption object.
     * Returns an empty string when nothing is stored or no encryption object exists yet.
     */
    public String decryptMessage() {

        String pass = AppCrueCryptedPrefs.getInstance().getLastStoredPassword();
        if (pass != null) {
            String cipheredText = pass.split(SEPARATOR)[0];
            if (cipheredText != null && mEncryptionObject != null) {
                return mEncryptionObject.decrypt(mEncryptionObject.getCipherDec(), cipheredText);
            }
        }
        return "";
    }

    /**
     * Encrypts the UTF-8 bytes of the password and saves the resulting string, which the
     * decryption methods later split on SEPARATOR. Returns "" on failure, in which case nothing is
     * saved.
     */
    public String encryptMessage(String password) {
        try {
            String pass = mEncryptionObject.encrypt(mEncryptionObject.getCipherEnc(), password.getBytes(Charsets.UTF_8), SEPARATOR);
            AppCrueCryptedPrefs.getInstance().savePassword(pass);
            return pass;
        }catch (Exception e) {

            AppLog.e(TAG, "encryptMessage: " + e.getMessage());
            return "";
        }
    }

    public FingerPrintReadListener getFingerprintListenerForEncoding() {
        return mFingerprintListenerForEncoding;
    }

    public FingerPrintReadListener getFingerprintListenerForDecoding() {
        return mFingerprintListenerForDecoding;
    }

    public void setFingerprintListenerForEncoding(FingerPrintReadListener fingerprintListenerForEncoding) {
        mFingerprintListenerForEncoding = fingerprintListenerForEncoding;
    }

    public void setFingerprintListenerForDecoding(FingerPrintReadListener fingerprintListenerForDecoding) {
        mFingerprintListenerForDecoding = fingerprintListenerForDecoding;
    }

    public void setAuthenticationForEncResultListener(AuthenticationResultListener authenticationForEncResultListener) {
        mAuthenticationForEncResultListener = authenticationForEncResultListener;
    }

    public void setAuthenticationForDescResultListener(AuthenticationResultListener authenticationForDescResultListener) {
        mAuthenticationForDescResultListener = authenticationForDescResultListener;
    }

    /**
     * Clears all four listeners. Authentication must be started again through
     * checkAuthenticationPossible or the decoding method, which create new read listeners when
     * none are set.
     */
    public void removeListeners() {
        mAuthenticationForDescResultListener = null;
        mAuthenticationForEncResultListener = null;
        mFingerprintListenerForEncoding = null;
        mFingerprintListenerForDecoding = null;
    }

    /**
     * Stops both read listeners when present, so it is safe to call whichever flow is running.
     */
    public void stopAuthentication() {
        AppLog.d(TAG, "stopAuthentication: PARANDO AUTHENTICACIÓN....!");

        if (mFingerprintListenerForEncoding != null) {
            mFingerprintListenerForEncoding.stopAuth();
        }

        if (mFingerprintListenerForDecoding != null) {
            mFingerprintListenerForDecoding.stopAuth();
        }
    }

    /**
     * Like stopAuthentication, but calls the cancel operation on each read listener that is set.
     */
    public void cancelOperation() {
        if (mFingerprintListenerForEncoding != null) {
            mFingerprintListenerForEncoding.cancelOperationAuth();
        }

        if (mFingerprintListenerForDecoding != null) {
            mFingerprintListenerForDecoding.cancelOperationAuth();
        }
    }
}
