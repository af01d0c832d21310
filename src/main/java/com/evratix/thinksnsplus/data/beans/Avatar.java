package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A user's avatar picture: where it is served. Two avatars are equal when they have the same url,
 * which is how the screens tell that the picture changed.
 */
public class Avatar implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public Avatar() {
    }

    public Avatar(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Avatar)) return false;
        String other = ((Avatar) o).url;
        return url == null ? other == null : url.equals(other);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
