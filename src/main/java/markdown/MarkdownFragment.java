package markdown;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.us.evtavo.R;

/**
 * Shows a Markdown document handed in the arguments under "markdown_rule" (the user agreement of
 * UserRuleActivity), its text as written, under the toolbar titled with the user agreement.
 */
public class MarkdownFragment extends TSFragment {
    public static final String BUNDLE_MARKDOWN_RULE = "markdown_rule";

    protected TextView mTvContent;

    public static MarkdownFragment newInstance(Bundle bundle) {
        MarkdownFragment fragment = new MarkdownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_markdown_rule;
    }

    @Override
    protected String setCenterTitle() {
        return getString(com.evratix.common.R.string.user_agreement);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTvContent = rootView.findViewById(R.id.tv_markdown_content);
        Bundle arguments = getArguments();
        mTvContent.setText(arguments == null ? null : arguments.getString(BUNDLE_MARKDOWN_RULE));
    }
}
