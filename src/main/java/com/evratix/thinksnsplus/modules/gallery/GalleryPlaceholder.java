/*
 * Empty class; in this code it serves only as the type of one Builder constructor parameter.
 */
package com.evratix.thinksnsplus.modules.gallery;

public final class GalleryPlaceholder {
}
