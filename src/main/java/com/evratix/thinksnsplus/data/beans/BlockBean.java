package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * One row of the user's block list: the blocked user and whether the block holds (status 1) or
 * was lifted on this screen (0).
 */
public class BlockBean implements Serializable {
    /** The entry's id; the list pages on from the last one. */
    public int id;
    public int status = 1;
    public User user;

    public static class User implements Serializable {
        public int id;
        public String name;
        public String avatar;
    }
}
