package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity MusicAlbumDetailsBean: one row of table MUSIC_ALBUM_DETAILS_BEAN (columns from the fields its callers read and write).
 */
public class MusicAlbumDetailsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public MusicAlbumDetailsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
