/*
 * An immutable record of a logged-in user. ChannelBackendTest expects userId, isNew, openId and
 * channelOpenId to come from the login reply, with isNew false on a repeat login.
 */
package com.welnevia.model;

public class BambooUserInfo {
    public final int userId;
    public final boolean isNew;
    public final boolean isGuest;
    public final String sessionToken;
    public final String extraData;
    public final String openId;
    public final String channelOpenId;

    public BambooUserInfo(int userId, boolean isNew, boolean isGuest, String sessionToken, String extraData, String openId, String channelOpenId) {
        this.userId = userId;
        this.isNew = isNew;
        this.isGuest = isGuest;
        this.sessionToken = sessionToken;
        this.extraData = extraData;
        this.openId = openId;
        this.channelOpenId = channelOpenId;
    }
}
