package com.evratix.thinksnsplus.comment;

import com.evratix.common.mvp.i.IBasePresenter;

/**
 * Presenter type of the software comment list screen. The list loads its pages itself, so this
 * has no work of its own beyond the presenter defaults.
 */
public class CommentListPresenter implements IBasePresenter {
}
