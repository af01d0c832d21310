package info;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.thinksnsplus.data.beans.InfoListDataBean;
import com.us.evtavo.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * My manuscripts (ManuscriptsActivity): the news the current user has contributed, newest first,
 * by title.
 */
public class NewInfoListFragment extends TSFragment {
    public static final int DEFAULT_PAGE_SIZE = 20;

    /** The user's contributed news, limit at a time after the item with id "after" (0: from the newest). */
    public interface MyInfoClient {
        @GET(ApiConfig.APP_PATH_GET_MY_INFO)
        Observable<List<InfoListDataBean>> getMyInfoList(@Query("after") long after, @Query("limit") int limit);
    }

    public ListView mLvList;
    public final List<String> mTitles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static NewInfoListFragment newInstance() {
        return new NewInfoListFragment();
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_my_info_list;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.my_manuscripts);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mLvList = rootView.findViewById(R.id.lv_info_list);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mTitles);
        mLvList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        addSubscrebe(HttpClientModule.getRetrofit().create(MyInfoClient.class)
                .getMyInfoList(0, DEFAULT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mTitles.clear();
                    for (InfoListDataBean info : list) {
                        mTitles.add(info.getTitle());
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show()));
    }
}
