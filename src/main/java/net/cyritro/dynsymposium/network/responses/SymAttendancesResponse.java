package net.cyritro.dynsymposium.network.responses;

import com.google.gson.annotations.SerializedName;

import net.cyritro.dynsymposium.global.models.SymAttendance;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's registrations. total is the count over all pages.
 */
public class SymAttendancesResponse extends SymBaseResponse implements Serializable {

    @SerializedName("status")
    public int status;

    @SerializedName("attendances")
    public List<SymAttendance> attendances;

    @SerializedName("total")
    public int total;
}
