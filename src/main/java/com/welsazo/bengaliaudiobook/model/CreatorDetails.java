/*
 * Holds a channel's name, picture URL and link. Only the link has a getter, so the name and
 * picture can be set but not read back through this class.
 */
package com.welsazo.bengaliaudiobook.model;

/**
 * A YouTube channel from the Creators collection.
 */
public class CreatorDetails {

    private String channelName;
    private String channelImageUrl;
    private String channelUrl;

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelImageUrl(String channelImageUrl) {
        this.channelImageUrl = channelImageUrl;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }
}
