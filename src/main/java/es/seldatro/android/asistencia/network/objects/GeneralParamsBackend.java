/*
 * Backend settings payload holding sixteen configuration values, each kept as a raw string under a
 * dotted JSON key; ConversorBackendParams reads it to build key-value settings. Jackson fills it
 * through the no-argument constructor and the annotated private fields, as there are no setters.
 * The multi-argument constructor takes eleven values and sets the other five flags to literal
 * defaults. Equality and hashing cover all sixteen fields, so two payloads match only when every
 * string matches.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeneralParamsBackend implements Serializable {
    /**
     * Numbers and flags are all kept as strings, for example a minute count or "true". Nothing
     * here parses or checks them, so a malformed number or flag passes through unchanged.
     */
    @JsonProperty("attendance.version")
    @SerializedName("attendance.version")
    private String version;
    @JsonProperty("attendance.expiration.minutes")
    @SerializedName("attendance.expiration.minutes")
    private String expirationMinutes;
    @JsonProperty("attendance.ble.seconds")
    @SerializedName("attendance.ble.seconds")
    private String beaconRangingSeconds;
    @JsonProperty("attendance.note.visible")
    @SerializedName("attendance.note.visible")
    private String noteVisible;
    @JsonProperty("attendance.note.required")
    @SerializedName("attendance.note.required")
    private String noteRequired;
    @JsonProperty("attendance.reopening.minutes")
    @SerializedName("attendance.reopening.minutes")
    private String reopeningMinutes;
    @JsonProperty("attendance.reopened.minutes")
    @SerializedName("attendance.reopened.minutes")
    private String reopenedMinutes;
    /**
     * The field uses the spelling "Organizer" while its JSON key says "organiser". The key comes
     * from the annotations, so either spelling can change without affecting the other.
     */
    @JsonProperty("attendance.note.qr.organiser.enabled")
    @SerializedName("attendance.note.qr.organiser.enabled")
    private String qrOrganizerEnabled;
    @JsonProperty("attendance.note.qr.attendee.enabled")
    @SerializedName("attendance.note.qr.attendee.enabled")
    private String qrAttendeeEnabled;
    @JsonProperty("attendance.topic.editable")
    @SerializedName("attendance.topic.editable")
    private String topicEditable;
    @JsonProperty("attendance.mode.visible")
    @SerializedName("attendance.mode.visible")
    private String modeVisible;
    /**
     * The field is spelled qrRCaptureEnabled, but its getter is getQrCaptureEnabled. The JSON key
     * comes only from the annotations, so renaming the field does not change the wire name.
     */
    @JsonProperty("attendance.qr.capture.enabled")
    @SerializedName("attendance.qr.capture.enabled")
    private String qrRCaptureEnabled;
    @JsonProperty("attendance.note.organiser.required")
    @SerializedName("attendance.note.organiser.required")
    private String noteOrganiserRequired;
    @JsonProperty("needPrivacyAcceptance")
    @SerializedName("needPrivacyAcceptance")
    private String needPrivacyAcceptance;
    @JsonProperty("attendance.event.manual.enabled")
    @SerializedName("attendance.event.manual.enabled")
    private String eventManualEnabled;
    @JsonProperty("attendance.topic.custom.enabled")
    @SerializedName("attendance.topic.custom.enabled")
    private String topicCustomEnabled;

    public GeneralParamsBackend(){}

    /**
     * Parameter order follows the field order, except that needPrivacyAcceptance comes straight
     * after qrOrganizerEnabled. Since every argument is a String, passing two of them out of order
     * compiles without error and silently swaps two settings.
     */
    public GeneralParamsBackend (String version, String expirationMinutes, String beaconRangingSeconds,
                        String noteVisible, String noteRequired, String reopeningMinutes, String reopenedMinutes,
                        String qrOrganizerEnabled,
                        String needPrivacyAcceptance, String eventManualEnabled, String topicCustomEnabled ) {
        this.version = version;
        this.expirationMinutes = expirationMinutes;
        this.beaconRangingSeconds = beaconRangingSeconds;
        this.noteVisible = noteVisible;
        this.noteRequired = noteRequired;
        this.reopeningMinutes = reopeningMinutes;
        this.reopenedMinutes = reopenedMinutes;
        this.qrOrganizerEnabled = qrOrganizerEnabled;
        // These five flags are not parameters. Attendee QR, topic editing, mode visibility and QR
        // capture are fixed to "true", and the organiser note requirement to "false".
        this.qrAttendeeEnabled = "true";
        this.topicEditable = "true";
        this.modeVisible = "true";
        this.qrRCaptureEnabled = "true";
        this.noteOrganiserRequired = "false";
        // Constructor values resume here after the five fixed flags.
        this.needPrivacyAcceptance = needPrivacyAcceptance;
        this.eventManualEnabled = eventManualEnabled;
        this.topicCustomEnabled = topicCustomEnabled;
    }

    public String getVersion() {
        return version;
    }

    public String getExpirationMinutes() {
        return expirationMinutes;
    }

    public String getBeaconRangingSeconds() {
        return beaconRangingSeconds;
    }

    public String getNoteVisible() {
        return noteVisible;
    }

    public String getNoteRequired() {
        return noteRequired;
    }

    public String getNoteOrganiserRequired() {
        return noteOrganiserRequired;
    }

    public String getReopeningMinutes() {
        return reopeningMinutes;
    }

    public String getReopenedMinutes() {
        return reopenedMinutes;
    }

    public String getQrOrganizerEnabled() {
        return qrOrganizerEnabled;
    }

    /**
     * The getter name repeats "Enabled". ConversorBackendParams calls it by this name, so renaming
     * it means changing that call as well.
     */
    public String getQrAttendeeEnabledEnabled() {
        return qrAttendeeEnabled;
    }

    public String getTopicEditable() {
        return topicEditable;
    }

    public String getModeVisible() {
        return modeVisible;
    }

    public String getQrCaptureEnabled() {
        return qrRCaptureEnabled;
    }

    public String getNeedPrivacyAcceptance() { return needPrivacyAcceptance; }

    public String getEventManualEnabled() { return eventManualEnabled; }

    public String getTopicCustomEnabled() { return topicCustomEnabled; }

    /**
     * Compares all sixteen strings with Objects.equals. Two nulls count as equal, and the
     * comparison is case-sensitive, so "true" and "TRUE" differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralParamsBackend that = (GeneralParamsBackend) o;
        return  Objects.equals(version, that.version) &&
                Objects.equals(expirationMinutes, that.expirationMinutes) &&
                Objects.equals(beaconRangingSeconds, that.beaconRangingSeconds) &&
                Objects.equals(noteVisible, that.noteVisible) &&
                Objects.equals(noteRequired, that.noteRequired) &&
                Objects.equals(noteOrganiserRequired, that.noteOrganiserRequired) &&
                Objects.equals(reopeningMinutes, that.reopeningMinutes) &&
                Objects.equals(reopenedMinutes, that.reopenedMinutes) &&
                Objects.equals(qrOrganizerEnabled, that.qrOrganizerEnabled) &&
                Objects.equals(qrAttendeeEnabled, that.qrAttendeeEnabled) &&
                Objects.equals(topicEditable, that.topicEditable) &&
                Objects.equals(modeVisible, that.modeVisible) &&
                Objects.equals(qrRCaptureEnabled, that.qrRCaptureEnabled) &&
                Objects.equals(needPrivacyAcceptance, that.needPrivacyAcceptance)&&
                Objects.equals(eventManualEnabled, that.eventManualEnabled)&&
                Objects.equals(topicCustomEnabled, that.topicCustomEnabled);
    }

    /**
     * Hashes the same sixteen fields that equals compares, which keeps equal objects at equal hash
     * codes. A field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                version, expirationMinutes, beaconRangingSeconds, noteVisible, noteRequired,
                noteOrganiserRequired, reopeningMinutes, reopenedMinutes, qrOrganizerEnabled,
                qrAttendeeEnabled, topicEditable, modeVisible, qrRCaptureEnabled, needPrivacyAcceptance, eventManualEnabled,
                topicCustomEnabled);
    }
}
