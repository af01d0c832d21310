package com.evratix.thinksnsplus.modules.gallery;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import l10.d_2;

/**
 * Fragment-scoped component that injects GalleryPictureFragment from AppComponent and
 * GalleryModule bindings.
 */
@FragmentScoped
@d_2(dependencies = {AppComponent.class}, modules = {GalleryModule.class})
public interface GalleryComponent extends InjectComponent<GalleryPictureFragment> {

}
