/*
 * Holds a user name and a profile picture URL as public fields that start null.
 */
package com.customer.mydairyapp.Pojo;

public class User {
    public String userName;
    public String profilePictureUrl;
}
