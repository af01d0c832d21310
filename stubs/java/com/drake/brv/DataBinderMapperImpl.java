/*
 * Stand-in for the data binding mapper generated for BRV (com.github.liangjingkanji:BRV) (not fetchable here). That library's
 * layouts bind nothing in this app, so it maps no layout.
 */
package com.drake.brv;

/** Maps nothing, like the adapters library's mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
