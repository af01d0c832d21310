package com.evratix.thinksnsplus.modules.register;

import com.evratix.common.mvp.i.IBasePresenter;

/**
 * The presenter type of the web page screen (CustomWEBActivity), which injects none and calls
 * nothing on it.
 */
public class RegisterPresenter implements IBasePresenter {
}
