// Stand-in for the date picker's year grid adapter: the owner ActionClickListener reads its calendar from.
package com.google.android.material.datepicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class YearGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MaterialCalendar materialCalendar;

    public YearGridAdapter(MaterialCalendar calendar) {
        this.materialCalendar = calendar;
    }

    // RecyclerView.Adapter requires these three; nothing here shows the year grid.
    @Override
    public int getItemCount() {
        // Always 0; the library's adapter counts the years the calendar constraints span.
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
