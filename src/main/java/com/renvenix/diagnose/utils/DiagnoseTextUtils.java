/*
 * Turns lists of diagnosis result beans into plain text, one entry per line, with fields separated
 * by two spaces. toTextWithSamples chooses a layout from the runtime type of the first element and
 * casts every element to that type. toText is the same call with no sample data. toTextGrid writes
 * a two-dimensional grid of special-function titles row by row. Fault-code beans are changed in
 * place when their context is normalised.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnosemodule.bean.BasicCombineMenuBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSpeciaFunctionBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicSelectDSWithClsBean;
import com.evratix.common.R;
import diagnose.adapter.DataStreamAdapter2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class DiagnoseTextUtils {

    /**
     * 将 ArrayList集合 转换为显示信息,文本
     *
     * @param ary
     */
    public static <T> String toText(Context context, ArrayList<T> ary) {
        // With null sample data, plain data-stream rows keep their own standard value unless
        // findSampleById returns a match for null.
        return toTextWithSamples(context,ary, null);
    }

    /**
     * 文件内容
     * @param context
     * @param ary
     */
    public static String toTextGrid(Context context, ArrayList<ArrayList<BasicSpeciaFunctionBean>> ary) {
        // Every title is followed by two spaces, including the last one in a row, so [[A, B], [C]]
        // becomes "A  B  \nC  \n". An empty row adds a bare newline.
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<ary.size(); i++){
            ArrayList<BasicSpeciaFunctionBean> line = ary.get(i);
            for(int j=0; j<line.size(); j++){
                sb.append(line.get(j).getTitle() + "  ");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * 将泛型集合 转换为显示信息,文本  及文件内容
     *
     *
     * @param <T>
     * @param ary
     * @param sampleData 样本数据, 用于查询标准值
     */
    public static <T> String toTextWithSamples(Context context,ArrayList<T> ary, ArrayList sampleData) {
        StringBuffer sb = new StringBuffer();
        // The list must be non-empty, because ary.get(0) throws on an empty list. Every element
        // must share the first element's branch type, or the cast inside the loop throws
        // ClassCastException. The branches are tried in order and only the first match runs.
        if (ary.get(0) instanceof BasicSelectMenuBean) {
            // 全是标题
            for (int i = 0; i < ary.size(); i++) {
                sb.append(((BasicSelectMenuBean) ary.get(i)).getTitle() + "\n");
            }
        } else if (ary.get(0) instanceof BasicSelectDSWithClsBean) {
            // 分组类型
            BasicSelectDSWithClsBean bean;
            for (int i = 0; i < ary.size(); i++) {
                bean = (BasicSelectDSWithClsBean) ary.get(i);
                sb.append(bean.getClsName() + "\n");

                ArrayList<BasicSelectMenuBean> arrNormal = bean.getArrayListSelect();
                for (BasicSelectMenuBean basicSelectMenuBean : arrNormal) {
                    sb.append(basicSelectMenuBean.getTitle() + "\n");
                }
            }
        } else if (ary.get(0) instanceof BasicFaultCodeBean) {
            BasicFaultCodeBean bean;
            for (int i = 0; i < ary.size(); i++) {
                bean = (BasicFaultCodeBean) ary.get(i);
                // Both the literal "CONSULT HANDBOOK" and the already-localised text are rewritten
                // to the localised string, so the output reads the same in any language. The bean
                // itself keeps that new value. A null context throws NullPointerException, because
                // the second test calls equals on it.
                if ("CONSULT HANDBOOK".equals(bean.getContext()) || bean.getContext().equals(context.getString(R.string.diagnose_consult_handbook))) {
                    bean.setContext(context.getString(R.string.diagnose_consult_handbook));
                }
                sb.append(bean.getTitle() + "  " + bean.getContext() + "  " + bean.getStatus() + "\n");
            }
        } else if (ary.get(0) instanceof BasicSystemStatusBean) {
            BasicSystemStatusBean item ;
            // 系统状态
            for (int i = 0; i < ary.size(); i++) {
                item = (BasicSystemStatusBean) ary.get(i);
                sb.append(item.getSystemName() + "\n");

                ArrayList<BasicFaultCodeBean> arrayList = item.getSystemFaultCodeBean();
                for (int j = 0 ; j < arrayList.size() ; j++){
                    BasicFaultCodeBean faultCode = arrayList.get(j);
                    if ("CONSULT HANDBOOK".equals(faultCode.getContext()) ||faultCode.getContext().equals(context.getString(R.string.diagnose_consult_handbook))){
                        faultCode.setContext(context.getString(R.string.diagnose_consult_handbook));
                    }
                    sb.append(faultCode.getTitle()+"  "+faultCode.getContext()+"  "+faultCode.getStatus() +"\n") ;
                }

            }

        } else if (ary.get(0) instanceof BasicDataStreamBean) {
            // 数据流
            // 带子项目类型的数据流不更新标准值
            BasicDataStreamBean bds;
            // The format has at most two decimals, no grouping, and '.' as the separator whatever
            // the device locale. So 1234.5 becomes "1234.5" and 3.0 becomes "3".
            DecimalFormat df = new DecimalFormat("0.##");
            df.setGroupingUsed(false);
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
            dfs.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(dfs);
            for (int i = 0; i < ary.size(); i++) {
                bds = (BasicDataStreamBean) ary.get(i);
                if (bds instanceof BasicDataStreamWithSubItemBean) {
                    // 显示带子项目的数据流
                    sb.append((TextUtils.isEmpty(bds.getTranslation_title()) ? bds.getTitle() : bds.getTranslation_title()) + "\n");
                    ArrayList<BasicDataStreamBean> arrSubItem = ((BasicDataStreamWithSubItemBean) bds).getArrSubItemDataStream();
                    for (BasicDataStreamBean item : arrSubItem) {
                        String title = (TextUtils.isEmpty(item.getTranslation_title()) ? item.getTitle() : item.getTranslation_title());
                        String standardValue = item.getStandardvalue();
                        // Sub-item rows are indented by one leading space under their parent
                        // title. They always use the item's own standard value.
                        sb.append(" " + (title + "  " + item.getValue() + "  " + standardValue + "  " + item.getUnit()) + "\n");
                    }
                } else {
                    // 显示普通数据流
                    String title = (TextUtils.isEmpty(bds.getTranslation_title()) ? bds.getTitle() : bds.getTranslation_title());
                    String standardValue = bds.getStandardvalue();
                    // 标准值从样本数据中查询
                    BasicSampleDataStreamBean sampleBean = DataStreamAdapter2.findSampleById(sampleData, bds.getId());
                    if (sampleBean != null)
                        standardValue = df.format(sampleBean.getDbLeastValue()) + " - " + df.format(sampleBean.getDbMaximalValue());

                    sb.append((title + "  " + bds.getValue() + "  " + standardValue + "  " + bds.getUnit())
                            + "\n");
                }
            }
        } else if (ary.get(0) instanceof BasicCombineMenuBean) {
            // 标题和值
            BasicCombineMenuBean bean;
            for (int i = 0; i < ary.size(); i++) {
                bean = (BasicCombineMenuBean) ary.get(i);
                sb.append(bean.getTitle() + "  " + bean.getValue() + "\n");
            }
        } else if (ary.get(0) instanceof BasicMenuBean) {
            // 全是标题
            for (int i = 0; i < ary.size(); i++) {
                sb.append(((BasicMenuBean) ary.get(i)).getTitle() + "\n");
            }
        } else if (ary.get(0) instanceof BasicSpeciaFunctionBean) {
            // 特殊功能
            // 全是标题
            for (int i = 0; i < ary.size(); i++) {
                sb.append(((BasicSpeciaFunctionBean) ary.get(i)).getTitle() + "\n");
            }
        }
        // If the first element matches none of the branches, the result is an empty string.
        return sb.toString();
    }
}
