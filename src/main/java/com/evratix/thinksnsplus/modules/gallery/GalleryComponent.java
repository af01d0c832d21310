/*
 * Fragment-scoped Dagger component that takes app-wide objects from AppComponent and the view from
 * GalleryModule, and injects GalleryPictureFragment.
 */
package com.evratix.thinksnsplus.modules.gallery;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = {AppComponent.class}, modules = {GalleryModule.class})
public interface GalleryComponent extends InjectComponent<GalleryPictureFragment> {

}
