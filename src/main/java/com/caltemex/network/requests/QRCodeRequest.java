package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * Presence registered by scanning a QR code: the scanned text, the item (widget) it was scanned
 * from (-1 for none) and the user who scans it.
 */
public class QRCodeRequest extends BaseRequest {

    @SerializedName("qrCode")
    private String qrCode;
    @SerializedName("itemId")
    private Integer itemId;
    @SerializedName("userId")
    private Integer userId;

    public QRCodeRequest(String accessToken) {
        super(accessToken);
    }

    /**
     * Fills the request from the scan; a null user leaves the user id out.
     */
    public void FullFillRequest(UserInfoResponse userInfo, String qrContent, Integer itemId) {
        this.qrCode = qrContent;
        this.itemId = itemId;
        this.userId = userInfo != null ? userInfo.id : null;
    }
}
