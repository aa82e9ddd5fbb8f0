/*
 * Lists the names given to setList as trends_item rows, each with a colour swatch chosen by its
 * position and a close button. The close button asks the owning FullscreenTrendsActivity to remove
 * that name, then redraws the list. getList returns the list the adapter holds.
 */
package com.dn.deepnorth.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.FullscreenTrendsActivity;
import com.dn.deepnorth.R;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class TrendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> list = new ArrayList<>();
    FullscreenTrendsActivity activity;
    /**
     * Position 0 takes pastel colour 0, position 1 colour 2 and position 2 colour 1, so the first
     * three rows differ in colour.
     */
    private final int[] colors = new int[] {
            ColorTemplate.PASTEL_COLORS[0],
            ColorTemplate.PASTEL_COLORS[2],
            ColorTemplate.PASTEL_COLORS[1],
    };

    public TrendsAdapter(FullscreenTrendsActivity activity) {
        this.activity = activity;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trends_item, parent, false);
        return new TrendsAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final TrendsAdapter.ItemViewHolder itemHolder = (TrendsAdapter.ItemViewHolder) holder;

        // Strips every "1." from the name, e.g. "1.Lobby" shows as "Lobby"; other names show
        // unchanged.
        itemHolder.name.setText("" + (list.get(position).contains("1.")?
                list.get(position).replace("1.",""):list.get(position)));
        itemHolder.colorCode.setBackgroundColor(colors[position]);
        itemHolder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removal happens in the activity; notifyDataSetChanged then rebinds every row
                // from this adapter's list.
                activity.removeItemFromList(list.get(position));
                notifyDataSetChanged();
                Log.d("TAG", "vvv item removes " + list.size());


            }
        });
    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView enter;
        public ImageView close;
        public ImageView colorCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            enter = itemView.findViewById(R.id.tv_count);
            close = itemView.findViewById(R.id.iv_close);
            colorCode = itemView.findViewById(R.id.iv_color);
        }
    }
}
