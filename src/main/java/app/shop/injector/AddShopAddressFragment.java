/*
 * Form screen that creates a shop delivery address or edits an existing one. initView injects the
 * repository and binds the fields. When the "data" argument holds a ShopAddress, it fills the form
 * from it and switches to the edit title. The toolbar's right button runs submitAddress, which
 * validates the fields, builds a parameter map and calls addAddress, or editAddress when an
 * address is being edited. On response code 0 it hands the entered address back to the calling
 * activity. Country, state and city are picked in ShopAddressActivity through
 * startActivityForResult, and onActivityResult stores each pick and clears the fields that depend
 * on the country.
 */
package app.shop.injector;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.shop.ShopAddressActivity;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.data.beans.ShopAddress;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.Disposable;

import app.diagnose.config.StringUtils2;

import app.network3.DataRepository;

import app.device.DaggerFragmentComponent;

import io.reactivex.rxjava3.annotations.NonNull;

import observer.ApiObserver;

import schedulers.IoSchedulers;

import executors.BackgroundExecutor;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description: 添加或修改商城收货地址
 */

public class AddShopAddressFragment extends TSFragment{
    /**
     * Form inputs, assigned from the body layout in initView. submitAddress reads their text
     * directly, so what is sent is whatever the views show, not the selected* objects.
     */
    public DeleteEditText etFirstName;
    public DeleteEditText etLastName;
    public DeleteEditText etPhone;
    public DeleteEditText etZipCode;
    public DeleteEditText etEmail;
    public TextView tvCountry;
    public TextView tvState;
    public DeleteEditText etCity;
    public DeleteEditText etStreetAddress;
    public DeleteEditText etStreetAddressAdd;
    public LinearLayout llCountry;
    public LinearLayout llState;

    /**
     * Picks returned from ShopAddressActivity. When editing, initView rebuilds country and state
     * from names only, with no id set. onClick checks selectedCountry.getId() before it opens the
     * state picker.
     */
    public AddressCountry selectedCountry ;
    public AddressCountry selectedState ;
    public AddressCountry selectedCity ;

    /**
     * Filled by the Dagger component call at the top of initView; submitAddress needs it to be set
     * by then.
     */
    @Inject
    public DataRepository mLaunchRepository;

    /**
     * The three distinct request codes let onActivityResult tell which picker returned.
     */
    private static final int REQUEST_COUNTRY = 1003;//国家选择

    private static final int REQUEST_STATE = 1002;//州省选择

    private static final int REQUEST_CITY = 1001;//市选择

    /**
     * Address being edited, taken from the "data" argument; null means a new address. When set, it
     * selects editAddress over addAddress and adds its id to the request.
     */
    public ShopAddress mShopAddress;

