/*
 * Holds one story entry that AuthorDetailsPage builds from a Firestore document and hands to the
 * story list adapter. The type field decides which video field matters: "1" marks a multi-part
 * story that uses youtubeVideoUrlList, and "0" marks a single video that uses youtubeVideoURL.
 * Implementing Serializable lets an instance be stored as a Serializable extra in a Bundle or
 * Intent. The two full constructors fill different field sets, and the no-argument one leaves
 * everything null so the setters can fill it.
 */
package com.welsazo.bengaliaudiobook.model;

import java.io.Serializable;
import java.util.List;

public class AuthorStories implements Serializable {

    private String storyName;
    /**
     * Set only for type "0" entries by the shown loader; multi-part entries leave it null and
     * carry their ids in youtubeVideoUrlList instead.
     */
    private String youtubeVideoURL;
    private String youtubeThumbNail;
    /**
     * Kept as the text of the document's "duration" field; it is never parsed, so any format
     * passes through unchanged.
     */
    private String videoDuration;
    private String youtubeChannelName;
    private String youtubeChannelImageUrl;
    /**
     * Holds "0" or "1" as written by AuthorDetailsPage, which re-reads it from each document
     * rather than from its query filter.
     */
    private String type;
    /**
     * Video ids for type "1" entries; the loader stores the document's list reference directly,
     * and its first id also forms the thumbnail URL.
     */
    private List<String> youtubeVideoUrlList;
    private String genre;
    private String series;

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public List<String> getYoutubeVideoUrlList() {
        return youtubeVideoUrlList;
    }

    public void setYoutubeVideoUrlList(List<String> youtubeVideoUrlList) {
        this.youtubeVideoUrlList = youtubeVideoUrlList;
    }

    public String getYoutubeChannelImageUrl() {
        return youtubeChannelImageUrl;
    }

    public void setYoutubeChannelImageUrl(String youtubeChannelImageUrl) {
        this.youtubeChannelImageUrl = youtubeChannelImageUrl;
    }

    public String getYoutubeChannelName() {
        return youtubeChannelName;
    }

    public void setYoutubeChannelName(String youtubeChannelName) {
        this.youtubeChannelName = youtubeChannelName;
    }

    /**
     * Constructor for single-video entries; type is the first argument here but the sixth in the
     * other full constructor, so callers must mind the order.
     */
    public AuthorStories(String type, String storyName, String youtubeVideoURL, String youtubeThumbNail, String videoDuration, String youtubeChannelName,String youtubeChannelImageUrl) {
        this.storyName = storyName;
        this.youtubeVideoURL = youtubeVideoURL;
        this.youtubeThumbNail = youtubeThumbNail;
        this.videoDuration = videoDuration;
        this.youtubeChannelName = youtubeChannelName;
        this.youtubeChannelImageUrl = youtubeChannelImageUrl;
        this.type = type;
    }

    /**
     * Used by the Firestore loader, which fills every field through setters afterwards.
     */
    public AuthorStories(){

    }
    /**
     * Constructor for multi-part entries; youtubeVideoURL and series stay null.
     */
    public AuthorStories(String storyName, String youtubeThumbNail, String videoDuration, String youtubeChannelName, String youtubeChannelImageUrl, String type, List<String> youtubeVideoUrlList, String genre) {
        this.storyName = storyName;
        this.youtubeThumbNail = youtubeThumbNail;
        this.videoDuration = videoDuration;
        this.youtubeChannelName = youtubeChannelName;
        this.youtubeChannelImageUrl = youtubeChannelImageUrl;
        this.type = type;
        this.youtubeVideoUrlList = youtubeVideoUrlList;
        this.genre = genre;
    }



    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getYoutubeVideoURL() {
        return youtubeVideoURL;
    }

    public void setYoutubeVideoURL(String youtubeVideoURL) {
        this.youtubeVideoURL = youtubeVideoURL;
    }

    public String getYoutubeThumbNail() {
        return youtubeThumbNail;
    }

    public void setYoutubeThumbNail(String youtubeThumbNail) {
        this.youtubeThumbNail = youtubeThumbNail;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
