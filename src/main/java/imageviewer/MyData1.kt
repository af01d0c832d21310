/*
 * Wraps a URL-addressed picture as an Identifiable item whose type is 2 when subsampling is set,
 * otherwise 1.
 */
package imageviewer

import app.image.Identifiable

data class MyData1(
        val id: Long,
        val url: String,
        val subsampling: Boolean = false,
        val desc: String = "[$id] Caption or other information for this picture [$id]"
) : Identifiable {
    override fun getType(): Int {
        return if (subsampling) 2 else 1
    }

    override fun id(): Long = id
}
