/*
 * Lists StGrade rule rows in a RecyclerView, each in the platform's two-line item with the name
 * above the content. The rows live in the adapter's own list, filled only through updateData, so
 * the caller's list is copied in rather than shared.
 */
package com.zendevel.app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendevel.app.home.bean.StGrade;

import java.util.ArrayList;
import java.util.List;

/**
 * Apprentice grade rules, one row each.
 */
public class ApprenticeExplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter; rows passed in are added to it, so later changes to the caller's list
     * don't show here.
     */
    private final List<StGrade.DataBean> data = new ArrayList<>();

    public ApprenticeExplainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Page 1 replaces the rows, a later page appends to them.
     */
    public void updateData(int page, List<StGrade.DataBean> rows) {
        // For example, page 1 with 2 rows and then page 2 with 3 rows gives 5 rows, and page 1
        // again leaves only that page's rows.
        if (page == 1) {
            data.clear();
        }
        data.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An empty anonymous holder is enough, because binding looks up the two text views by id
        // each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StGrade.DataBean row = data.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(row.getName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(row.getContent());
    }
}
