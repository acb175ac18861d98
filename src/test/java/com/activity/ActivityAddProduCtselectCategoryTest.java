/*
 * Checks the category picker that the product form opens from its category row. Rows with children
 * expand and collapse their nested lists. A pick at any depth closes the picker, shows in the
 * form's row, and is submitted as an array holding that one name. The tests build on
 * ProductFormTest's helpers to open the form, find rows and read what was sent.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.unionapp.wysg.R;

public class ActivityAddProduCtselectCategoryTest extends ProductFormTest {

    /** Opens the picker from the form's category row. */
    private ActivityAddProduCtselectCategory picker(ActivityController<ActivityAddProduct> form) {
        row(form.get(), 1, 1).findViewById(R.id.ll_item).performClick();
        return next(form.get(), ActivityAddProduCtselectCategory.class);
    }

    /** Taps the names down the tree, then checks the choice closed the picker and shows on the form. */
    private void choose(ActivityController<ActivityAddProduct> form, String name, int... path) {
        ActivityAddProduCtselectCategory picker = picker(form);
        View row = null;
        for (int position : path) {
            // The first tap is in the picker's top list, and each later tap is in the nested list
            // of the row just tapped. So path 0, 1 means the second child of the first top row.
            row = item(row == null ? list(picker) : (RecyclerView) row.findViewById(R.id.rv_view), position);
            row.findViewById(R.id.ll_layout).performClick();
        }
        assertEquals(0xFFE64340, ((TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor());
        assertTrue(picker.isFinishing());
        // The form's row is checked only after the form is paused and resumed, as happens when
        // returning from the picker.
        form.pause().resume();
        assertEquals(name, ((TextView) row(form.get(), 1, 1).findViewById(R.id.etFTitle)).getText().toString());
    }

    @Test
    public void aTopRowExpandsAndCollapsesAndASecondLevelPickIsShownAndSubmitted() {
        ActivityController<ActivityAddProduct> form = open();
        View clothes = item(list(picker(form)), 0);
        View nested = clothes.findViewById(R.id.rv_view);
        for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
            clothes.findViewById(R.id.ll_layout).performClick();
            assertEquals(visibility, nested.getVisibility());
        }
        choose(form, "女装", 0, 1);
        assertEquals("[\"女装\"]", field(submit(form.get()), 1, 1).getString("value"));
    }

    @Test
    public void eachRowWithChildrenOpensOnItsOwnFirstTap() {
        // This gives the first top row's second child a child of its own before the form loads, so
        // on the second level two rows have children too. Each row must open on its own first tap,
        // even after its neighbour has opened.
        mServer.state.getJSONObject("productForm").getJSONArray("category").getJSONObject(0).getJSONArray("child")
                .getJSONObject(1).put("child", JSON.parseArray("[{\"name\":\"裙装\"}]"));
        RecyclerView list = list(picker(open()));
        for (int level = 0; level < 2; level++) {
            for (int position = 0; position < 2; position++) {
                View row = item(list, position);
                row.findViewById(R.id.ll_layout).performClick();
                assertEquals(View.VISIBLE, row.findViewById(R.id.rv_view).getVisibility());
            }
            list = item(list, 0).findViewById(R.id.rv_view);
        }
    }

    @Test
    public void thirdLevelAndTopLevelPicksWorkTheSameWay() {
        ActivityController<ActivityAddProduct> form = open();
        choose(form, "衬衫", 0, 0, 0);
        // A later pick replaces the earlier one: after 衬衫 and then 其他, the form submits only 其他.
        choose(form, "其他", 2);
        assertEquals("[\"其他\"]", field(submit(form.get()), 1, 1).getString("value"));
    }
}
