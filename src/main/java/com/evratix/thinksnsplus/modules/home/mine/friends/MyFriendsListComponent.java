/*
 * Dagger component that injects MyFriendsListActivity from AppComponent's bindings and
 * MyFriendsListModule, under the fragment scope.
 */
package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = MyFriendsListModule.class)
public interface MyFriendsListComponent extends InjectComponent<MyFriendsListActivity> {
}
