/*
 * Declares the fragment-scoped Dagger component that draws on AppComponent and the page and share
 * modules to inject MyFindPersonalPageActivity.
 */
package com.evratix.thinksnsplus.modules.home.find;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

@FragmentScoped
@dagger.Component(dependencies = AppComponent.class, modules = {MyFindPersonalPageModule.class,
        ShareModule.class})
public interface MyFindPersonalPagerComponent extends InjectComponent<MyFindPersonalPageActivity> {
}
