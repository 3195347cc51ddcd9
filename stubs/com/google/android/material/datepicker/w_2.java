// Stand-in for the date picker's year grid adapter: the owner ActionClickListener reads its calendar (c) from.
package com.google.android.material.datepicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class w_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final k_2 c;

    public w_2(k_2 calendar) {
        this.c = calendar;
    }

    // RecyclerView.Adapter requires these three; nothing here shows the year grid.
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
