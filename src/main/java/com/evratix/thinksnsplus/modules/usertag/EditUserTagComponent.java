/*
 * Declares the Dagger component for tag editing. AppComponent provides the application and
 * repositories, EditUserTagModule provides the view, and EditUserTagActivity receives the
 * injection.
 */
package com.evratix.thinksnsplus.modules.usertag;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = EditUserTagModule.class)
public interface EditUserTagComponent extends InjectComponent<EditUserTagActivity> {
}
