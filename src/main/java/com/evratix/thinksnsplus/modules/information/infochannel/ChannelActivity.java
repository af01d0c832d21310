/*
 * Hosts the information channel screen, building its fragment from the intent's "info_type" bundle
 * and sliding out upward on finish.
 */
package com.evratix.thinksnsplus.modules.information.infochannel;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class ChannelActivity extends TSActivity<InfoChannelPresenter, InfoChannelFragment> {

    @Override
    public void componentInject() {
        // mContanierFragment becomes the presenter's view, so it must be set before this runs; if
        // it is null, provideView throws while inject builds the presenter.
        DaggerInfoChannelComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .infoChannelModule(new InfoChannelModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public InfoChannelFragment getFragment() {

        return InfoChannelFragment.newInstance(getIntent().getBundleExtra("info_type"));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_top_enter, R.anim.slide_from_top_quit);
    }
}
