package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Validez de las tarjetas almacenadas, tal como la fija el servidor en cada renovación: el periodo
 * en el que pueden mostrarse y emularse, y la acción que el dispositivo debe aplicarles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Validity {

    public enum Action {
        NONE,
        DELETE
    }

    @JsonProperty("validFrom")
    private Date validFrom;

    @JsonProperty("validTo")
    private Date validTo;

    @JsonProperty("action")
    private Action action;

    public Validity() {
    }

    public Validity(Date validFrom, Date validTo, Action action) {
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.action = action;
    }

    public boolean isAction(Action action) {
        return this.action == action;
    }

    /**
     * Una validez sin alguno de sus extremos (por ejemplo, la que se lee cuando no hay ninguna
     * guardada) no está en vigor. Ambos extremos cuentan como dentro del periodo.
     */
    @JsonIgnore
    public boolean inRange() {
        if (validFrom == null || validTo == null) {
            return false;
        }
        Date now = new Date();
        return !now.before(validFrom) && !now.after(validTo);
    }
}
