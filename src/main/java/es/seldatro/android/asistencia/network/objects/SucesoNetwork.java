/*
 * Schedule entry with start and end times as "HH:mm" strings, a weekday string and info text. It
 * is exchanged through Jackson or Gson under the same keys, and unknown keys are ignored. The
 * no-argument constructor fills a one-hour slot starting at the current local hour and minute. The
 * other constructors take or copy the values as given. equals and hashCode cover all four fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SucesoNetwork implements Serializable
{
    @JsonProperty("startTime")
    @SerializedName("startTime")
    private String mHoraInicio;

    @JsonProperty("endTime")
    @SerializedName("endTime")
    private String mHoraFinal;

    @JsonProperty("weekdays")
    @SerializedName("weekdays")
    private String mDiasSemana;

    @JsonProperty("info")
    @SerializedName("info")
    private String mInfo;

    public SucesoNetwork()
    {
        //La hora actual como inicio de ciclo
        Calendar reloj = Calendar.getInstance();
        int hour = reloj.get(Calendar.HOUR_OF_DAY);
        int minute = reloj.get(Calendar.MINUTE);

        // Fecha base
        reloj.clear();

        // After clear(), the calendar stands at midnight of its base date. Adding the saved hour
        // and minute therefore sets only the time of day, with seconds and milliseconds at zero.
        reloj.add(Calendar.HOUR_OF_DAY, hour);
        reloj.add(Calendar.MINUTE, minute);

        // For example, at 9:05 this produces "09:05", since both parts are zero-padded to two
        // digits.
        mHoraInicio = String.format(Locale.getDefault(), "%02d:%02d", reloj.get(Calendar.HOUR_OF_DAY), reloj.get(Calendar.MINUTE));

        // The add rolls past midnight. A start of 23:30 gives an end of "00:30" on the next day,
        // which the "HH:mm" string no longer shows.
        reloj.add(Calendar.HOUR_OF_DAY, 1);
        mHoraFinal = String.format(Locale.getDefault(), "%02d:%02d", reloj.get(Calendar.HOUR_OF_DAY), reloj.get(Calendar.MINUTE));

        mDiasSemana = "L";
        mInfo = "";
    }

    public SucesoNetwork(String horaInicio, String horaFin, String dias, String info)
    {
        mHoraInicio = horaInicio;
        mHoraFinal = horaFin;
        mDiasSemana = dias;
        mInfo = info;
    }

    /**
     * Copies field by field. All four fields are immutable Strings, so sharing them between the
     * two instances cannot let one change the other.
     */
    public SucesoNetwork(SucesoNetwork other)
    {
        this.mHoraInicio = other.mHoraInicio;
        this.mHoraFinal = other.mHoraFinal;
        this.mDiasSemana = other.mDiasSemana;
        this.mInfo = other.mInfo;
    }

    @JsonIgnore
    public String getHoraInicio()
    {
        return mHoraInicio;
    }

    @JsonIgnore
    public void setHoraInicio(String horaInicio)
    {
        this.mHoraInicio = horaInicio;
    }

    @JsonIgnore
    public String getHoraFin()
    {
        return mHoraFinal;
    }

    @JsonIgnore
    public void setHoraFin(String horaFin)
    {
        this.mHoraFinal = horaFin;
    }

    @JsonIgnore
    public String getDiasSemana()
    {
        return mDiasSemana;
    }

    @JsonIgnore
    public void setDiasSemana(String diasSemana)
    {
        this.mDiasSemana = diasSemana;
    }

    @JsonIgnore
    public String getInfo()
    {
        return mInfo;
    }

    @JsonIgnore
    public void setInfo(String info)
    {
        this.mInfo = info;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SucesoNetwork that = (SucesoNetwork) obj;
        return Objects.equals(mHoraInicio, that.mHoraInicio)
            && Objects.equals(mHoraFinal, that.mHoraFinal)
            && Objects.equals(mDiasSemana, that.mDiasSemana)
            && Objects.equals(mInfo, that.mInfo);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mHoraInicio, mHoraFinal, mDiasSemana, mInfo);
    }
}
