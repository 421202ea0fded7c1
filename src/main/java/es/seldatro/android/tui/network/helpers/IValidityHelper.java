package es.seldatro.android.tui.network.helpers;

import es.seldatro.android.tui.network.objects.Validity;

/**
 * Guarda y lee la validez de las tarjetas que el servidor fijó en la última renovación.
 */
public interface IValidityHelper {

    /**
     * @return la validez guardada; nunca null (sin validez guardada, una que no está en vigor)
     */
    Validity readValidity();

    void writeValidity(Validity validity);
}
