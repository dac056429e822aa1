/*
 * Shows a list of strings, one per row, in the name text view of the emoji layout, and reports
 * taps to the click listener passed in, identified by row position. The list is held by reference,
 * so the count and texts follow the caller's list whenever rows are rebound. Only the name view
 * gets a click handler.
 */
package com.branenor.questionpourfille1.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;

import java.util.ArrayList;

public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    Context context;
    ItemClickListener itemClickListener;
    ArrayList<String> items;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public EmojiAdapter(Context context, ArrayList<String> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    private EmojiViewHolder createEmojiViewHolder(ViewGroup parent) {
        // Passing false leaves attaching the row to the RecyclerView itself.
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_emoji, parent, false));
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        TextView txtfollowinsta;
        TextView txtname;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txt_names);
            txtfollowinsta = itemView.findViewById(R.id.txt_follow_insta);
        }
    }

    public void onBindViewHolder(EmojiViewHolder holder, final int position) {
        holder.txtname.setText(items.get(position));
        // The position is captured at bind time, so if items shift without a rebind, taps report
        // the old index.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    public final EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmojiViewHolder(parent);
    }

    public final int getItemCount() {
        return items.size();
    }
}
