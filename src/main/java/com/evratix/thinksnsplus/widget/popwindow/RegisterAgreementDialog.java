/*
 * Shows a bottom sheet asking the user to accept the registration terms, with four document titles
 * inside one tip sentence. onCreate fills the tip from a format string and hands the text, the
 * titles and four target addresses to SpannableText. SpannableText is given this dialog as its
 * listener, and onClickText passes the tag it receives to CustomWEBActivity.openWebUrl. The close
 * icon dismisses the sheet. The agree button only forwards to OnAgreeClick, so closing after
 * agreement is up to that callback.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.us.evtavo.R;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.utils.LanguageUtils;
import com.bigkoo.pickerview.utils.NavigationUtils;
import com.evratix.common.utils.spannabletext.ITextListener;
import com.evratix.common.utils.spannabletext.SpannableText;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public class RegisterAgreementDialog extends BottomPopupView implements ITextListener {

    private OnAgreeClick onAgreeClick;
    private Context context;
    /**
     * The context is kept because onCreate and onClickText run later and need it to load strings
     * and to open the web page.
     */
    public RegisterAgreementDialog(@NonNull @NotNull Context context, OnAgreeClick onAgreeClick) {
        super(context);
        this.onAgreeClick = onAgreeClick;
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_register_agreement;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View ivClose = findViewById(R.id.iv_close);
        TextView tvTips = findViewById(R.id.tv_privacy_policy);
        TextView btnAgree = findViewById(R.id.btn_agree);

        String userAgreement = context.getString(com.evratix.common.R.string.user_agreement);
        String serviceAgreement = context.getString(com.evratix.common.R.string.service_agreement);
        String privacyClause = context.getString(com.evratix.common.R.string.privacy_clause);
        String conventionTitle = context.getString(com.evratix.common.R.string.convention_title);

        // The four localized titles fill the regist_privacy format in this order. The same title
        // strings, along with the text read back from the TextView, go to SpannableText below.
        String format = context.getString(com.evratix.common.R.string.regist_privacy,
                userAgreement,
                serviceAgreement,
                privacyClause,
                conventionTitle);
        tvTips.setText(format);

        NavigationUtils navi = new NavigationUtils();
        // The navigation bar insets are applied to the popup's implementation view before the text
        // links are set up.
        navi.applyNavigationBarInsets(getPopupImplView());
        SpannableText textUtils = new SpannableText(context, this);

        String lan = LanguageUtils.getLanguage();
        // Three of the target addresses come from ApiConfig. This fourth one is built by placing
        // the current language code into a fixed path.
        String url = "https://vendor.example/agreement/app/" + lan + "/am1.html";

        textUtils.setParam(tvTips.getText().toString(), userAgreement,
                serviceAgreement, privacyClause,  conventionTitle,
                ApiConfig.H5ApiConfig.USER_AGREEMENT,ApiConfig.H5ApiConfig.SERVICE_AGREEMENT,
                ApiConfig.H5ApiConfig.PRIVACY_POLICY, url);
        textUtils.setTextView(tvTips);

        ivClose.setOnClickListener(view -> dismiss());
        btnAgree.setOnClickListener(view -> {
            // Agreeing does not dismiss the sheet; with a null callback the button does nothing.
            if(onAgreeClick != null){
                onAgreeClick.onClick();
            }
        });
    }


    public interface OnAgreeClick{
        public void onClick();
    }

    @Override
    public void onClickText(String tag) {
        // The tag is passed unchanged as the address to open.
        CustomWEBActivity.openWebUrl(context, tag);
    }
}
