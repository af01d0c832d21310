/*
 * Declares the component that injects an UploadCoverActivity, taking app-wide dependencies from
 * AppComponent and the contract view from PublishInfoModule.
 */
package com.evratix.thinksnsplus.modules.information.publish;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;
import com.evratix.thinksnsplus.modules.information.publish.uploadcover.UploadCoverActivity;

import dagger.Component;

@FragmentScoped
@Component(dependencies = AppComponent.class, modules = {PublishInfoModule.class})
public interface PublishInfoComponent extends InjectComponent<UploadCoverActivity> {
}
