/*
 * Enum of permission constants, each carrying a readable label in value; getAll returns a new
 * array of the listed constants.
 */
package com.evratix.thinksnsplus.config;

public enum UserPermissions {
    FEED_DELETE("[feed] Delete Feed");

    public String value;

    UserPermissions(String value) {
        this.value = value;
    }

    public static UserPermissions[] getAll() {
        return new UserPermissions[]{FEED_DELETE};
    }

}