    /**
     * The bundle becomes the fragment's arguments, and initView reads "data" from it, so the
     * bundle must not be null. Put a ShopAddress under "data" to open the form in edit mode.
     */
    public static AddShopAddressFragment newInstance(Bundle bundle) {
        AddShopAddressFragment addShopAddressFragment = new AddShopAddressFragment();
        addShopAddressFragment.setArguments(bundle);
        return  addShopAddressFragment;
    }


    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.add_shop_address_title);
    }

    @Override
    public String setRightTitle() {
        return getString(com.fenrerix.video.R.string.save);
    }



    /**
     * FastClickUtil drops rapid repeat taps on the save button, so one quick double tap sends a
     * single request.
     */
    @Override
    public void setRightClick() {
         if (FastClickUtil.isFastClick())
            return;

        submitAddress();
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.add_shop_address_layout;
    }

    /**
     * No presenter is used; this screen calls the repository itself.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }


    @Override
    public void initView(View rootView) {

        // Injection runs before super.initView and before any field is read, so mLaunchRepository
        // is ready for submitAddress.
        DaggerFragmentComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectAddShopAddress(AddShopAddressFragment.this);
        super.initView(rootView);
        // The form's views (no ButterKnife binding is generated for this copy of the page).
        etFirstName = rootView.findViewById(com.us.evtavo.R.id.fist_name);
        etLastName = rootView.findViewById(com.us.evtavo.R.id.last_name);
        etPhone = rootView.findViewById(com.us.evtavo.R.id.phone);
        etZipCode = rootView.findViewById(com.us.evtavo.R.id.zip);
        etEmail = rootView.findViewById(com.us.evtavo.R.id.email);
        tvCountry = rootView.findViewById(com.us.evtavo.R.id.country);
        tvState = rootView.findViewById(com.us.evtavo.R.id.state_region);
        etCity = rootView.findViewById(com.us.evtavo.R.id.city);
        etStreetAddress = rootView.findViewById(com.us.evtavo.R.id.address);
        etStreetAddressAdd = rootView.findViewById(com.us.evtavo.R.id.address2);
        // Both containers share onClick, which tells them apart by view id.
        rootView.findViewById(com.us.evtavo.R.id.country_container).setOnClickListener(this::onClick);
        rootView.findViewById(com.us.evtavo.R.id.state_container).setOnClickListener(this::onClick);


        // 如果是修改，则回显数据
        mShopAddress = (ShopAddress) getArguments().getParcelable("data");
        // 如果传地址数据，则认为需要显示地址
        if (mShopAddress != null) {
            etFirstName.setText(mShopAddress.getFirst_name());
            etLastName.setText(mShopAddress.getLast_name());
            etPhone.setText(mShopAddress.getPhone_number());
            etZipCode.setText(mShopAddress.getZip_code());
            etEmail.setText(mShopAddress.getEmail());
            // Only names are known when editing, so country and state are rebuilt as name-only
            // objects. submitAddress sends the text view contents, so these names are enough to
            // save the address again unchanged.
            selectedCountry = new AddressCountry();
            selectedCountry.setName(mShopAddress.getCountry());
            selectedState = new AddressCountry();
            selectedState.setName(mShopAddress.getState());
            tvCountry.setText(mShopAddress.getCountry());
            tvState.setText(mShopAddress.getState());
            etCity.setText(mShopAddress.getCity());
            etStreetAddress.setText(mShopAddress.getStreet_address());
            // The optional second street line is filled only when the stored value is non-empty.
            if (!StringUtils2.isEmpty(mShopAddress.getStreet_address_add()))
                etStreetAddressAdd.setText(mShopAddress.getStreet_address_add());
            // The title starts as the add title from setCenterTitle and changes to the modify
            // title only in edit mode.
            setCenterText(getString(com.evratix.common.R.string.modify_shop_address_title));
        }

    }

    public void submitAddress() {
        // Only the email is trimmed. The other fields are checked and sent exactly as typed.
        String email = etEmail.getText().toString().trim();
        if (!StringUtils2.isEmpty(etFirstName.getText().toString()) &&
                (!StringUtils2.isEmpty(etLastName.getText().toString())) &&
                (!StringUtils2.isEmpty(etPhone.getText().toString())) &&
                (!StringUtils2.isEmpty(etZipCode.getText().toString())) &&
                ((!StringUtils2.isEmpty(email)) && email.contains("@") && email.contains("."))) {
                if (StringUtils2.isEmpty(tvCountry.getText().toString()) ||
                        StringUtils2.isEmpty(tvState.getText().toString()) ||
                        StringUtils2.isEmpty(etCity.getText().toString()) ||
                        StringUtils2.isEmpty(etStreetAddress.getText().toString())) {
                    showSnackErrorMessage(getString(com.evratix.common.R.string.add_address_err3));
                    return;
                }
            } else {
                showSnackErrorMessage(getString(com.evratix.common.R.string.add_address_err2));
                return;
            }

        // The keys are the form field names sent to the API. street_address_add is added only when
        // filled, and id only when editing.
        Map<String,String> params = new HashMap<>();
        params.put("first_name",etFirstName.getText().toString());
        params.put("last_name",etLastName.getText().toString());
        params.put("phone_number",etPhone.getText().toString());
        params.put("zip_code",etZipCode.getText().toString());
        params.put("email",email);
        params.put("country",tvCountry.getText().toString());
        params.put("state",tvState.getText().toString());
        params.put("city",etCity.getText().toString());
        params.put("street_address",etStreetAddress.getText().toString());
        if (!StringUtils2.isEmpty(etStreetAddressAdd.getText().toString()))

            params.put("street_address_add",etStreetAddressAdd.getText().toString());


        if (mShopAddress != null){
            // The id is turned into its string form by concatenating it with an empty string.
            params.put("id",mShopAddress.getId()+"");
        }
        params.put("client_type","1");

        // Builds a ShopAddress from the same values that were sent. It is what the caller receives
        // under "data" once the save succeeds.
        ShopAddress address = new ShopAddress();
        address.setFirst_name(etFirstName.getText().toString());
        address.setLast_name(etLastName.getText().toString());;
        address.setPhone_number(etPhone.getText().toString());
        address.setZip_code(etZipCode.getText().toString());
        address.setEmail(email);
        address.setCountry(tvCountry.getText().toString());
        address.setState(tvState.getText().toString());
        address.setCity(etCity.getText().toString());
        address.setStreet_address(etStreetAddress.getText().toString());
        if (!StringUtils2.isEmpty(etStreetAddressAdd.getText().toString()))
        address.setStreet_address_add(etStreetAddressAdd.getText().toString());
        // When editing, editAddress replaces addAddress as the observable that gets subscribed.
        Observable<BaseResult<Object>> rxObservable = mLaunchRepository.getApi().addAddress(params);
        if (mShopAddress != null){
             rxObservable = mLaunchRepository.getApi().editAddress(params);
        }

        // bindToLifecycle ties the subscription to this fragment. The request runs on the IO
        // scheduler, and the callbacks below run on BackgroundExecutor.scheduler().
        rxObservable.compose(bindToLifecycle())
                .subscribeOn(IoSchedulers.io())

                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(new ApiObserver<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> response) {
                        // Only code 0 counts as success. Any other code shows an error message and
                        // leaves the screen open.
                        if (response.getCode() == 0){
                            // On success a success snackbar is shown. The result is set and the
                            // activity closes only when that snackbar is dismissed, so the user
                            // sees the message first.
                            Prompt prompt = Prompt.SUCCESS;
                            showSnackMessage(getString(com.evratix.common.R.string.soft_add_success), prompt, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // RESULT_OK with the built address under "data" lets the
                                    // opener refresh without reloading.
                                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", address));
                                    getActivity().finish();
                                }
                            });
                        } else {
                            // A non-zero code leaves the form open with its input intact so the
                            // user can retry.
                            showSnackErrorMessage(getString(R.string.Network_error));
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // super.onSubscribe runs before the loading dialog is shown.
                        super.onSubscribe(d);
                        // Loading is shown on subscribe and hidden in onComplete or on an error.
                        showCenterLoading(R.string.loading);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                         // Loading is hidden on normal completion. onFailure and onException hide
                         // it too, so every end path clears it.
                         hideCenterLoading();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A failure only hides loading here. Any message comes from the base
                        // observer.
                        hideCenterLoading();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        super.onException(exception);
                        hideCenterLoading();
                        // Exceptions hide loading and show the generic network error.
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, such as when back is pressed, change nothing. When the result is OK,
        // data is read without a null check.
        if (resultCode != Activity.RESULT_OK)
            return;

        // A new country makes the old state and city meaningless, so their text and selections are
        // cleared. The state picker then uses the new country's id.
        if (requestCode == REQUEST_COUNTRY){
            selectedCountry = data.getParcelableExtra("data");

            tvCountry.setText(selectedCountry.getName());

            tvState.setText("");
            etCity.setText("");
            selectedState = null;
            selectedCity = null;
        } else if (requestCode == REQUEST_STATE ){
            selectedState = data.getParcelableExtra("data");

            // Picking a state leaves the city text as it was.
            tvState.setText(selectedState.getName());
        } else if (requestCode == REQUEST_CITY){
            // The picked city is only stored. etCity stays free text, and that text is what gets
            // submitted.
            selectedCity = data.getParcelableExtra("data");

        }
    }


    /**
     * Routes taps by view id. The country container always opens the country picker. The state
     * container opens the state picker only when the selected country has an id, else it shows
     * err1. Any other view opens the city picker with the state's id, but only when both country
     * and state are selected; with no state it shows err1. For example, after editing an address
     * without re-picking the country, selectedCountry has no id set, so a state tap shows err1 if
     * getId() returns null.
     */
    public void onClick(View view) {
        if (view.getId() == com.us.evtavo.R.id.country_container) {
             Intent startIntent = new Intent(getActivity(),ShopAddressActivity.class);
            startIntent.putExtra("flag",3);
             startActivityForResult(startIntent, REQUEST_COUNTRY);
        } else if (view.getId() == com.us.evtavo.R.id.state_container) {
            if (selectedCountry != null && selectedCountry.getId() != null) {
                Intent startIntent = new Intent(getActivity(),ShopAddressActivity.class);
                startIntent.putExtra("flag",3);
                startIntent.putExtra("cid", selectedCountry.getId());
                startIntent.putExtra("state",2);
                startActivityForResult(startIntent, REQUEST_STATE);

            } else {
                showSnackErrorMessage(getString(com.evratix.common.R.string.add_address_err1));
            }
        } else if (selectedCountry != null && selectedState != null){
            Intent startIntent = new Intent(getActivity(),ShopAddressActivity.class);
            startIntent.putExtra("flag",3);
            startIntent.putExtra("cid", selectedState.getId());
            startIntent.putExtra("state",3);
            startActivityForResult(startIntent, REQUEST_CITY);
        } else if (selectedState == null) {
            showSnackErrorMessage(getString(com.evratix.common.R.string.add_address_err1));
        }
    }

}
