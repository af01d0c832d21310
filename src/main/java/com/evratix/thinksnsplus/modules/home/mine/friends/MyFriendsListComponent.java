package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import i10.c_2;

/**
 * Injects MyFriendsListActivity from AppComponent and MyFriendsListModule. It carries the fragment
 * scope even though it targets an activity.
 */
@FragmentScoped
@c_2(dependencies = AppComponent.class, modules = MyFriendsListModule.class)
public interface MyFriendsListComponent extends InjectComponent<MyFriendsListActivity> {
}
