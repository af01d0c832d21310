/*
 * Reports an int status for a Context; the constants name the three values 0, 1 and 2.
 */
package app.skin.listener;

import android.content.Context;

public interface StatusProvider {

   int STATUS_A = 0;

   int STATUS_B = 1;

   int STATUS_C = 2;

   int getStatus(Context context);

}
