package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import net.cyritro.dynsymposium.global.models.SymEventDetails;

import java.io.Serializable;

/**
 * One registration in full: the event, the ticket and its state, and the registered user.
 */
public class SymAttendanceDetailsResponse extends SymBaseResponse implements Serializable {

    @SerializedName("event")
    public SymEventDetails event;

    @SerializedName("registration")
    public Registration registration;

    @SerializedName("user")
    public User user;

    /** The ticket; status is "pending", "confirmed", "rejected" or "canceled". */
    public static class Registration implements Serializable {

        @SerializedName("ticket_id")
        public int ticketId;

        @SerializedName("ticket_name")
        public String ticketName;

        @SerializedName("ticket_price")
        public float ticketPrice;

        @SerializedName("ticket_currency_code")
        public String ticketCurrencyCode;

        @SerializedName("status")
        public String status;
    }

    /** The registered person. */
    public static class User implements Serializable {

        @SerializedName("name")
        public String name;

        @SerializedName("surname")
        public String surname;

        @SerializedName("email")
        public String email;
    }
}
