package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The users whose app writes its log to a file (ApiConfig.GET_LOG_USER): their user ids.
 */
public class LogUserBean implements Serializable {

    private List<String> users;

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
