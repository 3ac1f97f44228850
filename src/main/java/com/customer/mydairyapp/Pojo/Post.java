/*
 * Pairs a text with a User through two public fields, with no accessors and with null defaults.
 */
package com.customer.mydairyapp.Pojo;

public class Post {
    public String text;
    public User user;

}
