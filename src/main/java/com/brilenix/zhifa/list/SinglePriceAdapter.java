/*
 * Holds the entries and the index of the selected one. Each bind sets a cell's text through
 * getText, which subclasses override, and marks the cell selected with white text when its
 * position matches selection, dark gray otherwise. Taps and long taps are forwarded to the
 * listener with the cell's current position. setSelection stores a new index and rebinds every
 * cell, so the old cell loses its mark.
 */
package com.brilenix.zhifa.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.OnItemClickLitener;

import java.util.List;

/**
 * Grid of choices of which one is selected: each cell shows its entry, the selected one in green.
 * Taps go to the OnItemClickLitener, which calls setSelection.
 */
public class SinglePriceAdapter extends RecyclerView.Adapter<SinglePriceAdapter.ViewHolder> {

    List mData;
    /**
     * -1 marks no cell; a subclass may set it in its constructor, and indexOf yields -1 when the
     * value is absent.
     */
    int selection = -1;
    OnItemClickLitener mOnItemClickLitener;

    public SinglePriceAdapter(List list) {
        this.mData = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A full rebind is used because the old and new cells both change; any index outside the list
     * simply marks none.
     */
    public void setSelection(int position) {
        this.selection = position;
        notifyDataSetChanged();
    }

    /**
     * 单元格显示的文字
     */
    String getText(int position) {
        // Subclasses replace this to add units or a price; the default is the entry's own text.
        return mData.get(position).toString();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(getText(position));
        holder.tv_name.setSelected(position == selection);
        holder.tv_name.setTextColor(position == selection ? Color.WHITE : Color.DKGRAY);
        // The position is read when the tap happens, not at bind time, so a cell that has moved
        // still reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // The long tap is consumed even with no listener, so it is never followed by a normal
            // click.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the single text view of item_single_choice, looked up once per created cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
