/*
 * Lists the user's shipping addresses and lets the user add, edit and delete them and choose a
 * default; it can also hand a tapped address back to the calling activity. initView injects
 * launchRepository, sets up the list and calls loadAddresses. loadAddresses rebuilds the adapter
 * from the server list and, when no entry is flagged as default, asks the server to make the first
 * one default. setDefaultAddress and deleteAddress each send one request and update the list on
 * success. Adding and editing go through ShopAddressActivity with request code 1002, and a
 * successful result triggers a full reload in onActivityResult.
 */
package app.shop.injector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.activity.shop.ShopAddressActivity;
import com.renvenix.diagnose.utils.RecyclerViewDivider;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;

import java.util.List;

import javax.inject.Inject;

import androidx.annotation.NonNull;
import app.device.DaggerFragmentComponent;
import app.diagnose.config.StringUtils2;
import executors.BackgroundExecutor;
import app.network3.DataRepository;
import observer.ApiObserver;
import schedulers.IoSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * @Description 地址页面
 */
public class ShopAddressFragment extends TSFragment
{

    @Inject
    public DataRepository launchRepository;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new instance on every successful load. setDefaultAddress and deleteAddress
     * work on the current instance, so they need a load to have succeeded first.
     */
    public AddressAdapter adapter;
    public static ShopAddressFragment newInstance(Bundle bundle){
        ShopAddressFragment fragment = new ShopAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.shop_address_title);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.single_recyleview_layout;
    }



    /**
     * Taken from the boolean argument "info", which defaults to false. While it is false, tapping
     * a row returns that address to the caller and closes the activity. While it is true, tapping
     * a row opens the address for editing.
     */
    public boolean selectMode = false;

    @Override
    public void initData() {
        super.initData();
        if(getArguments()!=null){
            selectMode = getArguments().getBoolean("info",false);
        }
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void initView(View rootView) {

        // Injection comes first because loadAddresses, called at the end of this method, sends its
        // request through launchRepository.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .injectShopAddress(this);
        super.initView(rootView);
        recyclerView = rootView.findViewById(com.us.evtavo.R.id.single_recycler);

        RecyclerViewUtils.initVeRecyleView(getActivity(), recyclerView);
        // Adds a 12 dp gap, converted to pixels and drawn in a transparent colour, so rows are
        // separated only by empty space.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),
                1,   ConvertUtils.dp2px(getActivity(),12.0F), getResources().getColor(com.fenrerix.video.R.color.transparent)));

       loadAddresses();
    }

    private void loadAddresses() {

        launchRepository.getApi().getAddressList()
                .compose(bindToLifecycle())
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<List<ShopAddress>>>() {
                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ShopAddress>> result) {
                        // Any non-zero code leaves the screen unchanged: no new adapter, no change
                        // to the empty view and no message.
                        if(result.getCode()==0) {

                            // A fresh adapter replaces the old one here, so the rows, checkbox
                            // states and click handlers are all rebuilt from the server data.
                            adapter = new AddressAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(result.getData());
                            if(adapter.getData().size()>0) {
                                boolean isHasDefault = false;
                                // Any non-zero is_default counts as default. For example, three
                                // addresses with flags 0, 0, 0 have no default, so the first is
                                // sent to setDefaultAddress. On success that call reloads the
                                // list, which now reports a default, so no further request is
                                // sent. With flags 0, 1, 0 nothing is sent.
                                for (ShopAddress address : adapter.getData()) {
                                    if (address.getIs_default() != 0) {
                                        isHasDefault = true;
                                    }
                                }
                                if (!isHasDefault) {
                                    //设置第一个地址为默认地址
                                    setDefaultAddress(adapter.getData().get(0), 0);
                                }
                                setEmptyViewVisiable(false);
                            }else{
                                setEmptyViewVisiable(true);
                            }

                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(R.string.loading);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });

    }

    public class AddressAdapter extends BaseQuickAdapter<ShopAddress, BaseViewHolder> {

        public AddressAdapter() {
            super(com.us.evtavo.R.layout.select_address_item);
        }

        @Override
        public void convert(final BaseViewHolder holder, final ShopAddress address) {

            // When the list holds exactly one address, its box is shown checked whatever its
            // is_default flag says.
            if(getData().size()==1){
                holder.<CheckBox>getView(com.us.evtavo.R.id.seleteBox).setChecked(true);
            }else{
                holder.<CheckBox>getView(com.us.evtavo.R.id.seleteBox).setChecked(address.getIs_default()!= 0);
            }

            // Phone number and ZIP code share one text view, separated by a newline.
            holder.setText(com.us.evtavo.R.id.phone,address.getPhone_number()+"\n"+address.getZip_code());
            StringBuilder builder = new StringBuilder();
            // The optional extra street line comes first, followed by a comma. For example, extra
            // line "A", street "B", city "C", state "D" and country "E" give "A,B,C,D,E"; without
            // the extra line the text is "B,C,D,E".
            if(!StringUtils2.isEmpty(address.getStreet_address_add())){
                builder.append(address.getStreet_address_add()).append(",");
            }

            holder.setText(com.us.evtavo.R.id.name,address.getFirst_name()+" "+address.getLast_name());
            holder.setText(com.us.evtavo.R.id.email,address.getEmail());
            holder.setText(com.us.evtavo.R.id.address,
                    builder.append(address.getStreet_address()+","+address.getCity()+","+address.getState()+","+address.getCountry())
                            .toString());

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    if(!selectMode) {
                        Intent intent = new Intent();
                        // The address travels back under the key "data" with RESULT_OK; finishing
                        // the activity right away delivers that result to whoever started it.
                        intent.putExtra("data", address);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }else{
                        // Opens the editor exactly as the edit button does: flag 2 plus the
                        // address, under request code 1002, so onActivityResult reloads the list
                        // after a successful edit.
                        startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class)
                                .putExtra("flag",2)
                                .putExtra("data",address)
                                ,1002);
                    }
                }
            });

            holder.getView(com.us.evtavo.R.id.edit).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class)
                            .putExtra("flag",2)
                            .putExtra("data",address)
                            ,1002);
                }
            });

            holder.getView(com.us.evtavo.R.id.del).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // The row's layout position is read at click time and later used by
                    // deleteAddress to remove that row once the server confirms.
                    deleteAddress(address, holder.getLayoutPosition());
                }
            });


            holder.<CheckBox>getView(com.us.evtavo.R.id.seleteBox).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // A tap never unchecks the box: it is forced checked, and the address is then
                   // sent to the server as the new default.
                   holder.<CheckBox>getView(com.us.evtavo.R.id.seleteBox).setChecked(true);
                   if(holder.<CheckBox>getView(com.us.evtavo.R.id.seleteBox).isChecked()) {
                       setDefaultAddress(address, holder.getLayoutPosition());
                   }

                }
            });


        }

    }

    /**
     * Sends the address id as a decimal string. On code 0 it marks the local copy as default,
     * redraws, and then reloads from the server, so the flags of the other rows match the server's
     * state as well.
     */
    public final void setDefaultAddress(final ShopAddress address, final int pos)
    {

        launchRepository.getApi().setDefaultAddress(address.getId()+"")
                .compose(bindToLifecycle())
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<Object>>() {
                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(result.getCode()==0){
                            address.setIs_default(1);
                            adapter.notifyDataSetChanged();
                            loadAddresses();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(R.string.loading);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });


    }

    /**
     * Sends the address id as a decimal string. On code 0 it removes the row at pos and shows the
     * empty view if the list is now empty. A non-zero code or a failed request leaves the list
     * unchanged.
     */
    public final void deleteAddress(ShopAddress address, final int pos)
    {
        launchRepository.getApi().deleteAddress(address.getId()+"")
                .compose(bindToLifecycle())
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<Object>>() {
                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(result.getCode()==0){
                            adapter.remove(pos);
                            if(adapter.getData().size()>0) {
                                setEmptyViewVisiable(false);
                            }else{
                                setEmptyViewVisiable(true);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(R.string.loading);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });

    }

    @Override
    public void setRightClick() {
        // The toolbar's right button, labelled with the add string, opens ShopAddressActivity with
        // flag 2 and no address. Its 1002 result leads to a reload below.
        startActivityForResult(new Intent(getActivity(), ShopAddressActivity.class)
                .putExtra("flag",2),1002);
    }

    @Override
    public String setRightTitle() {
        return getString(com.evratix.common.R.string.add);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 with RESULT_OK reloads, which covers both adding and editing;
        // cancelled screens leave the list as it is.
        if(requestCode ==1002 && resultCode == Activity.RESULT_OK){
            loadAddresses();
        }
    }


}
