/*
 * Hosts an HtmlDocFragment built from the "html_title" and "html_content" extras; a missing extra
 * comes through as null.
 */
package com.renvenix.diagnose.activity.shop;

import app.shop.injector.HtmlDocFragment;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

public class ShowH5DocAcitvity extends TSActivity {
    @Override
    public Fragment getFragment() {
        return HtmlDocFragment.newInstance(getIntent().getStringExtra("html_title"),getIntent().getStringExtra("html_content"));
    }

    @Override
    public void componentInject() {
    }
}
