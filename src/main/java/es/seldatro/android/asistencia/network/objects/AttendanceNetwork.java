/*
 * One attendance record as exchanged with the backend. It holds the member who attended, the role,
 * type, mode and origin, an optional note, the client IP, a location, the server time and an
 * on-time flag. It is a plain bean with no logic: Jackson and Gson map each field under the same
 * JSON name, and Jackson skips unknown properties.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendanceNetwork implements Serializable {

    /**
     * This is a nested member object. It stays null when the JSON omits it.
     */
    @JsonProperty("member")
    @SerializedName("member")
    private  MemberNetwork member;

    @JsonProperty("attendanceRole")
    @SerializedName("attendanceRole")
    private  String attendanceRole;

    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    private  String attendanceType;

    @JsonProperty("attendanceNote")
    @SerializedName("attendanceNote")
    private  String attendanceNote;

    @JsonProperty("origin")
    @SerializedName("origin")
    private  String origin;

    @JsonProperty("ip")
    @SerializedName("ip")
    private  String ip;

    @JsonProperty("mode")
    @SerializedName("mode")
    private  String mode;

    /**
     * Uses the same UbicacionNetwork type that MarcajeNetwork sends as its location.
     */
    @JsonProperty("location")
    @SerializedName("location")
    private  UbicacionNetwork location;

    @JsonProperty("serverTime")
    @SerializedName("serverTime")
    private  Date serverTime;

    /**
     * This is a primitive boolean, so a response without inTime leaves it false instead of null.
     */
    @JsonProperty("inTime")
    @SerializedName("inTime")
    private  boolean inTime;

    public MemberNetwork getMember() {
        return member;
    }

    public void setMember(MemberNetwork member) {
        this.member = member;
    }

    public String getAttendanceRole() {
        return attendanceRole;
    }

    public void setAttendanceRole(String attendanceRole) {
        this.attendanceRole = attendanceRole;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getAttendanceNote() {
        return attendanceNote;
    }

    public void setAttendanceNote(String attendanceNote) {
        this.attendanceNote = attendanceNote;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public UbicacionNetwork getLocation() {
        return location;
    }

    public void setLocation(UbicacionNetwork location) {
        this.location = location;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isInTime() {
        return inTime;
    }

    public void setInTime(boolean inTime) {
        this.inTime = inTime;
    }
}
