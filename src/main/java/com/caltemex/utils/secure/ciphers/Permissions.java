package com.caltemex.utils.secure.ciphers;

/**
 * Runtime permissions whose explanation dialog the app remembers as shown
 * ({@link AppCrueCryptedPrefs#savePermissionDialogShown(Permissions)}). The names are persisted
 * as the keys of the stored JSON map, so renaming a constant forgets its flag.
 */
public enum Permissions {
    READ_EXTERNAL_STORAGE_KEY,
    WRITE_EXTERNAL_STORAGE_KEY,
    CAMERA_KEY
}
