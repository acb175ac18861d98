/*
 * Lists close reasons, each with a check box, and allows at most one reason to be selected.
 * hashMap marks the selected row position, and list holds the selected reason's text for callers
 * to read. Checking a box clears every mark, marks its own position, replaces list's contents with
 * that reason and redraws all rows, which re-applies each box's state from hashMap.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.unionapp.wysg.R;

public class OrderManageCloseReasonSelectAdapter extends BaseQuickAdapter<String> {
    List<String> data = new ArrayList<>();
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Keyed by row position. The constructor stores false for each index of the initial data, and
     * convert unboxes the entry for its position. For that reason the data must not grow after
     * construction.
     */
    public HashMap<Integer, Boolean> hashMap = new HashMap<>();
    private Context context;

    public OrderManageCloseReasonSelectAdapter(Context context, List<String> data) {
        super(R.layout.item_ordermanage_closereasonselect, data);
        this.context = context;
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            hashMap.put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String entity) {
        final int position = baseViewHolder.getLayoutPosition();
        final CheckBox checkbox = baseViewHolder.getView(R.id.checkbox);
        final TextView tv = baseViewHolder.getView(R.id.title);
        tv.setText(entity);
        // The selected row's box is disabled, so the chosen reason cannot be unchecked by tapping
        // it again. Only checking another reason moves the selection.
        if (hashMap.get(position)){
            checkbox.setChecked(true);
            checkbox.setEnabled(false);
        }else {
            checkbox.setChecked(false);
            checkbox.setEnabled(true);
        }

        // single choice: checking one reason clears all others
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is true only when an
                // enabled, unselected box was just checked.
                if (checkbox.isChecked()){
                    list.clear();
                    for (int i=0; i<data.size(); i++) {
                        hashMap.put(i, false);
                    }
                    hashMap.put(position, true);
                    list.add(entity);
                    notifyDataSetChanged();
                }
            }
        });

    }
}
