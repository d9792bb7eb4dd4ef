package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for flowlayout's TagAdapter (no registry serves it): the tags of a TagFlowLayout, and
 * which of them show as selected.
 */
public abstract class TagAdapter<T> {
    private final T[] datas;
    private final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        if (layout != null) {
            layout.showSelected();
        }
    }

    int getCount() {
        return datas.length;
    }

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, datas[position]);
    }

    boolean isSelected(int position) {
        return selected.contains(position);
    }
}
