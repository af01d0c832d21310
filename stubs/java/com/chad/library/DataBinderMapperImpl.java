/*
 * Stand-in for the data binding mapper generated for BaseRecyclerViewAdapterHelper's data binding module (not fetchable here). That library's
 * layouts bind nothing in this app, so it maps no layout.
 */
package com.chad.library;

/** Maps nothing, like the adapters library's mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
