package com.evratix.thinksnsplus.modules.gallery;

import l10.g_2;
import l10.h_2;

@g_2
public class GalleryModule {
    public GalleryConstract.View view;

    /**
     * The view must be non-null by the time the presenter is built, because the provider rejects
     * null.
     */
    public GalleryModule(GalleryConstract.View view) {
        this.view = view;
    }

    @h_2
    public GalleryConstract.View provideView(){
        return view;
    }
}
