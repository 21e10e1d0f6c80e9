/*
 * Plain data holder for an author's name, picture URL and biography. Each field stays null until
 * its setter runs, and the getters return the stored value unchanged.
 */
package com.welsazo.bengaliaudiobook.model;

public class Author {

    private String name;
    private String imageURL;
    private String authorBio;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getAuthorBio() {
        return authorBio;
    }

    public void setAuthorBio(String authorBio) {
        this.authorBio = authorBio;
    }
}
