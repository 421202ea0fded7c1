package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a form: the message with the sender's e-mail and name. The access token is set only
 * when the user is signed in.
 */
public class PostFormRequest extends BaseRequest {

    @SerializedName("message")
    private final Message message;

    public PostFormRequest(Message message) {
        super();
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {

        @SerializedName("message")
        private final String message;
        @SerializedName("email")
        private final String email;
        @SerializedName("name")
        private final String name;

        public Message(String message, String email, String name) {
            this.message = message;
            this.email = email;
            this.name = name;
        }
    }
}
