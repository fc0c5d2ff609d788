/*
 * Subclasses supply convert to fill one row. The adapter inflates every row from mLayoutId through
 * ViewHolder.createViewHolder, then calls convert with the item at that position.
 */
package com.mitaro.photographbody.weight.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over one row layout. It keeps the caller's list itself (no copy), so changes
 * the caller makes to that list show after notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads mDatas directly. With a null list getItemCount returns 0, so no bind reaches this
        // line.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setList(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be within the list, or remove throws. The whole list is redrawn rather
        // than just one row.
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
