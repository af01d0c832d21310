/*
 * Collects a shipping address in a form, checks it, and sends it to the shop repository, either as
 * a new address or as an update to the one passed in. initView injects presenter and, when the
 * arguments carry a ShopAddress under "data", fills the form and switches to edit mode. The
 * country and state fields are filled only from picker screens started for a result, and
 * onActivityResult stores what comes back. The toolbar's Save button leads to submitAddress, which
 * on a zero result code hands the entered address back to the calling activity and closes it.
 */
package com.renvenix.diagnose.activity.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.data.beans.ShopAddress;

import observer.SimpleHttpObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import component.DaggerShopComponent;

import service.ServiceManager;

import textutil.StringUtils;

import v20.b_2;

import w20.e_2;

public class AddShopAddressFragment extends TSFragment {


	@BindView(R.id.fist_name) public DeleteEditText fistName;
	@BindView(R.id.last_name) public DeleteEditText lastName;
	@BindView(R.id.phone) public DeleteEditText phone;
	@BindView(R.id.zip) public DeleteEditText zip;
	@BindView(R.id.email) public DeleteEditText email;
	@BindView(R.id.country) public TextView country;
	@BindView(R.id.country_container) public LinearLayout countryContainer;

	@BindView(R.id.state_region) public TextView stateRegion;
	@BindView(R.id.state_container) public LinearLayout stateContainer;

	@BindView(R.id.city) public DeleteEditText city;
	@BindView(R.id.address) public DeleteEditText address;
	@BindView(R.id.address2) public DeleteEditText address2;

	@Inject public ServiceManager presenter;

	/**
	 * Picker results. selectedCountry's id opens the state list and selectedState's id opens the
	 * city list. Choosing a new country resets the other two to null.
	 */
	public AddressCountry selectedCountry;
	public AddressCountry selectedState;
	public AddressCountry selectedCity;
	/**
	 * Non-null means edit mode: its id is sent and updateAddress is used instead of addAddress.
	 */
	public ShopAddress shopAddress;
	/**
	 * The bundle must not be null, because initView reads "data" from getArguments() without a
	 * null check.
	 */
	public static AddShopAddressFragment newInstance(Bundle bundle) {
		AddShopAddressFragment fragment = new AddShopAddressFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public void submitAddress(){

		// Only the email is trimmed. Every other field is validated and sent exactly as typed.
		String mailAddress = email.getText().toString().trim();
		if(StringUtils.isEmpty(fistName.getText().toString()) ||
				StringUtils.isEmpty(lastName.getText().toString()) ||
				StringUtils.isEmpty(phone.getText().toString()) ||
				StringUtils.isEmpty(zip.getText().toString()) ||
				StringUtils.isEmpty(mailAddress) || !mailAddress.contains("@") || !mailAddress.contains(".")){
			showSnackErrorMessage(getString(com.fenrerix.video.R.string.add_address_err2));
			return;
		}
		// country and stateRegion are TextViews, so they are non-empty only after a picker result
		// or a prefill. City is typed by hand.
		if(StringUtils.isEmpty(country.getText().toString()) ||
				StringUtils.isEmpty(stateRegion.getText().toString()) ||
				StringUtils.isEmpty(city.getText().toString()) ||
				StringUtils.isEmpty(address.getText().toString())){
			showSnackErrorMessage(getString(com.fenrerix.video.R.string.add_address_err3));
			return;
		}

		// The second line of the street address is added only when it is non-empty. The id is
		// added only in edit mode, and client_type is always "1".
		HashMap params = new HashMap<>();
		params.put("first_name",fistName.getText().toString());
		params.put("last_name",lastName.getText().toString());
		params.put("phone_number",phone.getText().toString());

		params.put("zip_code",zip.getText().toString());
		params.put("email",mailAddress);
		params.put("country",country.getText().toString());
		params.put("state",stateRegion.getText().toString());
		params.put("city",city.getText().toString());
		params.put("street_address",address.getText().toString());
		if(!StringUtils.isEmpty(address2.getText().toString())){
			params.put("street_address_add",address2.getText().toString());
		}
		if(shopAddress != null){
			// Concatenating with "" turns the id into a string, so an id of 42 is sent as "42".
			params.put("id",""+shopAddress.getId());
		}
		params.put("client_type","1");
		// This copy is what the caller receives, not the server reply.
		ShopAddress newAddress = new ShopAddress();
		newAddress.setFirst_name(fistName.getText().toString());
		newAddress.setLast_name(lastName.getText().toString());
		newAddress.setPhone_number(phone.getText().toString());
		newAddress.setZip_code(zip.getText().toString());
		newAddress.setEmail(mailAddress);
		newAddress.setCountry(country.getText().toString());
		newAddress.setState(stateRegion.getText().toString());
		newAddress.setCity(city.getText().toString());
		newAddress.setStreet_address(address.getText().toString());
		if(!StringUtils.isEmpty(address2.getText().toString())){
			newAddress.setStreet_address_add(address2.getText().toString());
		}

		x20.g0_2<BaseResult<Object>>  observable ;
		observable = presenter.getShopRepository().addAddress(params);

		// An existing address is updated instead of added
		if(shopAddress != null){
			observable = presenter.getShopRepository().updateAddress(params);
		}

		// bindToLifecycle ties the request to the fragment's lifecycle, so the callbacks below are
		// dropped once that lifecycle ends.
		observable
				.compose(bindToLifecycle())
				.subscribeOn(h30.b_2.e()).observeOn(b_2.e())
				.subscribe(new SimpleHttpObserver<BaseResult<Object>>() {
					@Override
					public void onException(Throwable throwable) {
						super.onException(throwable);
						showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
					}

					@Override
					public void onSuccess(BaseResult<Object> result) {
						// A nonzero code shows an error message and the screen stays open.
						if(result.getCode().intValue() == 0){
							// The result is delivered only when the success snack is dismissed. It
							// carries newAddress under "data" with RESULT_OK, and then the host
							// activity finishes.
							showSnackMessage(getString(com.fenrerix.video.R.string.soft_add_success), Prompt.SUCCESS, new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									Intent in = new Intent();
									in.putExtra("data",newAddress);
									getActivity().setResult(Activity.RESULT_OK, in);
									getActivity().finish();
								}
							});
						}else{
							showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
						// Hides the loading dialog that onSubscribe shows.
						hideCenterLoading();
					}

					@Override
					public void onSubscribe(@e_2 Disposable d) {
						super.onSubscribe(d);
						// Shows loading as soon as the subscription starts, before the request
						// runs.
						showCenterLoading(com.fenrerix.video.R.string.loading);
					}
				});

	}

