/*
 * Shows a file picker that opens in the public Downloads directory and hands the chosen path back
 * to the hosting activity. When a selection arrives, the first path is put on the activity's own
 * launching intent as the "path" extra, set as the RESULT_OK result, and the activity is finished.
 * The other overrides configure the base fragment: permission handling on, no toolbar divider, the
 * older status bar, and a title from the shared string resources.
 */
package com.evratix.baseproject.model.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.evratix.baseproject.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.model.flie.helper.FileSelector;
import com.evratix.baseproject.model.flie.widget.FileSelectorLayout;

import java.util.ArrayList;

public class SelectFileFragment extends TSFragment {
    private FileSelectorLayout fileSelectorLayout;

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_select_file;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The cast fails if the body layout's file_select_layout view is not a FileSelectorLayout.
        fileSelectorLayout = (FileSelectorLayout) rootView.findViewById(R.id.file_select_layout);

        FileSelector.with(fileSelectorLayout)
                .listen(new FileSelector.OnFileSelectListener() {
                    @Override
                    public void onSelected(ArrayList<String> list) {
                        // An empty selection is ignored, so the activity stays open.
                        if (list.size() > 0) {
                            // Reusing the launching intent sends its existing extras back too.
                            // Only the first selected path is returned.
                            Intent intent = mActivity.getIntent().putExtra("path", list.get(0));
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    }
                })
                .setDefaultFile(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS))
                .setup();
    }

    @Override
    public String setCenterTitle() {
        return getResources().getString(com.evratix.common.R.string.attach_file);
    }

    @Override
    public boolean setUseNewStatusBar() {
        return false;
    }

    @Override
    public int setRightImg() {
        return 0;
    }
}
