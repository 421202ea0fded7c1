package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields every symposium response may carry: the server's message, set when it refuses a request.
 */
public class SymBaseResponse implements Serializable {

    @SerializedName("message")
    public String message;
}
