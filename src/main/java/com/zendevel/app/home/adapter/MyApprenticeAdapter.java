/*
 * Shows apprentice income rows from YxBean in the two-line item, with the nickname above the
 * amount, and shows a single empty view while there are no rows. The count, the view type and the
 * binding all test data.isEmpty(), so the empty row and real rows never appear together.
 */
package com.zendevel.app.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendevel.app.home.bean.YxBean;

import java.util.List;

/**
 * Apprentice income rows. It shows the list it is given, not a copy, so a caller may append to
 * that list and only notify; while the list is empty the empty view is the one row.
 */
public class MyApprenticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;
    private List<YxBean.DataBeanX.DataBean> data;
    private View emptyView;

    public MyApprenticeAdapter(List<YxBean.DataBeanX.DataBean> data) {
        this.data = data;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setNewData(List<YxBean.DataBeanX.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list with an empty view set gives 1 row, and an empty list without one gives 0.
        // Otherwise the count is the list size, so 7 rows give 7.
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty, every position gets TYPE_EMPTY, so onCreateViewHolder hands out
        // emptyView itself instead of inflating a row.
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == TYPE_EMPTY ? emptyView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row has nothing to bind, and data.get(0) on an empty list would throw.
        if (data.isEmpty()) {
            return;
        }
        // The money is shown as given, with a plus sign and the yuan suffix, so "12.5" becomes
        // "+12.5元".
        YxBean.DataBeanX.DataBean row = data.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(row.getNickname());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("+" + row.getMoney() + "元");
    }
}
