/*
 * Markdown-editor activity for editing an info item's detail, opened through start() with an
 * InfoPublishBean stored under "info_refuse"; createFragment() passes the whole extras bundle to
 * EditeInfoDetailFragment.
 */
package com.evratix.thinksnsplus.modules.information.publish.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.InfoPublishBean;
import com.evratix.thinksnsplus.modules.markdown_editor.BaseMarkdownActivity;

/**
 * @Describe  编辑详情
 */
public class EditeInfoDetailActivity extends BaseMarkdownActivity<EditeInfoDetailPresenter,EditeInfoDetailFragment> {
    public static void start(Context context, InfoPublishBean infoPublishBean){
        Intent intent=new Intent(context, EditeInfoDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable("info_refuse", infoPublishBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void componentInject() {
        // The module is built with whatever mContanierFragment holds when injection runs, and that
        // fragment becomes the presenter's view.
        EditeInfoDetailComponentFactory.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                  .module(new EditeInfoDetailModule(mContanierFragment))
                .build()
                .inject(this);
    }
    @Override
    public EditeInfoDetailFragment createFragment() {
        return EditeInfoDetailFragment.newInstance(getIntent().getExtras());
    }

}
