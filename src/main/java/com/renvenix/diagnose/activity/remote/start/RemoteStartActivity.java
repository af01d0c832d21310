/*
 * Hosts the remote start screen, pairing RemoteStartFragment with RemoteStartPresenter and wiring
 * them through Dagger.
 */
package com.renvenix.diagnose.activity.remote.start;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class RemoteStartActivity extends TSActivity<RemoteStartPresenter, RemoteStartFragment> {

    @Override
    public RemoteStartFragment getFragment() {
        return RemoteStartFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {
        // Builds the component from the app-wide component plus a view module around
        // mContanierFragment, then injects this activity.
        DaggerRemoteStartComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .module(new RemoteStartViewModule(mContanierFragment))
                .build().inject(this);
    }
}
