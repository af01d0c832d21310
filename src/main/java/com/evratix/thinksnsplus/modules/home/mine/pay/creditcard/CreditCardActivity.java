/*
 * Hosts the credit card payment screen, building its fragment from the launching intent's extras;
 * the fragment performs its own injection.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import com.evratix.baseproject.base.TSActivity;

public class CreditCardActivity extends TSActivity<CreditCardPresenter, CreditCardFragment> {

    @Override
    public void componentInject() {

    }

    @Override
    public CreditCardFragment getFragment() {
        return CreditCardFragment.newInstance(getIntent().getExtras());
    }

}
