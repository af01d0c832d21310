/*
 * Shows one tab of the user's orders: setOrders receives the full list from the parent
 * OrderPagerFragment, keeps only the orders whose status matches this tab, sorts them newest first
 * and binds them through CarIconAdapter. Rows can cancel an order through the injected repository,
 * with a center loading dialog around the request, or start a card payment. PayPal goes through a
 * web screen with request code 1000 and card payment goes through CreditCardActivity with code
 * 1001. An OK result from either makes the parent reload its order list and makes CarSoftManager
 * reload icons for the saved serial number, so the parent must be an OrderPagerFragment. initView
 * must run the Dagger injection before any repository call.
 */
package com.renvenix.diagnose.activity.shop;

import app.shop.injector.OrderPagerFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderDTO;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.utils.SkinUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import app.network3.DataRepository;

import app.diag.CarSoftManager;

import io.reactivex.rxjava3.annotations.NonNull;

import app.device.DaggerFragmentComponent;

import observer.ApiObserver;

import schedulers.IoSchedulers;

import executors.BackgroundExecutor;

public class OrderFragment extends TSFragment {

    /**
     * Argument key holding the tab index, which initView copies into type.
     */
    public static final String ARG_INDEX = "index";


    public RecyclerView recyclerView;

    public CarIconAdapter adapter;



    /**
     * Filtered and sorted copy built by setOrders; the list passed in by the caller is not
     * changed.
     */
    public List<UserOrderDTO> orders;

    public String serialNo;

    /**
     * Built lazily by showPayPopup; the pay and dismiss methods call hide on it, so they depend on
     * showPayPopup having run first.
     */
    public ActionPopupWindow payPopupWindow;
    /**
     * Set to 0 by the PayPal path and to 1 by both card paths.
     */
    public int payType = 0;

    /**
     * The popup is built once, so its item listeners read this field instead of capturing an
     * argument; each showPayPopup call stores the latest order id for them.
     */
    private String payOrderId;


    /**
     * Filled in by the Dagger component in initView.
     */
    @Inject
    public DataRepository orderService;

