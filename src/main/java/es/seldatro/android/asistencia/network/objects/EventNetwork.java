/*
 * Event as returned by the backend: its id, the topic it belongs to, start and end times,
 * descriptive text, type and note, the opening, reopening and closing instants, a code and the
 * number of attendances recorded. It is a plain bean with no logic, mapped under matching JSON
 * names by Jackson and Gson, and Jackson ignores unknown properties.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventNetwork implements Serializable {


    @JsonProperty("eventId")
    @SerializedName("eventId")
    private String eventId;

    /**
     * The topic is nested as a TopicMemberNetwork object. It is null when the JSON has no topic.
     */
    @JsonProperty("topic")
    @SerializedName("topic")
    private TopicMemberNetwork topic;

    /**
     * startTime and endTime stay as unparsed strings, while the three instants below are Dates.
     * Anyone comparing these two with those Dates has to parse them first.
     */
    @JsonProperty("startTime")
    @SerializedName("startTime")
    private String horaInicio;

    @JsonProperty("endTime")
    @SerializedName("endTime")
    private String horaFinal;

    @JsonProperty("info")
    @SerializedName("info")
    private String info;

    @JsonProperty("eventType")
    @SerializedName("eventType")
    private String eventType;

    @JsonProperty("eventNote")
    @SerializedName("eventNote")
    private String eventNote;

    @JsonProperty("openingTime")
    @SerializedName("openingTime")
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ssZ")
    private Date openingTime;

    /**
     * Uses the same Jackson pattern as openingTime, so all three instants share one text format.
     */
    @JsonProperty("reopeningTime")
    @SerializedName("reopeningTime")
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ssZ")
    private Date reopeningTime;

    /**
     * Uses the same pattern again. Keep it in line with the other two Dates if the format changes.
     */
    @JsonProperty("closingTime")
    @SerializedName("closingTime")
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ssZ")
    private Date closingTime;

    @JsonProperty("code")
    @SerializedName("code")
    private String code;


    /**
     * This is a primitive int, so a JSON object without attendancesCount leaves it at 0. A count
     * of zero therefore cannot be told apart from a missing value.
     */
    @JsonProperty("attendancesCount")
    @SerializedName("attendancesCount")
    private int attendancesCount;


    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public TopicMemberNetwork getTopic() {
        return topic;
    }

    public void setTopic(TopicMemberNetwork topic) {
        this.topic = topic;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(String horaFinal) {
        this.horaFinal = horaFinal;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventNote() {
        return eventNote;
    }

    public void setEventNote(String eventNote) {
        this.eventNote = eventNote;
    }

    public Date getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(Date openingTime) {
        this.openingTime = openingTime;
    }

    public Date getReopeningTime() {
        return reopeningTime;
    }

    public void setReopeningTime(Date reopeningTime) {
        this.reopeningTime = reopeningTime;
    }

    public Date getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(Date closingTime) {
        this.closingTime = closingTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAttendancesCount() {
        return attendancesCount;
    }

    public void setAttendancesCount(int attendancesCount) {
        this.attendancesCount = attendancesCount;
    }
}
