package app.carbrand.select;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * First step of picking a car by hand: the brand list of a package. The launching intent's
 * extras ("package_id", "eventType") become the fragment's arguments.
 */
public class SelectCarBrandActivity extends TSActivity {
    @Override
    public void componentInject() {
    }

    @Override
    public Fragment getFragment() {
        return SelectCarBrandFragment.newInstance(getIntent().getExtras());
    }
}
