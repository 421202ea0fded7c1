/*
 * Request body for creating a notification. BaseRequest carries the token, and the nested classes
 * serialize as {"notification":{"alert","title","target_property":{"name","values"}}}.
 */
package net.cyritro.dynmessagediffusion.network.requests;

import com.google.gson.annotations.SerializedName;
import com.caltemex.network.requests.BaseRequest;

import java.util.List;

public class SendMessageRequest extends BaseRequest {


    /**
     * Stays null until setNotification is called; the repository's sendMessage sets it before
     * enqueuing the call.
     */
    @SerializedName("notification")
    private MessageNotification notification;

    public SendMessageRequest(String lastToken) {
        super(lastToken);
    }

    public void setNotification(MessageNotification notification) {
        this.notification = notification;
    }

    public static class MessageNotification {

        @SerializedName("alert")
        private final String alert;

        @SerializedName("title")
        private final String title;

        @SerializedName("target_property")
        private final TargetProperty targetProperty;

        public MessageNotification(String alert, String title, TargetProperty targetProperty) {
            this.alert = alert;
            this.title = title;
            this.targetProperty = targetProperty;
        }

        /**
         * Names the chosen group and lists the selected member names to send to, for example name
         * "G" with values ["A","B"].
         */
        public static class TargetProperty {

            @SerializedName("name")
            private final String name;

            @SerializedName("values")
            private final List<String> values;

            public TargetProperty(String name, List<String> values) {
                this.name = name;
                this.values = values;
            }
        }

    }
}
