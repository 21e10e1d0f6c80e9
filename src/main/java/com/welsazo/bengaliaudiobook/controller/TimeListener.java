/*
 * Callback receiving a time value in seconds as a float.
 */
package com.welsazo.bengaliaudiobook.controller;

public interface TimeListener {

    public void getSeconds(float sec);
}
