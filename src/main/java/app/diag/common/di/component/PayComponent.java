package app.diag.common.di.component;

import com.evratix.thinksnsplus.base.AppComponent;
import com.renvenix.diagnose.activity.shop.PayFragment;

import dagger.Component;

/**
 * The pay page's component: its shop repository and its payment repository, on the app graph.
 */
@Component(dependencies = {AppComponent.class})
public interface PayComponent {

    void inject(PayFragment fragment);
}
