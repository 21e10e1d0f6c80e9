/*
 * Callback receiving a tapped series position and that item's video URLs.
 */
package com.welsazo.bengaliaudiobook.controller;

import java.util.List;

public interface SeriesListClickListener {

    void onItemClick(int position, List<String> videoURLList);
}
