/*
 * Keeps its own copy of the picked media and shows them in a grid, with a trailing add cell at
 * index data.size() while fewer than selectMax items are held. The add cell calls openPicture on
 * the listener, and a media cell calls onItemClick with its current position. The cross deletes
 * the item inside the adapter and sends the notifications that bring the add cell back once the
 * grid drops below the limit. getData returns the live list, so changes made to it through that
 * list appear only after a notify.
 */
package com.example.home_bbs_module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.evtavo.baisc.utils.GlideExtKt;
import com.evtavo.home_bbs.R;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos picked for a post or a feedback, with a "+" cell after them while fewer
 * than the limit ({@link #setSelectMax}) are picked. The "+" cell asks the listener to open the
 * picker; a picture opens the preview; its cross removes it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    public interface OnItemClickListener {
        void openPicture();

        void onItemClick(View v, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            delete = view.findViewById(R.id.iv_del);
        }
    }

    private final ArrayList<LocalMedia> data;
    /**
     * Defaults to nine. setSelectMax sends no notify, so it takes effect on the next refresh.
     */
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        data = new ArrayList<>(list);
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int max) {
        selectMax = max;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addData(List<LocalMedia> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Positions out of range are ignored, and no notify is sent from here.
        if (position >= 0 && position < data.size()) data.remove(position);
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give four cells, the last being the add cell, and nine
        // items give nine cells with no add cell.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the extra cell counted by getItemCount reaches index data.size().
        if (position == data.size()) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> { if (listener != null) listener.openPicture(); });
            return;
        }
        LocalMedia media = data.get(position);
        // Uses the compressed file when there is one.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getAvailablePath() : media.getCompressPath();
        GlideExtKt.roundedCornersImage(holder.image, path);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // Read at click time, because earlier deletions may have moved the row since it was
            // bound.
            int index = holder.getBindingAdapterPosition();
            if (index >= 0 && index < data.size()) {
                data.remove(index);
                notifyItemRemoved(index);
                // Holding selectMax - 1 items after the removal means the grid was full and had no
                // add cell, so one is inserted at the end. For example, with a limit of 9 the
                // count drops from 9 to 8.
                if (data.size() == selectMax - 1) notifyItemInserted(data.size());
                // Rebinds from the removed index through the add cell, so the shifted rows take
                // their new positions.
                notifyItemRangeChanged(index, data.size() + 1);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getBindingAdapterPosition());
        });
    }
}
