/*
 * Lists the reset functions that a vehicle software package supports and reports the tapped one to
 * a ResetItemListener. initData sets the title and calls initFuncConfig. That method builds the
 * package's Funcfg.so path from the stored serial number, the car icon's soft package id (or its
 * parent's) and the icon's version. loadSfFile then reads SF_<number> lines, maps each number to a
 * name through resetNames and fills the RecyclerView. specList and specCodes are filled together,
 * so a row index finds its numeric code. parseSpecFunc is a second route that reads FUNC1/FUNC2
 * hex bitmasks instead.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.ToastUtils;

import prefs.PreferenceHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.diagnose.config.StoragePaths;

import app.carlist.CarIconManager;

public class SupportResetFragment extends BaseDiagnoseFragment {

    /**
     * Maps two-digit codes to reset names. Codes below 10 carry a leading zero, so lookups must
     * use "09", not "9".
     */
    public static final Map<String, String> resetNames = new HashMap();
    /**
     * 将名称和值的对应关系存入Map
     */
    public static final Map<String, Integer> resetCodes = new HashMap<>();
    static {
        resetNames.put("09", "RESETDPF");
        resetNames.put("11", "RESETCOMPRESS");
        resetNames.put("12", "RESETOIL");
        resetNames.put("13", "RESETINJEC");
        resetNames.put("20", "RESETADBLUE");
        resetNames.put("24", "RESETBRAKE");
        resetNames.put("26", "RESETNOXSENSOR");
        resetNames.put("28", "RESETPMS");
        resetNames.put("29", "RESETBLEED");
        resetNames.put("31", "RESETIMMO");
        resetNames.put("32", "RESETSAS");
        resetNames.put("33", "RESETSUS");
        resetNames.put("34", "RESETETS");
        resetNames.put("35", "RESETWINDOW");
        resetNames.put("36", "RESETODO");
        resetNames.put("37", "RESETLANGUAGE");
        resetNames.put("38", "RESETAFS");
        resetNames.put("39", "RESETTYRE");
        resetNames.put("41", "RESETTURBO");
        resetNames.put("43", "RESETCLUTCH");
        resetNames.put("44", "RESETBOX");
        resetNames.put("45", "RESETBMS");
        resetNames.put("46", "RESETSUN");
        resetNames.put("47", "RESETEGR");
        resetNames.put("48", "RESETSEAT");
        resetNames.put("49", "RESETAIRFUEL");
        resetNames.put("50", "RESETCOOLANT");
        resetNames.put("51", "RESETTRANSPORT");
        resetNames.put("52", "RESETSTOPSTART");
        resetNames.put("53", "RESETACINI");
        resetNames.put("54", "RESETICCS");
        resetNames.put("55", "RESETENGPBM");
        resetNames.put("56", "RESETGPF");
        resetNames.put("57", "RESETMOTANG");
        resetNames.put("58", "RESETHVOLBAT");
        resetNames.put("59", "RESETGEAR");
        resetNames.put("60", "RESETAIRBAG");
        resetNames.put("61", "RESETFRM");
        resetNames.put("62", "RESETRLSENSOR");
        resetNames.put("63", "RESETGATE");
        resetNames.put("64", "RESETECU");
        resetNames.put("65", "EV_RESET_BCR");
        resetNames.put("70",  "EV_RESET_HVPO");
        resetNames.put("72", "RESETHIDE");
        resetNames.put("73", "RESETTPWT");
        resetNames.put("74", "RESETTRAI");
        resetNames.put("75", "RESETFUELAIR");
    }
    public RecyclerView resetRecyclerView;
    /**
     * Rows for the FUNC1/FUNC2 route; rebuilt on each successful parseSpecFunc call.
     */
    public List<String> funcList = new ArrayList<>();
    public String softPackageId;
    /**
     * Names shown by loadSfFile; specCodes holds the matching code at the same index.
     */
    public List<String> specList = new ArrayList<>();
    /**
     * Set through setItemListener; both click handlers call it directly, so it must be set before
     * any row is tapped.
     */
    public ResetItemListener itemListener;
    public List<String> specCodes = new ArrayList<>();


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support_reset, container, false);
    }

    @Override
    public void initData() {
        setTitle(com.evratix.common.R.string.shop_maintenance_software);
        initFuncConfig();
        setBottomMenuVisible(false);
        setActionBarEnabled(false);
    }


    /**
     * 这个方法用于将传递进来的bit所表示的reset的位，放到list中，用于表格的展示
     */
    public static List<String> bitmaskToResetNames(long bitmask) {
        // Bit i-1 stands for code i, for i from 1 to 32. For example, 0x100 has bit 8 set, which
        // is code 9 ("09"), giving RESETDPF. Set bits with no entry in resetNames are skipped, and
        // bits above 31 are never read.
        List<String> result = new ArrayList<>();

        for (int i = 1; i <= 32; i++) {
            if ((bitmask & (1L << (i - 1))) != 0) {
                // Pads single digits to match the two-character keys.
                String name = resetNames.get((i < 10 ? "0" : "") + i);
                if (name != null) {
                    result.add(name);
                }
            }
        }
        return result;
    }


    /**
     * 作用：根据配置文件获取对应的reset项
     */
    private void initFuncConfig() {
        // The diagnosis screen hands a page its values through setFragmentArgs.
        Bundle bundle = getFragmentArgs() != null ? getFragmentArgs() : getArguments();
        // Without a bundle, softPackageId stays null and is still passed to the car icon lookup.
        if (bundle != null) {
            softPackageId = bundle.getString("softPackageID");
        }
        // The list view is found in the activity's layout, not in this fragment's root view.
        resetRecyclerView = getActivity().findViewById(R.id.rl_reset);
        PreferenceHelper preferences = PreferenceHelper.getInstance(context);
        String serialNo = preferences.getString("serialNo");
        // The returned icon is used directly, so CarIconManager must know this package id.
        CarIcon carIcon = CarIconManager.getInstance(getContext()).getCarIconBySoftPackageId(softPackageId);
        String path;
        // A package with a parent keeps its files under the parent's folder, but the version
        // folder still comes from this package's own icon, e.g. <diagnose path>/<parent
        // id>/<version>/Funcfg.so.
        if (TextUtils.isEmpty(carIcon.getParentSoftPackageId())) {
            path = StoragePaths.getDiagnosePath(serialNo, false) + File.separator + softPackageId;
        } else {
            path = StoragePaths.getDiagnosePath(serialNo, false) + File.separator + carIcon.getParentSoftPackageId();
        }
        String tempPath = path + File.separator + carIcon.getVersionNo() + File.separator + "Funcfg.so";

        Log.e("path", tempPath);
        loadSfFile(tempPath);

    }

    /**
     * Reads FUNC1 and FUNC2 hex values from a key=value text file, turns them into reset names and
     * shows them in the list; a missing file only shows a toast.
     */
    public void parseSpecFunc(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            System.err.println("错误：文件不存在或不是有效文件 → " + filePath);
            ToastUtils.showToast("SPECFUNC文件不存在");
            return;
        }

        String func1 = null;
        String func2 = null;

        try(BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while((line = reader.readLine())!= null) {
                line = line.trim();
                // Blank lines and lines starting with ';' are comments.
                if(line.isEmpty() || line.startsWith(";")) {
                    continue;
                }
                // 解析FUNC1
                if (line.contains("FUNC1")) {
                    // The limit of 2 keeps any '=' inside the value. A line with no '=' yields "",
                    // and parseHex then throws IllegalArgumentException, which the handler
                    // below catches.
                    String[] parts = line.split("=", 2);
                    func1 = parts.length > 1 ? parts[1].trim() : "";
                }
                // 解析FUNC2
                if (line.contains("FUNC2")) {
                    // Because contains is used, the last matching line wins, and a line that
                    // mentions both keys sets both.
                    String[] parts = line.split("=", 2);
                    func2 = parts.length > 1 ? parts[1].trim() : "";
                }
            }
            // 输出结果
            System.out.println("=== 提取结果 ===");
            System.out.println("FUNC1: " + Optional.ofNullable(func1).orElse("未找到"));
            System.out.println("FUNC2: " + Optional.ofNullable(func2).orElse("未找到"));
            // parseHex throws IllegalArgumentException for an absent key (null) and
            // NumberFormatException, a subclass, for bad hex. Both are caught below, so nothing is
            // shown and funcList keeps its previous rows.
            List<String> strings = enabledFuncs(func1);
            List<String> strings1 = enabledSpecFuncs(func2);
            // Cleared only after both values have parsed.
            funcList.clear();
            funcList.addAll(strings);
            funcList.addAll(strings1);
            resetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter resetAdapter = new ResetAdapter(funcList);
            resetAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // The row's name is looked up in resetCodes, and the resulting number goes to
                    // the listener.
                    int status = resetCodes.get(funcList.get(position));
                    itemListener.onItemSelected(status);
                }
            });
            resetRecyclerView.setAdapter(resetAdapter);
        } catch(IOException | IllegalArgumentException e) {
            System.err.println("读取文件失败：" + e.getMessage());
        }
    }

    @NonNull
    public final ResetAdapter createSpecAdapter() {
        ResetAdapter resetAdapter = new ResetAdapter(specList);
        resetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                String  key = specCodes.get(i);
                Log.e("xiong_chonse-key:", key);
                itemListener.onItemSelected(Integer.parseInt(key));
            }
        });
        return resetAdapter;
    }


    public List<String> bitmaskToSpecNames(long bitmask) {
        List<String> result = new ArrayList<>();

        for (int i = 33; i <= 48; i++) {
        }

        return result;
    }


    /**
     * 作用：展示出来支持的reset功能
     */
    public final List<String> enabledFuncs(String func1) {
        // For example, parseHex("1000") gives 0x1000, which is bit 12, code 13, RESETINJEC.
        long bitmask = parseHex(func1);
        List<String> enabledFuncs = bitmaskToResetNames(bitmask); //根据位掩码获取支持的功能项
        System.out.println("启用的功能：");
        for (String func : enabledFuncs) {
            System.out.println(func);
        }
        return enabledFuncs;
    }
    public final List<String> enabledSpecFuncs(String func2) {
        long bitmask = parseHex(func2);
        List<String> enabledFuncs = bitmaskToSpecNames(bitmask);
        System.out.println("启用的功能：");
        for (String func : enabledFuncs) {
            System.out.println(func);
        }
        return enabledFuncs;
    }


    /**
     * 作用：将Funcfg后缀的文件里面，进行数据的读取
     */
    public void loadSfFile(String SoFile) {
        specList.clear();
        specCodes.clear();
        File file = new File(SoFile);
        if (!file.exists() || !file.isFile()) {
            ToastUtils.showToast("文件不存在");
            return;
        }

        try(BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while((line = reader.readLine())!= null) {
                line = line.trim();
                if(line.isEmpty() || line.startsWith(";")) {
                    continue;
                }
                // find matches anywhere in the line and \d+ takes every digit. So "SF_9=1" yields
                // "9", which has no key ("09" does) and is dropped, while "SF_12=1" yields "12",
                // RESETOIL.
                Pattern pattern = Pattern.compile("SF_(\\d+).*");
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String number = matcher.group(1);
                    String se = resetNames.get(number);
                    // A repeated code is added again, giving a repeated row.
                    if (!TextUtils.isEmpty(se)) {
                        specList.add(se);
                        specCodes.add(number);
                    }
                    System.out.println("提取到的数字: " + number);
                } else {
                    System.out.println("未匹配到格式 SF_XX=1;");
                }
            }
            // An IOException while reading skips this step.
            BaseQuickAdapter specAdapter = createSpecAdapter();
            resetRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            resetRecyclerView.setAdapter(specAdapter);
        } catch(IOException e) {
            System.err.println("读取文件失败：" + e.getMessage());
        }
    }

    /**
     * 将16进制字符串转换为64位无符号Long整数

     * @param hex 16进制字符串例如"1000",
     *            可以是大写或小写前缀可以为"0x"或"0X"
     * @return 转换后的64位无符号整数（Long类型）
     * @throws NumberFormatException 当输入不是有效的16进制或超出范围时抛出
     * @throws IllegalArgumentException 当输入为null或空字符串时抛出
     */
    public long parseHex(String hex){
        if(hex == null || hex.trim().isEmpty()){
            throw new IllegalArgumentException("Invalid hex string");
        }
        // 移除可能存在的0x或0X前缀
        String cleanHex = hex.trim();
        if(cleanHex.startsWith("0x")||cleanHex.startsWith("0X")){
            cleanHex=cleanHex.substring(2);
        }
        // 使用Long.parseUnsignedLong处理无符号长整型
        return Long.parseUnsignedLong(cleanHex, 16);
    }


    public void setItemListener(ResetItemListener itemListener1) {
        itemListener = itemListener1;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getDiagnoseController().goBack(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each row is item_support_reset with the name in tv_name; nothing else is bound.
     */
    public class ResetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ResetAdapter(@Nullable List<String> data) {
            super(R.layout.item_support_reset, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, String s) {
            holder.setText(R.id.tv_name, s);
        }
    }

    /**
     * 接口回调
     */
    public interface ResetItemListener {
        /**
         * Receives the numeric reset code for the tapped row.
         */
        void onItemSelected(int itemStatus);
    }
}
