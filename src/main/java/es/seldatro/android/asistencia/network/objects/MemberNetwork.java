/*
 * The wire form of a person in the attendance API, read and written by both Jackson and Gson
 * through the paired annotations on each field, with unknown JSON properties ignored. Value
 * equality over name, surname and email lets copies from separate responses compare equal.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Persona dada de alta en el servicio (organizador de una actividad o asistente a un evento).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberNetwork implements Serializable {

    @JsonProperty("name")
    @SerializedName("name")
    private String name;

    @JsonProperty("surname")
    @SerializedName("surname")
    private String surname;

    @JsonProperty("email")
    @SerializedName("email")
    private String email;

    /**
     * A no-argument constructor that the JSON libraries use before filling the fields.
     */
    public MemberNetwork() {
    }

    public MemberNetwork(String name, String surname, String email) {
        this.name = name;
        this.surname = surname;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MemberNetwork, even with the same three values.
        if (obj == null || getClass() != obj.getClass()) return false;
        MemberNetwork that = (MemberNetwork) obj;
        return Objects.equals(name, that.name) && Objects.equals(surname, that.surname)
                && Objects.equals(email, that.email);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, any of which may be null.
        return Objects.hash(name, surname, email);
    }
}
