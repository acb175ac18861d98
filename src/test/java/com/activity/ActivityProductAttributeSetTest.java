/*
 * Tests the product form's attribute screens: values typed, toggled, uploaded or added there must
 * land in the form's static entity and in the product the server receives. Each test opens the
 * add-product form first, then taps a row of its third group to open an attribute screen.
 * `children` reads that row's entries from `ActivityAddProduct.mEntity`, and
 * `ActivityProductAttributeSet.childBean` is the attribute screen's own list of the same entries.
 * `submit` then shows what the server stored.
 */
package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.entity.AddProductEntity.ListBean.SectionBean.ChildBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

import java.util.List;

public class ActivityProductAttributeSetTest extends ProductFormTest {
    private ActivityAddProduct mForm;

    @Before
    public void openForm() {
        mForm = open().get();
    }

    /** Opens the attribute screen of the form's last group's row. */
    private RecyclerView attributes(int index, String title) {
        // Row `index` of the third group; its tap starts the attribute screen, which `next` then
        // builds from that intent.
        row(mForm, 2, index).findViewById(R.id.ll_item).performClick();
        ActivityProductAttributeSet screen = next(mForm, ActivityProductAttributeSet.class);
        assertEquals(title, ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        return list(screen);
    }

    private List<ChildBean> children(int index) {
        return ActivityAddProduct.mEntity.getList().getSection().get(2).get(index).getChild();
    }

    @Test
    public void switchRadioTextAndImageGoIntoTheFormAndAreSubmitted() throws Exception {
        image();
        RecyclerView list = attributes(0, "产品属性");
        ((EditText) item(list, 2).findViewById(R.id.etFTitle)).setText("竹韵");
        // Typed text is stored as a one-element list.
        assertEquals("[竹韵]", children(0).get(2).getValue().toString());
        // Three taps on the switch give 1, 0, 1, and three on the checkbox give `tj,1`, `tj,0`,
        // `tj,1`.
        String[][] clicks = {{"[1]", "[0]", "[1]"}, {"[tj,1]", "[tj,0]", "[tj,1]"}};
        int[] views = {R.id.switchc, R.id.cbx_item};
        for (int row = 0; row < 2; row++) {
            for (String value : clicks[row]) {
                item(list, row).findViewById(views[row]).performClick();
                assertEquals(value, children(0).get(row).getValue().toString());
            }
        }
        // The list's refresh after the upload keeps the toggles.
        item(list, 3).findViewById(R.id.iv_add).performClick();
        pick((android.app.Activity) list.getContext());
        waitFor(() -> children(0).get(3).getValue().size() == 1);
        String url = children(0).get(3).getValue().get(0);
        // The uploaded URL is the same entry in both the form's entity and the attribute screen's
        // list.
        assertEquals(url, ActivityProductAttributeSet.childBean.get(3).getValue().get(0));
        waitFor(() -> ((RecyclerView) item(list, 3).findViewById(R.id.rv_view)).getChildCount() == 1);
        assertEquals("[竹韵]", children(0).get(2).getValue().toString());
        // A fresh attribute screen shows the typed text again.
        assertEquals("竹韵", ((EditText) item(attributes(0, "产品属性"), 2).findViewById(R.id.etFTitle)).getText().toString());

        JSONArray sent = field(submit(mForm), 2, 0).getJSONArray("child");
        // Each value reaches the server as a JSON array of strings.
        assertEquals("[\"1\"]", sent.getJSONObject(0).getString("value"));
        assertEquals("[\"tj,1\"]", sent.getJSONObject(1).getString("value"));
        assertEquals("[\"竹韵\"]", sent.getJSONObject(2).getString("value"));
        assertEquals("[\"" + url + "\"]", sent.getJSONObject(3).getString("value"));
    }

    @Test
    public void typedSpecsStayInTheirOwnRowsWhenTheListScrolls() {
        // A short screen makes the list recycle rows when scrolling to 16, which is where a typed
        // value could show up in the wrong row.
        RuntimeEnvironment.setQualifiers("h300dp");
        RecyclerView list = attributes(2, "产品规格");
        // The spec list's add row is at position 4 before any spec is added.
        item(list, 4).findViewById(R.id.tvAddProdut).performClick();
        ((EditText) item(list, 1).findViewById(R.id.etFTitle)).setText("66");
        ((EditText) item(list, 2).findViewById(R.id.etFTitle)).setText("120");
        list.scrollToPosition(16);
        item(list, 16);
        list.scrollToPosition(0);
        assertEquals("120", ((EditText) item(list, 2).findViewById(R.id.etFTitle)).getText().toString());
        // The typed values stay in the entries of rows 1 and 2.
        assertEquals("[66]", children(2).get(1).getValue().toString());
        assertEquals("[120]", children(2).get(2).getValue().toString());
    }

    @Test
    public void aGroupNeedsANameAndComesInUnchecked() {
        RecyclerView list = attributes(1, "产品分组");
        // Row 2's item is hidden until a group is added there.
        assertEquals(View.GONE, item(list, 2).findViewById(R.id.ll_item).getVisibility());
        item(list, 2).findViewById(R.id.tvGronpAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming with an empty name only shows a toast.
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText("特价");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> ActivityProductAttributeSet.childBean.size() == 4);
        assertFalse(dialog.isShowing());
        JSONArray groups = mServer.state.getJSONArray("productGroups");
        assertEquals(3, groups.size());
        assertEquals("特价", groups.getJSONObject(2).getString("title"));
        // The new entry's value ends in 0, the unchecked state, as the switch's 0 above is off.
        assertEquals("[3,0]", ActivityProductAttributeSet.childBean.get(2).getValue().toString());
        assertEquals("特价", children(1).get(2).getTitle());
        // The form's entity and the row's label both take the new name.
        assertEquals("特价", ((TextView) item(list, 2).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void addingASpecAddsItsRowsEachTime() {
        RecyclerView list = attributes(2, "产品规格");
        // Each add appends twelve rows: 5 become 17, then 29.
        for (int size : new int[]{17, 29}) {
            item(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tvAddProdut).performClick();
            assertEquals(size, children(2).size());
            assertEquals(size, ActivityProductAttributeSet.childBean.size());
            // The spec's title row sits twelve from the end, and the add row stays last.
            assertEquals("颜色,尺码", children(2).get(size - 12).getTitle());
            assertEquals("添加规格", children(2).get(size - 1).getTitle());
        }
        // The second add copies the first's rows: each its own, in both lists.
        assertNotSame(children(2).get(4), children(2).get(16));
        // The copy is made in both lists, so editing one row never changes its twin.
        assertNotSame(ActivityProductAttributeSet.childBean.get(4), ActivityProductAttributeSet.childBean.get(16));
        // Row 5 shows the second spec's name.
        assertEquals("尺码", ((TextView) item(list, 5).findViewById(R.id.tv_title2)).getText().toString());
        // The server receives all 29 entries.
        assertEquals(29, field(submit(mForm), 2, 2).getJSONArray("child").size());
    }
}
