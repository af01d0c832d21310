/*
 * Opens a screen that shows text supplied by the caller: start puts the string into the intent
 * extras under "markdown_rule", and getFragment passes those whole extras to
 * MarkdownFragment.newInstance.
 */
package com.evratix.thinksnsplus.modules.register.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;

import markdown.MarkdownFragment;

public class UserRuleActivity extends TSActivity {

    public static void start(Context context, String markdwon) {
        Bundle bundle = new Bundle();
        bundle.putString("markdown_rule", markdwon);
        Intent intent = new Intent(context, UserRuleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void componentInject() {
    }

    @Override
    public MarkdownFragment getFragment() {
        // The key written in start must match what MarkdownFragment reads from this bundle.
        return MarkdownFragment.newInstance(getIntent().getExtras());
    }

}
