/*
 * TSFragment subclass that reports body layout id 0 and leaves view setup and presenter assignment
 * empty.
 */
package app.car;

import android.view.View;

import com.evratix.baseproject.base.TSFragment;

public class CarShopFragment extends TSFragment {

    @Override
    public int getBodyLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

}
