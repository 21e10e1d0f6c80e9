/*
 * Plain holder for an image URL, a single video URL, a list of video URLs and a type string;
 * unlike AuthorStories it does not implement Serializable.
 */
package com.welsazo.bengaliaudiobook.model;

import java.util.List;

public class SeriesList {


    private String imageURL;
    private String videoURL;
    private String type;
    private List<String> videoURLList;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public List<String> getVideoURLList() {
        return videoURLList;
    }

    public void setVideoURLList(List<String> videoURLList) {
        this.videoURLList = videoURLList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * getVideoURLList.
     */
    public SeriesList(String imageURL, String videoURL, String type, List<String> videoURLList) {
        this.imageURL = imageURL;
        this.videoURL = videoURL;
        this.type = type;
        this.videoURLList = videoURLList;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public SeriesList() {
    }
}
