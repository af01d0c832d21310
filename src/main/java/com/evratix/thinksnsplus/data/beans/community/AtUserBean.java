/*
 * Holds one user's id and name plus a laravel_through_key string, with getters that turn a null
 * name or key into an empty string. The class is package-private, so only code in this package can
 * use it.
 */
package com.evratix.thinksnsplus.data.beans.community;

class AtUserBean {

    private int id;
    private String name;
    private String laravel_through_key;

    public AtUserBean() {}

    public int getId() {
        return id;
    }

    public String getLaravel_through_key() {
        return laravel_through_key == null ? "" : laravel_through_key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLaravel_through_key(String laravel_through_key) {
        this.laravel_through_key = laravel_through_key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