    /**
     * Tab index: 0 keeps status-0 orders in setOrders, and any other value keeps status-1 orders.
     */
    public int type;
    public int pageState;

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Stores the tab index in the arguments bundle that initView reads back.
     */
    public static OrderFragment newInstance(int index) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 取消订单
     *
     * @param orderId 订单Id
     */
    public void cancelOrder(String orderId, final int position) {
        // Runs the request on the IO scheduler and delivers results on the main thread, so adapter
        // changes and dialogs happen on the UI thread. The loading dialog opens in onSubscribe and
        // closes on completion or error.
        orderService.getAllSoftInfo(orderId).subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse data) {
                        // The row is removed only when a non-null response reports success;
                        // position is the layout position captured when the cancel button was
                        // tapped.
                        if (data != null && data.isSuccess()) {

                            //移除
                            adapter.remove(position);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    // Shows the same network error text as onError.
                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(getString(R.string.loading));

                    }
                });
    }


    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }



    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.single_recyleview_layout;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Hides the popup, shows a paying dialog and opens an in-app web page whose query ends with
     * the order id as orderSn. The dialog stays up until onActivityResult hides it for request
     * 1000.
     */
    public final void payByPaypal(String orderId) {
        payType = 0;
        payPopupWindow.hide();
        showCenterLoading(getString(com.evratix.common.R.string.pay_status_paying));
        String url = "https://pay.example/pad/paypal/enterPaypal.action?" + "landingpage=Billing" + "&orderSn=" + orderId;
        Intent payPalIntent = new Intent(getActivity(), CustomWEBActivity.class);
        payPalIntent.putExtra("web_url", url);
        payPalIntent.putExtra("web_title", "PalPay");
        startActivityForResult(payPalIntent, 1000);
    }

    public final void dismissPayPopup() {
        payPopupWindow.hide();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(com.us.evtavo.R.id.single_recycler);

        // Relies on newInstance having set the arguments; a fragment created any other way has
        // none to read.
        type = getArguments().getInt(ARG_INDEX);

        // Injects orderService from the application component; cancelOrder would otherwise use a
        // null repository.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().injectOrder(this);
        setupRecyclerView();
        this.serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
    }

    /**
     * Opens the card payment screen with the order id and payType 1; request code 1001 leads to
     * the reload in onActivityResult.
     */
    public final void payByCreditCard(String orderId) {
        payType = 1;
        payPopupWindow.hide();
        showCenterLoading(getString(com.evratix.common.R.string.pay_status_paying));
        hideCenterLoading();
        Intent creditCardIntent = new Intent(getActivity(), CreditCardActivity.class);
        creditCardIntent.putExtra("order_no", orderId);
        creditCardIntent.putExtra("payType", 1);
        startActivityForResult(creditCardIntent, 1001);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes any paying dialog for every result, including a cancelled PayPal page.
        hideCenterLoading();
        if (requestCode == 1000) {
            // Both payment codes react the same way to RESULT_OK: the parent is cast to
            // OrderPagerFragment to reload all tabs, and the car icons are reloaded for this
            // serial number.
            if (resultCode == Activity.RESULT_OK) {
                ((OrderPagerFragment) getParentFragment()).loadOrderList();
                CarSoftManager.getInstance().loadCarIcons(serialNo);

            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                ((OrderPagerFragment) getParentFragment()).loadOrderList();
                CarSoftManager.getInstance().loadCarIcons(serialNo);

            }
        }
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    /**
     * 设置订单列表
     *
     * @param orders
     */
    public void setOrders(List<UserOrderDTO> orders) {
        // Only status 0 or 1 can pass the filter, matched against this tab's type. For example
        // statuses [0, 1, 0, 2] give two orders on tab 0 and one on tab 1, and status 2 appears in
        // neither.
        this.orders = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            UserOrderDTO order = orders.get(i);
            if (type == 0) {
                if (order.getStatus() == 0) {
                    this.orders.add(order);
                }
            } else {
                if (order.getStatus() == 1) {
                    this.orders.add(order);
                }
            }
        }
        //过滤完成后 进行排序，按照时间排序， 新的时间在最前面
        sortOrdersByTime();
        // The adapter is created on the first call and later calls only swap its data, so the list
        // keeps the same adapter instance.
        if (adapter == null) {
            adapter = new CarIconAdapter(this.orders);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(this.orders);
        }
    }


    /**
     * 按照时间排序
     */
    public final void sortOrdersByTime() {
        // Comparing order2 to order1 reverses the natural order of the order time, so the latest
        // order comes first; for example times A and B, with A before B, sort as B then A. An
        // order with a null time would throw on compareTo.
        if (this.orders == null) {
            return;
        }
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                UserOrderDTO order1 = (UserOrderDTO) o1;
                UserOrderDTO order2 = (UserOrderDTO) o2;
                // 下单时间降序排序
                return order2.getOrdertime().compareTo(order1.getOrdertime());
            }
        };
        // Collections.sort is stable, so orders with equal times keep the order they had after
        // filtering.
        Collections.sort(this.orders, comp);
    }

    /**
     * Binds one order to item_order_without_payment, showing serial number, order number, status,
     * name, price and time.
     */
    public class CarIconAdapter extends BaseQuickAdapter<UserOrderDTO, BaseViewHolder> {
        public CarIconAdapter(List<UserOrderDTO> orderList) {
            super(com.us.evtavo.R.layout.item_order_without_payment, orderList);
        }

        @Override
        public void convert(BaseViewHolder helper, final UserOrderDTO order) {
            helper.setText(com.us.evtavo.R.id.sn, "SN " + order.getSerialno());
            helper.setText(com.us.evtavo.R.id.order, "NO. " + order.getOrdersn());
            // Unpaid orders keep their cancel and pay buttons; paid orders hide both with
            // setVisible false, which keeps their space in the layout.
            if (order.getStatus() == 0) {
                helper.setText(com.us.evtavo.R.id.state_temp, com.evratix.common.R.string.mine_order_unpaid);
            } else if (order.getStatus() == 1) {
                helper.setText(com.us.evtavo.R.id.state_temp, com.evratix.common.R.string.mine_order_paid);
                helper.setVisible(com.us.evtavo.R.id.cancel, false);
                helper.setVisible(com.us.evtavo.R.id.pay, false);
            }
            helper.setText(com.us.evtavo.R.id.order_name, order.getOrdername());
            // The total is shown with a fixed "$" prefix and no other formatting.
            helper.setText(com.us.evtavo.R.id.money, "$" + order.getTotalprice());
            helper.setText(com.us.evtavo.R.id.date, "Time " + order.getOrdertime());


            // FastClickUtil filters rapid repeat taps so one order is not cancelled twice. The
            // order id is passed as a string together with the row's position at tap time.
            helper.getView(com.us.evtavo.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isFastClick()) {
                        cancelOrder(order.getOrderid() + "", helper.getLayoutPosition());
                    }
                }
            });

            // Goes straight to card payment with the order number, not the order id, and skips the
            // PayPal choice in showPayPopup.
            helper.getView(com.us.evtavo.R.id.pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isFastClick()) {
                        payType = 1;
                        Intent intent = new Intent(getActivity(), CreditCardActivity.class);
                        intent.putExtra("order_no",order.getOrdersn());
                        intent.putExtra("payType", 1);
                        startActivityForResult(intent, 1001);
                    }
                }
            });
        }
    }

    /**
     * Stores the order id for the popup's listeners and builds the popup only once, with PayPal
     * and card items and a cancel button. A touch outside the popup dismisses it.
     */
    public final void showPayPopup(final String orderId) {
        payOrderId = orderId;
        if (payPopupWindow == null) {
            payPopupWindow = ActionPopupWindow.builder()
                    .item1Str(getString(com.evratix.common.R.string.payment_by_paypal))
                    .item1ClickListener(() -> payByPaypal(payOrderId))
                    .item2Str(getString(com.evratix.common.R.string.payment_by_credit))
                    .item2ClickListener(() -> payByCreditCard(payOrderId))
                    .bottomStr(getString(R.string.cancel))
                    .bottomColor(SkinUtils.getColor(R.color.themeColor))
                    .bottomClickListener(this::dismissPayPopup).isOutsideTouch(true)
                    .isFocus(true)
                    .with(getActivity()).build();
        }
        payPopupWindow.show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
