// Stand-in for the date picker's year grid adapter: one item per year of the constraints; a click picks the year.
package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.areamanager.ActionClickListener;

public final class w_2 extends RecyclerView.Adapter<w_2.YearHolder> {
    public final k_2 c;

    public w_2(k_2 calendar) {
        this.c = calendar;
    }

    @Override
    public int getItemCount() {
        return c.e0.k.year - c.e0.j.year + 1;
    }

    @Override
    public YearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(YearHolder holder, int position) {
        int year = c.e0.j.year + position;
        holder.yearView.setText(String.valueOf(year));
        holder.yearView.setOnClickListener(new ActionClickListener(this, year, 1));
    }

    public static final class YearHolder extends RecyclerView.ViewHolder {
        public final TextView yearView;

        public YearHolder(TextView yearView) {
            super(yearView);
            this.yearView = yearView;
        }
    }
}
