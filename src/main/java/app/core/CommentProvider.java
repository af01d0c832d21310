/*
 * Prompts the user for a review in one of two ways. showComment either waits on a server check of
 * whether the user has commented on softPid and, on code 10000, shows a dialog leading to the
 * software detail screen, or, for a nonzero oid, shows a dialog offering the app's store page. The
 * store choice is remembered under the jumpMarket preference.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.Activity.fragment.IsNeedComment;
import com.renvenix.diagnose.activity.shop.SoftDetailActivity;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;

import app.device.DaggerFragmentComponent;
import app.network3.DataRepository;

import observer.ApiObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Routed implementation of IsNeedComment. init stores the context and injects repository, and it
 * must run before showComment.
 */
@Route(path = "/app/isComment")
public class CommentProvider implements IsNeedComment {
    public Context context;

    @Inject
    public DataRepository repository;

    @Override
    public void init(Context context) {
        this.context = context;
        // Injection happens here, so showComment's server branch needs init first.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectComment(this);
    }

    @Override
    public void showComment(int oid, String softPid, Context mContext) {
        // oid 0 goes to the server check; any other value, including negatives, shows the store
        // dialog immediately.
        if (oid == 0) {
            // The reply is held back three seconds before delivery, so the dialog appears a few
            // seconds after the call.
            repository.getApi().checkUserComment(softPid)
                    .delay(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResult<Object>>() {
                        @Override
                        public void onSuccess(BaseResult<Object> response) {
                            if (response != null) {
                                int code = response.getCode();
                                // Only code 10000 leads to the dialog; other codes show nothing.
                                if (code == 10000) {
                                    // A null mContext skips the dialog rather than failing.
                                    if (mContext != null) {
                                        launchSoftDetail(CommentProvider.this, mContext, softPid);
                                    }
                                }
                            }
                        }
                    });
        } else {
            // Runs on the caller's thread at once, with no server check.
            showMarketDialog(mContext);
        }
    }

    /**
     * Static bridge from the observer to showCommentDialog on the given provider.
     */
    public static void launchSoftDetail(CommentProvider provider, Context mContext, String softPid) {
        provider.showCommentDialog(mContext, softPid);
    }

    /**
     * Both buttons record the choice in the jumpMarket preference: true after opening the store,
     * false for later.
     */
    public final void showMarketDialog(Context context) {
        MessageDialog marketDialog = new MessageDialog(context);
        marketDialog.setCancelable(true);
        marketDialog.setAlphaOnClickListener(com.evratix.common.R.string.shop_comment_title, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(context);
                SharePreferenceUtils.saveBoolean(context, "jumpMarket", true);
            }
        });
        marketDialog.setBetaOnClickListener(com.evratix.common.R.string.add_later, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreferenceUtils.saveBoolean(context, "jumpMarket", false);
            }
        });
        marketDialog.setMessage(com.evratix.common.R.string.comment_mark_msg);
        marketDialog.show();
    }

    public static void openMarket(Context context) {
        try {
            String packageName = context.getPackageName();
            if (packageName != null) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pins the intent to the store app package; if it is absent, startActivity throws
                // and the catch falls back to the web page.
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback opens the same listing as an https page with no package restriction, so any
            // browser can handle it.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                    context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * The confirm button opens SoftDetailActivity with flag 3 and the software id; the later
     * button has an empty listener.
     */
    public final void showCommentDialog(Context context, String softPid) {
        MessageDialog commentDialog = new MessageDialog(context);
        commentDialog.setCancelable(true);
        commentDialog.setAlphaOnClickListener(com.evratix.common.R.string.shop_comment_title, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(context, SoftDetailActivity.class);
                        mIntent.putExtra("flag", 3);
                        mIntent.putExtra("softPid", softPid);
                        context.startActivity(mIntent);
                    }
                });
        commentDialog.setBetaOnClickListener(com.evratix.common.R.string.add_later, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        commentDialog.setMessage(com.evratix.common.R.string.comment_msg);
        commentDialog.show();
    }
}
