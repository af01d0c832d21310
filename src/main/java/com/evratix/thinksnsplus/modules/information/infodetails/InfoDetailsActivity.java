package com.evratix.thinksnsplus.modules.information.infodetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.mvp.i.IBasePresenter;

import web.WebFragment;

/**
 * The details of a news item (the "news" links of adverts and web pages): its page on the
 * community site, news/{id}, shown in a WebFragment.
 */
public class InfoDetailsActivity extends TSActivity<IBasePresenter, WebFragment> {
    public static final String BUNDLE_INFO_ID = "bundle_info_id";

    public static void startInfoDetails(Context context, long id) {
        Intent intent = new Intent(context, InfoDetailsActivity.class);
        intent.putExtra(BUNDLE_INFO_ID, id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected WebFragment getFragment() {
        long id = getIntent().getLongExtra(BUNDLE_INFO_ID, 0);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", ApiConfig.APP_DOMAIN + String.format(ApiConfig.APP_PATH_INFO_DETAILS_FORMAT, id).substring(1));
        bundle.putString("web_title", "");
        return WebFragment.newInstance(bundle);
    }

    @Override
    protected void componentInject() {
    }
}
