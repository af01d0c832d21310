/*
 * Supplies the module's view, either through a Factory instance bound to one module or through the
 * static provideView that DaggerGalleryComponent calls. Both paths call the module's provideView
 * and throw NullPointerException if it returns null. A module built with a null view therefore
 * fails when the presenter is created.
 */
package com.evratix.thinksnsplus.modules.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class  GalleryModule_ProvideViewFactory implements Factory<GalleryConstract.View> {
    public final GalleryModule module;

    public GalleryModule_ProvideViewFactory(GalleryModule module) {
        this.module = module;
    }

    @Override
    public GalleryConstract.View get() {
        return provideView(module);
    }

    public static GalleryModule_ProvideViewFactory create(GalleryModule module) {
        return new GalleryModule_ProvideViewFactory(module);
    }

    public static GalleryConstract.View provideView(GalleryModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
