package billdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.modules.wallet.bill_detail.BillDetailBean;
import com.us.evtavo.R;

import java.util.Locale;

/**
 * One bill: the amount with its sign, what it was for, its state, channel, account and time. The
 * bill comes in the arguments under BILL_INFO.
 */
public class BillDetailFragment extends TSFragment {
    public static final String BILL_INFO = "bill_info";

    public static BillDetailFragment newInstance(Bundle bundle) {
        BillDetailFragment fragment = new BillDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 0: waiting (a recharge not paid yet, a withdrawal under review), 1: done, other: failed. */
    public static int statusText(int status) {
        switch (status) {
            case 0:
                return R.string.bill_status_waiting;
            case 1:
                return R.string.bill_status_success;
            default:
                return R.string.bill_status_fail;
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_bill_detail;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.bill_detail_title);
    }

    @Override
    protected void initView(View rootView) {
        BillDetailBean bill = getArguments() == null ? null : getArguments().getParcelable(BILL_INFO);
        if (bill == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_amount)).setText(String.format(Locale.US, "%s%.2f", bill.getAction() < 0 || bill.getAction() == 2 ? "-" : "+", bill.getAmount() / 100.0));
        ((TextView) rootView.findViewById(R.id.tv_subject)).setText(bill.getBody());
        ((TextView) rootView.findViewById(R.id.tv_status)).setText(statusText(bill.getStatus()));
        ((TextView) rootView.findViewById(R.id.tv_channel)).setText(bill.getChannel());
        ((TextView) rootView.findViewById(R.id.tv_account)).setText(bill.getAccount());
        ((TextView) rootView.findViewById(R.id.tv_time)).setText(bill.getCreatedAt());
    }
}