	@Override
	public String setCenterTitle() {
		// This is the add-mode title. initView replaces it with the modify title when an address
		// was passed in.
		return getString(com.fenrerix.video.R.string.add_shop_address_title);
	}

	@Override
	public boolean showToolbar() {
		return true;
	}

	@Override
	public void initView(View rootView) {
		// Injection fills presenter before any Save tap can reach submitAddress.
		DaggerShopComponent.builder().appComponent(AppApplication.AppModule.getAppComponent()).build().inject(this);
		super.initView(rootView);
		// If no "data" parcelable is present, shopAddress stays null and the form opens empty in
		// add mode.
		shopAddress = getArguments().getParcelable("data");
		if(shopAddress != null){
			fistName.setText(shopAddress.getFirst_name());
			lastName.setText(shopAddress.getLast_name());
			phone.setText(shopAddress.getPhone_number());
			zip.setText(shopAddress.getZip_code());
			email.setText(shopAddress.getEmail());
			// Placeholder country and state entries carry only names, with no id. The state picker
			// needs selectedCountry.getId(), so for a prefilled address the country is picked first.
			selectedCountry = new AddressCountry();
			selectedCountry.setName(shopAddress.getCountry());

			selectedState = new AddressCountry();
			selectedState.setName(shopAddress.getState());

			country.setText(shopAddress.getCountry());
			stateRegion.setText(shopAddress.getState());

			city.setText(shopAddress.getCity());
			address.setText(shopAddress.getStreet_address());
			if(!StringUtils.isEmpty(shopAddress.getStreet_address_add())){
				address2.setText(shopAddress.getStreet_address_add());
			}
			setCenterText(getString(com.fenrerix.video.R.string.modify_shop_address_title));
		}
	}

	@Override
	public boolean needCenterLoadingDialog() {
		return true;
	}

	@Override
	public int getBodyLayoutId() {
		return R.layout.add_shop_address_layout;
	}

	@Override
	public String setRightTitle() {
		return getString(com.fenrerix.video.R.string.save);
	}

	@Override
	public void setRightClick() {
		if(!FastClickUtil.isFastClick())
			submitAddress();
	}

	/**
	 * Left empty because presenter comes from Dagger injection in initView.
	 */
	@Override
	public void setPresenter(Object presenter) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 1003){
				selectedCountry = data.getParcelableExtra("data") ;
				country.setText(selectedCountry.getName());
				// A new country invalidates the earlier state and city, so both texts and both
				// selections are cleared.
				stateRegion.setText("");
				city.setText("");
				selectedCity = null;
				selectedState = null;
			}else if(requestCode== 1002){
				// Picking a state does not clear the city, and picking a city only stores it
				// without changing the city text.
				selectedState = data.getParcelableExtra("data") ;
				stateRegion.setText(selectedState.getName());
			}else if(requestCode== 1001){
				selectedCity = data.getParcelableExtra("data") ;
			}
		}

	}


	@OnClick({R.id.country_container, R.id.state_container})
	public void onClick(View view) {

		if(view.getId() == R.id.country_container){
			startActivityForResult(new Intent(getActivity(),ShopAddressActivity.class).
					putExtra("flag",3),1003);
		}else if(view.getId() == R.id.state_container){
			if(selectedCountry != null && selectedCountry.getId() != null){
				// Uses the same flag 3 as the country request and adds the chosen country's id as
				// "cid" and "state" 2.
				startActivityForResult(new Intent(getActivity(),ShopAddressActivity.class)
						.putExtra("flag",3).putExtra("cid",selectedCountry.getId())
						.putExtra("state",2),1002);
			}else{
				showSnackErrorMessage(getString(com.fenrerix.video.R.string.add_address_err1));
			}
		}else{
			if(selectedCountry != null && selectedState != null){
				// For the city list, the state's id is sent as "cid" with "state" 3.
				startActivityForResult(new Intent(getActivity(),ShopAddressActivity.class)
						.putExtra("flag",3).putExtra("cid",selectedState.getId())
						.putExtra("state",3),1001);
			}else if(selectedState == null){
				showSnackErrorMessage(getString(com.fenrerix.video.R.string.add_address_err1));
			}
		}


	}
}
