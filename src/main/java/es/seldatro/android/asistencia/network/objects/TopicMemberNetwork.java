/*
 * Describes a topic entry with its id, name, info, type and one MemberNetwork. These are mapped to
 * the same JSON keys for Jackson and Gson, and unknown keys are ignored. Id, name and info have no
 * setters, so they are set only through the constructors or by deserialization, while type and
 * member can be changed later.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicMemberNetwork implements Serializable {
    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String idTopic;

    @JsonProperty("name")
    @SerializedName("name")
    private String nombre;

    @JsonProperty("info")
    @SerializedName("info")
    private String info;

    @JsonProperty("type")
    @SerializedName("type")
    private String tipo;

    @JsonProperty("member")
    @SerializedName("member")
    private MemberNetwork member;

    /**
     * Leaves every field null. Jackson uses this constructor before filling the fields from JSON.
     */
    public TopicMemberNetwork() {
    }

    public TopicMemberNetwork(String idTopic, String nombre, String info, String tipo, MemberNetwork member) {
        this.idTopic = idTopic;
        this.nombre = nombre;
        this.info = info;
        this.tipo = tipo;
        this.member = member;
    }

    public TopicMemberNetwork(TopicMemberNetwork other) {
        this.idTopic = other.idTopic;
        this.nombre = other.nombre;
        this.info = other.info;
        this.tipo = other.tipo;
        // member is assigned, not copied. The copy and the source share one MemberNetwork, so a
        // change made through one is seen through the other.
        this.member = other.member;
    }

    public String getIdTopic() {
        return idTopic;
    }

    public String getNombre() {
        return nombre;
    }

    public String getInfo() {
        return info;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public MemberNetwork getMember() {
        return member;
    }

    public void setMember(MemberNetwork member) {
        this.member = member;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TopicMemberNetwork that = (TopicMemberNetwork) obj;
        // getIdTopic() simply returns idTopic, so the ids are compared exactly like the other
        // fields.
        return Objects.equals(getIdTopic(), that.idTopic) &&
            Objects.equals(nombre, that.nombre) &&
            Objects.equals(info, that.info) &&
            Objects.equals(tipo, that.tipo) &&
            Objects.equals(member, that.member);
    }

    @Override
    public int hashCode() {
        return Objects.hash(idTopic, nombre, info, tipo, member);
    }
}
