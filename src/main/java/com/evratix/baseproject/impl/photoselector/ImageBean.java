package com.evratix.baseproject.impl.photoselector;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.Serializable;

/**
 * A picture picked or shown full screen: its address, the storage id it has on the server, and
 * where its thumbnail sat on screen so the preview can open from there.
 */
public class ImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imgUrl;
    /** The list thumbnail's cache key; not carried when the bean is serialized. */
    private transient GlideUrl listCacheUrl;
    private int storage_id;
    private int imageViewX;
    private int imageViewY;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public GlideUrl getListCacheUrl() {
        return listCacheUrl;
    }

    public void setListCacheUrl(GlideUrl listCacheUrl) {
        this.listCacheUrl = listCacheUrl;
    }

    public int getStorage_id() {
        return storage_id;
    }

    public void setStorage_id(int storage_id) {
        this.storage_id = storage_id;
    }

    public int getImageViewX() {
        return imageViewX;
    }

    public void setImageViewX(int imageViewX) {
        this.imageViewX = imageViewX;
    }

    public int getImageViewY() {
        return imageViewY;
    }

    public void setImageViewY(int imageViewY) {
        this.imageViewY = imageViewY;
    }
}
