package com.fenrerix.shortvideo.filter.helper.type;

/** What the short-video GL code renders: VideoUtil.glType starts at PICTURE. */
public enum GLType {
    PICTURE
}
