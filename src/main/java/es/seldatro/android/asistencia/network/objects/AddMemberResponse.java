package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Respuesta al alta del usuario: su papel en el servicio ("ORGANISER" para un organizador).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddMemberResponse implements Serializable {

    @JsonProperty("role")
    @SerializedName("role")
    private String role;

    @JsonProperty("member")
    @SerializedName("member")
    private MemberNetwork member;

    public String getRole() {
        return role;
    }

    public MemberNetwork getMember() {
        return member;
    }
}
