/*
 * Wraps one genre name, which stays null until setGenre runs.
 */
package com.welsazo.bengaliaudiobook.model;

public class Genre {

    private String genre;

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
