package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a challenge: the chosen option, the text written or the address of the uploaded
 * photo, depending on the kind of challenge.
 */
public class ChallengeAnswerRequest extends BaseRequest {

    @SerializedName("challengeResponseAttributes")
    private ChallengeResponseAttributes challengeResponseAttributes;

    public ChallengeAnswerRequest(String accessToken) {
        super(accessToken);
    }

    public ChallengeResponseAttributes getChallengeResponseAttributes() {
        return challengeResponseAttributes;
    }

    public void setChallengeResponseAttributes(ChallengeResponseAttributes challengeResponseAttributes) {
        this.challengeResponseAttributes = challengeResponseAttributes;
    }

    /**
     * Only the value of the challenge's kind is set; Gson leaves the null ones out.
     */
    public static class ChallengeResponseAttributes {

        @SerializedName("challengeOptionId")
        private String challengeOptionId;
        @SerializedName("responseText")
        private String responseText;
        @SerializedName("urlFotosS3")
        private String urlFotosS3;

        public void setChallengeOptionId(String challengeOptionId) {
            this.challengeOptionId = challengeOptionId;
        }

        public void setResponseText(String responseText) {
            this.responseText = responseText;
        }

        public void setUrlFotosS3(String urlFotosS3) {
            this.urlFotosS3 = urlFotosS3;
        }
    }
}
