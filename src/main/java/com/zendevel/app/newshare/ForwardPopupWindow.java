/*
 * A full-width drop-down pop-up that lays out category names as tags in a flow layout and reports
 * the tapped index to a listener. The constructor replaces the built-in mVals array with the names
 * passed in, so the tags shown are those names in order, and it marks index 0 as selected.
 * showDown moves the selection to the given position and anchors the window below a view; both
 * showDown and dismiss set the host window alpha to 1. setListener must be called before a tag is
 * tapped, because the click handler calls mListener directly.
 */
package com.zendevel.app.newshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevel.app.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ForwardPopupWindow extends PopupWindow {
    private String mVals[] = {"热门排行", "最新", "热门", "养生", "情感", "生活", "美食", "育儿", "搞笑", "时尚", "科技", "职场", "明星", "军事", "两性", "佛教", "美女", "小说"};
    private Activity mContext;
    private View contentView;
    private TagAdapter<String> tagAdapter;
    private ForwardListener mListener;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    public ForwardPopupWindow(Activity context,List<String> names) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_forward, null);
        this.mContext = context;
        // The list is copied into an array before the adapter is built, so the adapter sees the
        // names in the caller's order.
        mVals = names.toArray(new String[names.size()]);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // Each tag inflates tv_share against the flow layout without attaching it, and the layout
        // adds the returned view itself.
        tagAdapter = new TagAdapter<String>(mVals)
        {

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_share,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(new int[]{0});
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true consumes the tap. The window stays open after a tap unless the
                // listener dismisses it.
                mListener.itemCheck(position);
                return true;
            }
        });
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Being focusable and touchable outside, together with the background drawable set below,
        // lets a touch outside the window close it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(30000000));
    }

    public void setListener(ForwardListener listener) {
        mListener = listener;
    }

    /**
     * position should be a valid tag index; it replaces whatever selection was made before,
     * including the initial index 0.
     */
    public void showDown(View parent, int position)
    {
        WindowManager.LayoutParams lp=mContext.getWindow().getAttributes();
        lp.alpha=1f;
        mContext.getWindow().setAttributes(lp);
        tagAdapter.setSelectedList(new int[]{position});
        PopupWindowCompat.showAsDropDown(this, parent,0,0, GravityCompat.START);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp=mContext.getWindow().getAttributes();
        lp.alpha=1f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Package-private, so only classes in this package can implement it; ForwardFragment uses it
     * to select the tapped tab.
     */
    interface ForwardListener {
        void itemCheck(int position);
    }
}
