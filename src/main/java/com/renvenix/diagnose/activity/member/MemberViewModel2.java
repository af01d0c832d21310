package com.renvenix.diagnose.activity.member;

import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel;

/**
 * Adds nothing to BaseViewModel; all behaviour comes from there.
 */
public final class MemberViewModel2 extends BaseViewModel {
}
