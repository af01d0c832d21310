package app.renromex.net;

import android.content.Context;

import com.renvenix.diagnose.module.base.BaseHttpAction;

/**
 * The vehicle software web service (SOAP, through BaseHttpAction). Only what the compiling
 * callers use so far: the constructor.
 */
public class CarIconDataSource extends BaseHttpAction {

    public CarIconDataSource(Context context) {
        super(context);
    }
}
