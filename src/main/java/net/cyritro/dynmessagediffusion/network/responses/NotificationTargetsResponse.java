/*
 * Response of the targets request: a fresh access token plus a raw JSON object of target groups.
 * Target and TargetChild are the selection model that the activity builds from that object, not
 * types read from the JSON.
 */
package net.cyritro.dynmessagediffusion.network.responses;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationTargetsResponse {

    @SerializedName("accessToken")
    public String mAccessToken;

    /**
     * Kept as a raw JsonObject; each key is a group title and each value a JSON array of strings,
     * which the activity parses later.
     */
    @SerializedName("notificationTargets")
    public JsonObject mNotificationTargets;

    public JsonObject getNotificationTargets() {
        return mNotificationTargets;
    }

    /**
     * Not deserialized directly; the activity builds one per map entry, with every child starting
     * unchecked.
     */
    public static class Target{

        private String title;
        private List<TargetChild> targets;

        public Target(String t, List<TargetChild> child){
            this.title = t;
            this.targets = child;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TargetChild> getTargets() {
            return targets;
        }

        public void setTargets(List<TargetChild> targets) {
            this.targets = targets;
        }

        /**
         * One selectable member. The activity reads checked to decide whether a reported child is
         * added to or removed from its selection.
         */
        public static class TargetChild{
            private String name;
            private boolean checked;

            public TargetChild(String name, boolean checked) {
                this.name = name;
                this.checked = checked;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean b) {
                this.checked = b;
            }
        }
    }
}
