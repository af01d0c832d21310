/*
 * Collects card details, checks them and starts a card payment for one order. onCreate injects the
 * presenter on a background thread. initView finds the inputs, reads order_no and payType from the
 * arguments, sets up card number formatting and focus hand-off, and binds the throttled confirm
 * button. A click checks the order number, then checkInputs fills the shared cardNumber, month,
 * year and cvv fields that payByCard sends to the presenter, so checkInputs must run first. The
 * presenter answers through payFail, which shows an error popup, or paySuccess, which shows a
 * success popup that finishes the activity with RESULT_OK when dismissed.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jakewharton.rxbinding4.view.RxView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.R;
import com.evratix.common.utils.SoftKeyboardUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.utils.MoveToNextTextWatcher;
import com.evratix.thinksnsplus.widget.popwindow.PayFailedPopupWindow;
import com.evratix.thinksnsplus.widget.popwindow.PaySuccessPopupWindow;

import app.diag.CarSoftManager;

import androidx.annotation.Nullable;

import prefs.PreferenceHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import schedulers.IoSchedulers;

public class CreditCardFragment extends TSFragment<CreditCardContract.Presenter> implements CreditCardContract.View {

    public EditText etCardNumber, etMonth, etYear, etCvv;
    public Button btnConfirm;

    /**
     * Filled by checkInputs on each confirm and read by payByCard; cardNumber has its spaces
     * removed and year already carries yearPrefix.
     */
    public String cardNumber;
    public String month;
    public String year;
    public String cvv;
    /**
     * Both come from the fragment arguments in initView; orderNo stays null if no arguments were
     * passed, which blocks payment in onConfirmClick.
     */
    public String orderNo;
    public int payType;

    /**
     * Minimum lengths enforced by validateCardFields: at least 13 card digits, a two-character
     * month and a three-character cvv.
     */
    public final int cardNumberMinLength = 13;
    public final int monthLength = 2;
    public final int cvvLength = 3;
    /**
     * The user types a two-digit year, and checkInputs puts this prefix in front, so 27 becomes
     * 2027.
     */
    public final String yearPrefix = "20";
    /**
     * Each popup is created on first use and reused on later payments.
     */
    public PayFailedPopupWindow payFailedPopup;
    public PaySuccessPopupWindow paySuccessPopup;

    @Inject
    public CreditCardPresenter payPresenter;

    private void bindConfirmButton() {
        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap starts one payment.
        RxView.clicks(btnConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onConfirmClick);
    }

    private void onConfirmClick(Unit unit) throws Throwable {
        // The order number is checked before the inputs, so a missing order shows this message
        // even when the card fields are empty.
        if (TextUtils.isEmpty(orderNo)) {
            showSnackErrorMessage("order_no is Null");
            return;
        }
        if (!checkInputs()) return;

        // The loading dialog stays up until the presenter calls payFail or paySuccess, both of
        // which hide it.
        SoftKeyboardUtils.hide(getActivity());
        showCenterLoading(getString(R.string.pay_status_paying));
        payByCard();
    }

    /**
     * Builds the component with this fragment as the view and injects it; the emitter only signals
     * completion and carries no data.
     */
    private void injectDependencies(ObservableEmitter emitter) throws Throwable {
        DaggerCreditCardComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent()).creditCardModule(new CreditCardModule(CreditCardFragment.this)).build().inject(CreditCardFragment.this);

        emitter.onComplete();
    }


    public static CreditCardFragment newInstance(Bundle arguments) {
        CreditCardFragment fragment = new CreditCardFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_credit_card;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        etCardNumber = (EditText) view.findViewById(com.us.evtavo.R.id.et_card_number);
        etMonth = (EditText) view.findViewById(com.us.evtavo.R.id.et_month);
        etYear = (EditText) view.findViewById(com.us.evtavo.R.id.et_year);
        etCvv = (EditText) view.findViewById(com.us.evtavo.R.id.et_cvv);
        btnConfirm = (Button) view.findViewById(com.us.evtavo.R.id.btn_confirm);

        if (getArguments() != null) {
            orderNo = getArguments().getString("order_no");
            payType = getArguments().getInt("payType");
        }
        // Formatting and focus watchers are attached before the button is bound, so both are in
        // place before the first click.
        setupCardNumberInput();
        bindConfirmButton();
    }

    public final boolean checkInputs() {
        // Spaces added by the card number formatter are removed, so 4111 1111 1111 1111 is stored
        // as 16 digits.
        cardNumber = etCardNumber.getText().toString().replace(" ", "");
        month = etMonth.getText().toString();
        year = etYear.getText().toString();
        cvv = etCvv.getText().toString();
        // Fields are checked in screen order and only the first empty one is reported.
        if (TextUtils.isEmpty(cardNumber)) {
            showSnackErrorMessage("Please input Card Number");

            return false;
        }
        if (TextUtils.isEmpty(month)) {
            showSnackErrorMessage("Please input Card month");

            return false;
        }
        if (TextUtils.isEmpty(year)) {
            showSnackErrorMessage("Please input Card year");

            return false;
        }
        if (TextUtils.isEmpty(cvv)) {
            showSnackErrorMessage("Please input Card cvv");

            return false;
        }
        // The prefix is added only after the empty checks, so a blank year field is reported
        // rather than read as 20.
        year = yearPrefix + etYear.getText().toString();
        return validateCardFields();
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.mine_order_pay);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // subscribeOn moves the injection to an io thread, so onCreate returns before payPresenter
        // is set; errors are only printed.
        Observable.create(this::injectDependencies)
                .subscribeOn(IoSchedulers.io())
                .subscribe(e -> {
                }, Throwable::printStackTrace);
    }

    public void showPayFailedPopup() {
        if (payFailedPopup == null) {
            payFailedPopup = new PayFailedPopupWindow(getActivity());
        }

        payFailedPopup.show();
    }

    @Override
    public void payFail(String msg) {
        hideCenterLoading();
        showSnackErrorMessage(msg);
        showPayFailedPopup();
    }

    @Override
    public void paySuccess(String message) {
        hideCenterLoading();
        showPaySuccessPopup();
    }

    public void showPaySuccessPopup() {
        if (paySuccessPopup == null) {
            paySuccessPopup = new PaySuccessPopupWindow(getActivity());
            // The listener is set only when the popup is first created; any dismissal, by the
            // timer or the user, returns RESULT_OK and finishes the activity.
            paySuccessPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
            });
        }

        paySuccessPopup.show();

        // The Handler is created on the calling thread, here the main thread; after 3000 ms it
        // loads car icons for the stored serialNo and dismisses the popup, which triggers the
        // finish above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paySuccessPopup != null) {
                    String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
                    CarSoftManager.getInstance().loadCarIcons(serialNo);
                    paySuccessPopup.dismiss();
                }
            }
        }, 3000);
    }

    public void payByCard() {
        if (null != mPresenter) {
            // The expiry is built as year-month, so year 2027 and month 05 give 2027-05; year and
            // month are also passed on their own.
            mPresenter.payByCreditCard(orderNo, cardNumber, year + "-" + month, cvv, year, month);
        }
    }

    public final void setupCardNumberInput() {
        etCardNumber.addTextChangedListener(new TextWatcher() {

            // Set in beforeTextChanged when the only character being removed is a space, and used
            // in afterTextChanged to keep the cursor before the re-added space.
            public boolean deletingSpace;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count is how many characters are about to be replaced; for plain typing it is 0,
                // so the slice is empty and deletingSpace is false.
                String beforeDeleted = s.subSequence(start, start + count).toString();
                deletingSpace = " ".equals(beforeDeleted);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText would call this watcher again, so it is detached during the rewrite and
                // attached again at the end to avoid endless recursion.
                etCardNumber.removeTextChangedListener(this);

                int pos = etCardNumber.getSelectionStart();
                String formatted = formatCardNumber(s);
                etCardNumber.setText(formatted);

                // After reformatting, the cursor always moves to the end of the text.
                if (etCardNumber.getText().length() > 0) {
                    etCardNumber.setSelection(etCardNumber.getText()
                            .length());
                }
                // Deleting the space in 1234 5 leaves 12345, which reformats back to 1234 5; the
                // cursor goes from the end to index 5, in front of the last digit.
                if (deletingSpace) {
                    etCardNumber.setSelection(etCardNumber.getSelectionStart() - 1);
                    deletingSpace = false;
                }

                etCardNumber.addTextChangedListener(this);
            }

            // Keeps only the digits and puts a space after every fourth one.
            public final String formatCardNumber(CharSequence input) {
                StringBuilder formatted = new StringBuilder();

                // nonDigits counts skipped characters, so i - nonDigits is the index of the
                // current digit among digits only.
                for (int i = 0, nonDigits = 0, length = input.length(); i < length; i++) {
                    if (!Character.isDigit(input.charAt(i))) {
                        nonDigits++;

                        continue;
                    }
                    // A space goes before digit indexes 4, 8, 12 and so on, so 123456789 becomes
                    // 1234 5678 9.
                    if ((i - nonDigits) % 4 == 0 && (i - nonDigits) > 0) {
                        formatted.append(" ");
                    }
                    formatted.append(input.charAt(i));
                }
                return formatted.toString();
            }
        });

        // 19 is the formatted width of 16 digits plus three spaces; the year watcher reuses
        // monthLength because the user types two year digits.
        etCardNumber.addTextChangedListener(new MoveToNextTextWatcher(etMonth, 19));
        etMonth.addTextChangedListener(new MoveToNextTextWatcher(etYear, monthLength));
        etYear.addTextChangedListener(new MoveToNextTextWatcher(etCvv, monthLength));
    }

    public final boolean validateCardFields() {
        int length = cardNumber.length();
        // cardNumber has no spaces here, so its length is the digit count; 12 digits fail and 13
        // pass. Each check focuses its field, shows an inline error and stops at the first
        // failure.
        if (length < cardNumberMinLength) {
            etCardNumber.requestFocus();
            etCardNumber.setError(getString(R.string.invalid_card_number_length));
            return false;
        }

        // The range is checked before the length, so 5 passes the 1 to 12 check and then fails the
        // two-digit rule, while 05 passes both.
        int month = Integer.parseInt(this.month);
        if (month < 1 || month > 12) {
            etMonth.requestFocus();
            etMonth.setError(getString(R.string.invalid_month));
            return false;
        }

        if (this.month.length() < monthLength) {
            etMonth.requestFocus();
            etMonth.setError(getString(R.string.two_digit_month));
            return false;
        }

        // year includes the two-character prefix, so at least 4 characters are needed: typing 7
        // gives 207 and fails, while 27 gives 2027 and passes.
        if (year.length() < yearPrefix.length() + monthLength) {
            etYear.requestFocus();
            etYear.setError(getString(R.string.invalid_year));
            return false;
        }

        if (cvv.length() < cvvLength) {
            etCvv.requestFocus();
            etCvv.setError(getString(R.string.invalid_cvv));
            return false;
        }

        return true;
    }
}
