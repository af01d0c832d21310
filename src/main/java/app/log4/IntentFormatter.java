/*
 * Turns an Intent into a string by delegating to DebugDump.formatIntent.
 */
package app.log4;

import android.content.Intent;

import debug.DebugDump;

public class IntentFormatter implements Formatter2<Intent> {

    @Override public String format(Intent intent) {
       return DebugDump.formatIntent(intent);
    }
}
