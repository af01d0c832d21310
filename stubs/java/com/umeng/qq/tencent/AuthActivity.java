/*
 * Plain stand-in for UMeng's QQ AuthActivity (com.umeng.umsdk:share-qq, not fetchable here): the
 * screen QQ answers a login to. With no QQ app to answer, it only closes again.
 */
package com.umeng.qq.tencent;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
