/*
 * Holds a username and an isAuthority string; it is Serializable, so Java serialization can write
 * it out along with objects that contain it.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;

public class RelateUserBean implements Serializable {

    private String username;
    private String isAuthority;

    public String getUsername() {
        return username;
    }

    public String getIsAuthority() {
        return isAuthority;
    }
}
