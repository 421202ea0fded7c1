package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonProperty;

import es.seldatro.android.tui.network.objects.Device;
import es.seldatro.android.tui.network.objects.Validity;

/**
 * Petición de renovación de las tarjetas: el dispositivo y la validez que tiene guardada.
 */
public class RenewalRequest {

    @JsonProperty("device")
    private final Device device;

    @JsonProperty("validity")
    private final Validity validity;

    public RenewalRequest(Device device, Validity validity) {
        this.device = device;
        this.validity = validity;
    }
}
