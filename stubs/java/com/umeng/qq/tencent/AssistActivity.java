/*
 * Plain stand-in for UMeng's QQ AssistActivity (com.umeng.umsdk:share-qq, not fetchable here):
 * the transparent screen the QQ login passes through. With no QQ app to hand over to, it only
 * closes again.
 */
package com.umeng.qq.tencent;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
