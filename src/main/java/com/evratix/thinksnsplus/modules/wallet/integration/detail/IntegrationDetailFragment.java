package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import android.os.Bundle;

import com.evratix.baseproject.base.SystemConfigBean;

/**
 * The points records screen, opened with the integration settings.
 */
public class IntegrationDetailFragment extends IntegrationDetailListFragment {

    public static IntegrationDetailFragment newInstance(SystemConfigBean.IntegrationConfigBean config) {
        IntegrationDetailFragment fragment = new IntegrationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }
}
