/*
 * Dagger module that holds the view passed to its constructor and returns that same object as the
 * GalleryConstract.View binding.
 */
package com.evratix.thinksnsplus.modules.gallery;

import dagger.Module;
import dagger.Provides;

@Module
public class GalleryModule {
    public GalleryConstract.View view;

    public GalleryModule(GalleryConstract.View view) {
        this.view = view;
    }

    @Provides
    public GalleryConstract.View provideView(){
        return view;
    }
}
