/*
 * ARouter provider contract for a component that loads car icons into RecyclerViews and downloads
 * them. It holds no code of its own, so call order and threading are left to the implementation.
 * Icon picks come back through IconClickListener, and list state comes back through
 * DownloadListener2.
 */
package com.renvenix.diagnose.Activity.diagnose.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.renvenix.diagnose.module.icon.CarIcon;

/**
 * 下载适配子组件
 */
public interface IDownLoadAdapterService extends IProvider {
    ///初始化
    void init2(Context activity);

    //加载内容
    void loadIcons(Context activity, String recentCar);

    /// 销毁服务
    void destroy();

    void setEditable(boolean b);

    /// 绑定UI
    void bindRecyclerView(Context context, RecyclerView rv, IconClickListener listener);

    void startDownload(String s, Activity diagnose);

    void setupDownloadList(Context context, RecyclerView modelRecyclerView, DownloadListener2 downloadListener);


    /// 列表状态回调
    public interface DownloadListener2 {
        void onSelectChanged(boolean allmatch);

        void onIconUpdated(CarIcon carIcon);

        void onDeleteModeChanged(boolean b);
    }

    public interface IconClickListener {
        void onIconSelected(CarIcon icon);
    }
}
