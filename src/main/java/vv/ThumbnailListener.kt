package vv

import yv.Thumbnail

/** Gets a video's thumbnails a page at a time, then the end of the load. */
interface ThumbnailListener {
    fun onThumbnails(thumbnails: ArrayList<Thumbnail>)

    fun onFinish()
}
