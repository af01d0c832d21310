/*
 * Stand-in for the data binding mapper generated for iielse imageviewer (not fetchable here). That library's
 * layouts bind nothing in this app, so it maps no layout.
 */
package com.github.iielse.imageviewer;

/** Maps nothing, like the adapters library's mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
