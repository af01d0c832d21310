/*
 * Draws a node tree from a BasicPageCompBean as absolutely positioned rows inside a RelativeLayout
 * and rebuilds every visible row on each refresh. setup inflates the container, takes the
 * top-level node numbers from the child list stored under key 0, and keeps the bean; it must run
 * before refresh. refresh clears the container and lays out each root through addTreeNode, which
 * recurses into expanded children and passes the running top offset back up. Clicks on a row's
 * text or help icon write the chosen node number and a status code (1 or 2) into the bean. Clicks
 * on the expand icon flip the node's expand flag and redraw the whole tree.
 */
package com.renvenix.diagnose.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicMultiPageTreeBean;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicPageCompBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MultiPageTreeView {
    public View rootView;
    public RelativeLayout treeContainer;
    public LayoutInflater inflater;
    public ArrayList<Integer> rootNodeSns;
    public BasicPageCompBean pageBean;

    /**
     * Applied as a pixel left margin once per level of recursion, so a grandchild of a root sits 2
     * × 60 = 120 px to the right of it.
     */
    public int indentStep = 60;// 子节点相对父节点左边间距
    /**
     * Added to the top margin before each child row; refresh adds 30 more between root subtrees,
     * so two collapsed roots end up 100 px apart.
     */
    public int rowStep = 70;// 两行之间上下间距

    /**
     * Adds the row for nodeSn at the given margins, then its children depth-first if the node is
     * expanded, and returns the top offset of the last row it placed. Each child goes rowStep
     * below the offset returned by the previous sibling's subtree, so subtrees never overlap: a
     * node at top 0 with two expanded leaf children places them at 70 and 140 and returns 140.
     * Throws NullPointerException if nodeSn has no bean.
     */
    public final int addTreeNode(final int nodeSn, final BasicPageCompBean multiPageTreeBean, RelativeLayout parent, int offsetLeft, int offsetTop) {
        HashMap<Integer, ArrayList<Integer>> mapFather2Child = multiPageTreeBean.getMapFather2Child();
        HashMap<Integer, BasicMultiPageTreeBean> mapNodeSn2treeBean = multiPageTreeBean.getMapNodeSn2treeBean();
        final BasicMultiPageTreeBean treeNodeBean = mapNodeSn2treeBean.get(nodeSn);
        String text = Objects.requireNonNull(treeNodeBean).getText();
        LinearLayout treeNodeView = (LinearLayout) inflater.inflate(R.layout.diag_layout_multipage_tree_node, null);
        final ImageView cmd = (ImageView) treeNodeView.findViewById(R.id.tag);
        final TextView content = (TextView) treeNodeView.findViewById(R.id.content);
        final ImageView icon = (ImageView) treeNodeView.findViewById(R.id.icon);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A fixed 60 px row height, smaller than rowStep, leaves a 10 px gap between rows with the
        // default steps.
        params.height = 60;
        params.leftMargin = offsetLeft;
        params.topMargin = offsetTop;

        text = Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getText();
        applyTextAttribute(content, text, Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getTextAttribute());
        // 添加节点
        parent.addView(treeNodeView, params);
        // 以左、上偏移量之和作为节点tag
        treeNodeView.setTag(String.valueOf(offsetLeft + offsetTop));

        // 节点启动禁止
        int cond = BasicMultiPageTreeBean.STDD_CTREE_DISAB & Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getNodeAttribute();
        LinearLayout finalTreeNodeView = treeNodeView;
        // The flag counts only when the masked value equals exactly 1; setEnabled(false) applies
        // to the row layout itself, and the listeners attached later to its icon and text stay in
        // place.
        if (cond == 1) {
            finalTreeNodeView.setEnabled(false);
        }

        // 树节点启动动态加载
        cond = BasicMultiPageTreeBean.STDD_CTREE_DYNM & Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getNodeAttribute();
        // Shifting the masked value down lets the same "equals 1" test work for this flag; the
        // help and child flags repeat the pattern with shifts of 2 and 3.
        cond = cond >> 1;
        if (cond == 1) {
            icon.setImageResource(R.drawable.diag_treenode_loading);
            icon.setVisibility(View.VISIBLE);
        }

        // 树节点停靠帮助信息
        cond = BasicMultiPageTreeBean.STDD_CTREE_HELP & Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getNodeAttribute();
        cond = cond >> 2;
        if (cond == 1) {
            icon.setImageResource(R.drawable.diag_multipage_tree_help);
            icon.setVisibility(View.VISIBLE);
            // This click only records the node and status 2 in the bean, with no redraw and no
            // change to expansion. Because the help and loading images share one ImageView, the
            // help image wins when both flags are set.
            icon.setOnClickListener(view -> {
                multiPageTreeBean.setCurrNodeSn(nodeSn);
                multiPageTreeBean.setCurrNodeSNStatus(2);
            });
        }

        // 树节点停可展开
        cond = BasicMultiPageTreeBean.STDD_CTREE_CHLD & Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getNodeAttribute();
        cond = cond >> 3;
        if (cond == 1) {
            // Marks the node as expandable with the add image; just below, this is replaced by the
            // delete image when the node is already expanded and has children.
            cmd.setImageResource(R.drawable.diag_icon_edit_add);
            cmd.setVisibility(View.VISIBLE);
        }
        ArrayList<Integer> childTreeSnList = mapFather2Child.get(nodeSn);// 获取子节点集合

        // Children are drawn only when the expand flag is set and mapFather2Child holds at least
        // one child, so a node with no entry in that map is treated as a leaf.
        if (Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).isIfExpand() && childTreeSnList != null && childTreeSnList.size() > 0) {
            cmd.setImageResource(R.drawable.diag_icon_edit_del);
            cmd.setVisibility(View.VISIBLE);

            offsetLeft = offsetLeft + indentStep;
            for (int sn = 0; sn < childTreeSnList.size(); sn++) {
                offsetTop = offsetTop + rowStep;
                offsetTop = addTreeNode(childTreeSnList.get(sn), multiPageTreeBean, parent, offsetLeft, offsetTop);// 递归添加子节点，返回最新的上偏移量
            }
        }

        // 节点本身可展开收缩
        cmd.setOnClickListener(view -> {
            // Any set bit under the dynamic-load mask counts here, unlike the shift-and-compare
            // test above; the node is reported with status 1 before its expand flag is flipped and
            // the tree is redrawn.
            if ((BasicMultiPageTreeBean.STDD_CTREE_DYNM & treeNodeBean.getNodeAttribute()) != 0) {
                multiPageTreeBean.setCurrNodeSn(nodeSn);
                multiPageTreeBean.setCurrNodeSNStatus(1);
            }
            toggleExpand(mapNodeSn2treeBean, nodeSn, view);
        });

        applyTextAttribute(content, text, Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getTextAttribute());
        // 设置节点本身击事件
        content.setOnClickListener(view -> {
            multiPageTreeBean.setCurrNodeSn(nodeSn);
            multiPageTreeBean.setCurrNodeSNStatus(1);
        });
        // For a collapsed or childless node this is the same offsetTop that was passed in.
        return offsetTop;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Inflates the container and stores the inflater, the root list and the bean that refresh and
     * addTreeNode read later.
     */
    @SuppressLint("InflateParams")
    public void setup(Context context, BasicPageCompBean multiPageTreeBean) {
        this.inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.diag_layout_multipage_tree_container, null);

        treeContainer = (RelativeLayout) rootView.findViewById(R.id.trees);
        // Key 0 in the father-to-child map lists the top-level nodes; if that key is absent,
        // rootNodeSns is null and refresh throws.
        rootNodeSns = multiPageTreeBean.getMapFather2Child().get(0);// 获取根节点Sn
        pageBean = multiPageTreeBean;
    }

    /**
     * Flips the expand flag only for nodes that have the child flag, then rebuilds the whole tree,
     * which discards every row view, including the one that was clicked.
     */
    public final void toggleExpand(HashMap<Integer, BasicMultiPageTreeBean> mapNodeSn2treeBean, int nodeSn, View treeNodeLayout) {
        int cond = BasicMultiPageTreeBean.STDD_CTREE_CHLD & Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).getNodeAttribute();
        cond = cond >> 3;
        if (cond == 1) {
            boolean isExpand = Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).isIfExpand();
            Objects.requireNonNull(mapNodeSn2treeBean.get(nodeSn)).setIfExpand(!isExpand);
            refresh();
        }
    }

    public void refresh() {
        // Every row is rebuilt from the beans on each call, so the beans' ifExpand flags are the
        // only record of expansion.
        this.treeContainer.removeAllViews();
        int offsetTop = 0;
        // Each root starts at left 0; the next root is placed rowStep + 30 below the last row of
        // the previous root's subtree, e.g. at 0 and then 100 for two collapsed roots.
        for (int i = 0; i < rootNodeSns.size(); i++) {
            // 根节点上下偏移量及高度
            offsetTop = addTreeNode(rootNodeSns.get(i), pageBean, treeContainer, 0, offsetTop) + (rowStep + 30);
        }
    }

    /**
     * 文本属性：BasicPageCompBean.STDD_COMPFONT_UNDL BasicPageCompBean.STDD_COMPFONT_BOLD
     * BasicPageCompBean.STDD_COMPFONT_BLUE  BasicPageCompBean.STDD_COMPFONT_CENT
     * BasicPageCompBean.STDD_COMPFONT_RED BasicPageCompBean.STDD_COMPFONT_ITAL
     * BasicPageCompBean.STDD_COMPFONT_LEFT
     * @param textView 文本组件对象
     * @param label    文本
     */
    public final void applyTextAttribute(TextView textView, String label, int compAttr) {
        // Flags are applied in order, so a later one wins where two conflict: LEFT gravity
        // overrides CENT, and BLUE overrides RED.
        textView.setText(label);
        int court = compAttr & BasicPageCompBean.STDD_COMPFONT_BOLD;
        if (1 == court) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        court = compAttr & BasicPageCompBean.STDD_COMPFONT_UNDL;
        court = court >> 1;
        if (1 == court) {
            // Adds the underline flag to the TextView's Paint while keeping its other flags.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        court = compAttr & BasicPageCompBean.STDD_COMPFONT_ITAL;
        court = court >> 2;
        if (1 == court) {
            // The typeface is read after the bold step, so an attribute that asks for both bold
            // and italic gives BOLD_ITALIC instead of losing bold.
            Typeface current = textView.getTypeface();
            textView.setTypeface(current, current != null && current.isBold() ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
        }

        court = compAttr & BasicPageCompBean.STDD_COMPFONT_CENT;
        court = court >> 3;
        if (1 == court) {
            textView.setGravity(Gravity.CENTER);
        }

        court = compAttr & BasicPageCompBean.STDD_COMPFONT_LEFT;
        court = court >> 4;
        if (1 == court) {
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        court = compAttr & BasicPageCompBean.STDD_COMPFONT_RED;
        court = court >> 5;
        if (1 == court) {
            textView.setTextColor(Color.RED);
        }

        court = compAttr & BasicPageCompBean.STDD_COMPFONT_BLUE;
        court = court >> 6;
        if (1 == court) {
            textView.setTextColor(Color.BLUE);
        }
    }
}
