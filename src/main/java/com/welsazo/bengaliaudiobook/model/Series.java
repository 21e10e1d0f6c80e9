/*
 * Data holder for a series: its name, its author as a plain string and an image URL. Each stays
 * null until its setter runs.
 */
package com.welsazo.bengaliaudiobook.model;

public class Series {

    private String name;
    private String author;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
