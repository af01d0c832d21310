package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = ContactsModule.class)
public interface ContactsComponent extends InjectComponent<ContactsActivity> {
}
