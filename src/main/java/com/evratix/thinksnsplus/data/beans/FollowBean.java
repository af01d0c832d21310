package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the follow list or of a user search (api/v2/follow/list, api/v2/user/list). The
 * screens page by the id of the last row and expect pages of 15.
 */
public class FollowBean implements Serializable {

    public List<ListDTO> list = new ArrayList<>();

    public static class ListDTO implements Serializable {
        /** Row id, the paging cursor; in a user search it is the user's id. */
        public long id;
        /** The followed user's id in the follow list. */
        public long target_user_id;
        public String name;
        public String avatar;
        public boolean is_followed;
        /** Registration time in seconds, null when the server leaves it out. */
        public Long register_time;
    }
}
