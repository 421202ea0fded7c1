/*
 * Persists the card validity as a JSON string under one TuiSettings key and turns it back into a
 * Validity, with a new Jackson ObjectMapper for each read or write. Instances come only from the
 * Builder, which must be given a TuiSettings before either method is called, since both use it
 * directly. A failed write is logged and leaves whatever was stored before in place.
 */
package es.seldatro.android.tui.network.helpers;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.preferences.TuiSettings;

/**
 * Guarda la validez como JSON en un parámetro de TuiSettings.
 */
public final class ValidityHelper implements IValidityHelper {

    private static final String TAG = "ValidityHelper";

    static final String VALIDITY = "tui_validity";

    private TuiSettings settings;

    private ValidityHelper() {
    }

    /**
     * A stored value that cannot be read counts as no validity at all.
     */
    @Override
    public Validity readValidity() {
        String json = settings.readSettingByName(VALIDITY, null);
        if (json != null) {
            try {
                return new ObjectMapper().readValue(json, Validity.class);
            } catch (JsonProcessingException e) {
                Log.e(TAG, "No se ha podido leer la validez de las tarjetas", e);
            }
        }
        // Reached for a missing key or unparsable JSON; the empty Validity has both ends null, so
        // its inRange() is false.
        return new Validity();
    }

    @Override
    public void writeValidity(Validity validity) {
        try {
            settings.writeSettingByName(VALIDITY, new ObjectMapper().writeValueAsString(validity));
        } catch (JsonProcessingException e) {
            Log.e(TAG, "No se ha podido guardar la validez de las tarjetas", e);
        }
    }

    /**
     * Patrón Builder para la clase ValidityHelper.
     */
    public static class Builder {

        private TuiSettings settings;

        public Builder settings(TuiSettings settings) {
            this.settings = settings;
            return this;
        }

        public IValidityHelper build() {
            ValidityHelper validityHelper = new ValidityHelper();
            // Each build() makes a new helper that uses the builder's current settings.
            validityHelper.settings = settings;
            return validityHelper;
        }
    }
}
