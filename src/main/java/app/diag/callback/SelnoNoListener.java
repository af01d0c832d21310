package app.diag.callback;

import android.view.View;

import com.renvenix.diagnose.module.diagnose.model.DownloadSoftDto;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

/**
 * Callbacks from the software list: refresh, icon and system actions by adapter index, and
 * download state changes, each carrying its DownloadSoftDto.
 */
public interface SelnoNoListener {
    /**
     * 下拉刷新列表
     */
    void onRefresh();

    /**
     * 软件图标事件点击  run  下载  安装
     *
     * @param data    适配器中的数据
     */
    void onSoftSelected(X431PadDtoSoft data, View certification);

    /**
     * 系统图标事件点击  修复 升级
     *
     * @param certification 点击的视图
     * @param action 指定行为
     * @param index  适配器索引
     */
    void onSoftAction( View certification,String action, int index);

    /**
     * 添加到下载队列方法
     *
     * @param downloadSoftDto 当前对象
     */
    void onDownloadQueued(DownloadSoftDto downloadSoftDto);

    /**
     * 执行下载
     *
     * @param downloadSoftDto 当前对象
     */
    void onDownloadFinished(DownloadSoftDto downloadSoftDto);


    /**
     * 取消下载
     *
     * @param downloadSoftDto 当前对象
     */
    void onDownloadCancelled(DownloadSoftDto downloadSoftDto);


    /**
     * 暂停下载
     *
     * @param downloadSoftDto 当前对象
     */
    void onDownloadPaused(DownloadSoftDto downloadSoftDto);


}
