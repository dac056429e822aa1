/*
 * Shows a bottom sheet with a four-column grid of strings and writes the tapped one into the
 * static text view `MakerActivity.txt_emoji`, then closes the sheet. The list-taking constructor
 * stores the strings in the arguments bundle under "_items_". `onViewCreated` reads that bundle
 * back into `items` and passes `items` to `EmojiAdapter`, with this fragment as its click
 * listener. The adapter reports a tapped position to `onItemClick`, which looks that position up
 * in the same `items` list.
 */
package com.branenor.questionpourfille1.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.controller.activity.MakerActivity;
import com.branenor.questionpourfille1.controller.adapter.EmojiAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ActionBottomDialogFragment extends BottomSheetDialogFragment implements EmojiAdapter.ItemClickListener {

    public static final String TAG = "ActionBottomDialog";
    private  ArrayList<String> items;

    // the framework recreates the fragment through this one; the items come back from the arguments
    public ActionBottomDialogFragment() {
    }

    /**
     * Keeping the list in the arguments bundle rather than only in a field lets it come back when
     * the framework rebuilds the fragment through the empty constructor.
     */
    public ActionBottomDialogFragment(ArrayList<String> newItems) {
        Bundle args = new Bundle();
        args.putStringArrayList("_items_", newItems);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `items` is refilled here each time the view is created, so the adapter and `onItemClick`
        // always index the same list.
        items = getArguments().getStringArrayList("_items_");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_emoji);
        // The second argument is the column count, so items flow left to right in rows of four.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new EmojiAdapter(getContext(), items, this));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(int position) {
        // `position` comes from the adapter built on `items`, so it is a valid index into this
        // list.
        MakerActivity.txt_emoji.setText(items.get(position));
        dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
