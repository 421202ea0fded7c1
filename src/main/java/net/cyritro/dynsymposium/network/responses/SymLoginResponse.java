package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The symposium session: authtoken goes with every call that needs the user (event details,
 * attendances).
 */
public class SymLoginResponse extends SymBaseResponse {

    @SerializedName("authtoken")
    public String authtoken;
}
