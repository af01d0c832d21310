package com.fenrerix.shortvideo.media;

import java.io.Serializable;

/**
 * A recorded or picked video clip: its file and the size, rotation and length its metadata give.
 */
public class VideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String path;
    public int rotation;
    public int width;
    public int height;
    public int duration;
}
