/*
 * Opens a screen that hosts the comment list fragment with its presenter and hands the fragment
 * the extras that started the activity; no component injection is done here.
 */
package com.renvenix.diagnose.activity.shop.comment;

import com.evratix.thinksnsplus.comment.CommentListFragment;
import com.evratix.thinksnsplus.comment.CommentListPresenter;

import com.evratix.baseproject.base.TSActivity;

public class ShopCommentListActivity extends TSActivity<CommentListPresenter, CommentListFragment> {


    @Override
    public void componentInject() {

    }

    @Override
    public CommentListFragment getFragment() {
        // The intent's extras are handed to the fragment unchanged.
        return CommentListFragment.newInstance(getIntent().getExtras());
    }
}
