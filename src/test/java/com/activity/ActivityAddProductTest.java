/*
 * Exercises the add-product form against the test server. The form loads its groups of fields,
 * keeps each edit in its own group, uploads picked images and submits the values as arrays.
 * Further tests cover an expired session on load or on submit, a form whose fields differ from
 * what the screen expects, and the image picker's limit, camera and default list.
 */
package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.entity.AddProductEntity.ListBean.SectionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityAddProductTest extends ProductFormTest {

    @Test
    public void opensTheServersFieldsKeepsEachEditInItsGroupAndSubmitsThem() {
        ActivityAddProduct form = open().get();
        assertEquals("产品图片", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("最多上传2张", ((TextView) form.findViewById(R.id.tv_ftitle)).getText().toString());
        EditText name = row(form, 0, 0).findViewById(R.id.etFTitle);
        EditText about = row(form, 1, 0).findViewById(R.id.etFTitle);
        assertEquals("请输入产品名称", name.getHint().toString());
        name.setText("白瓷杯");
        about.setText("手工烧制");
        // Edits land in the static ActivityAddProduct.mEntity, one list per group, and each value
        // is a list of strings. Group 0 and group 1 each get their own first field.
        List<List<SectionBean>> sections = ActivityAddProduct.mEntity.getList().getSection();
        assertEquals("[白瓷杯]", sections.get(0).get(0).getValue().toString());
        assertEquals("[手工烧制]", sections.get(1).get(0).getValue().toString());

        JSONArray sent = submit(form);
        assertEquals("[\"白瓷杯\"]", field(sent, 0, 0).getString("value"));
        assertEquals("[\"手工烧制\"]", field(sent, 1, 0).getString("value"));
    }

    @Test
    public void uploadsEveryPickedImageUpToNumAndSubmitsTheirUrls() throws Exception {
        // Raising the image field's num on the server from the 2 the header shows to 3, before the
        // form loads, sets the picker's limit.
        mServer.state.getJSONObject("productForm").getJSONArray("section").getJSONArray(0).getJSONObject(2).put("num", "3");
        File png = image();
        ActivityAddProduct form = open().get();
        RecyclerView strip = ((View) form.findViewById(R.id.tv_title).getParent().getParent()).findViewById(R.id.rv_view);
        ImageView add = form.findViewById(R.id.img_add_detail);
        add.performClick();
        assertEquals(3, pick(form).getIntExtra("max_select_count", 0));
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        // A copy of the png gives the picker a second image. The second pick is limited to 2,
        // which is 3 less the one image already uploaded, and it adds two items.
        Files.copy(png.toPath(), new File(png.getParent(), "q.png").toPath());
        add.performClick();
        assertEquals(2, pick(form).getIntExtra("max_select_count", 0));
        waitFor(() -> strip.getAdapter().getItemCount() == 4);
        // With three images the limit is reached, so the form shows the hint and starts no picker.
        add.performClick();
        assertEquals("最多可选3张", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        waitFor(() -> ((ImageView) item(strip, 2)).getDrawable() != null);

        // Three URLs come back, the last on the test server's port. All of them differ, even
        // though q.png has the same bytes as the first image.
        JSONArray urls = field(submit(form), 0, 2).getJSONArray("value");
        assertEquals(3, urls.size());
        assertEquals(mServer.port(), java.net.URI.create(urls.getString(2)).getPort());
        assertEquals(3, new java.util.HashSet<>(urls).size());
    }

    @Test
    public void anExpiredLoginOnSubmitShowsTheServersHintAndStoresNothing() {
        ActivityAddProduct form = open().get();
        // The token changes only after the form has loaded, so only the submit carries the expired
        // one.
        form.getSharedPreferences("user", 0).edit().putString("token", "old").commit();
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, mServer.state.getJSONArray("addedProducts").size());
    }

    @Test
    public void aFormThatDidNotLoadOrHasOtherFieldsSurvivesLeavingAndOkAndSendsNothing() {
        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0);
        // With the expired token the form's load fails. Tapping OK and pausing must then neither
        // throw nor send anything.
        user.edit().putString("token", "old").commit();
        ActivityController<ActivityAddProduct> expired = Robolectric.buildActivity(ActivityAddProduct.class).setup();
        waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        expired.get().findViewById(R.id.btn_ok).performClick();
        expired.pause();
        user.edit().putString("token", "seller-token").commit();
        // Removing the image field from the first group before loading makes the form report 参数有变.
        // OK must still send nothing.
        mServer.state.getJSONObject("productForm").getJSONArray("section").getJSONArray(0).remove(2);
        ActivityController<ActivityAddProduct> form = open();
        assertEquals("参数有变", ShadowToast.getTextOfLatestToast());
        form.get().findViewById(R.id.btn_ok).performClick();
        form.pause();
        assertEquals(0, mServer.state.getJSONArray("addedProducts").size());
    }

    @Test
    public void thePickerKeepsItsDefaultsStopsAtItsMaxAndTakesAPhoto() throws Exception {
        image();
        // show_camera puts the camera tile first, so item 1 is the first image. The default list
        // already fills the single slot, so tapping that image shows the limit hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("max_select_count", 1)
                .putStringArrayListExtra("default_list", new ArrayList<>(Arrays.asList("/sdcard/a.png")));
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        item(list(picker), 1).performClick();
        assertEquals("最多可选1张", ShadowToast.getTextOfLatestToast());
        item(list(picker), 0).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's answer carries a 4 by 4 bitmap under data. The picker saves it to a file
        // and lists that file after the default path in select_result.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        List<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals("/sdcard/a.png", chosen.get(0));
        assertTrue(new File(chosen.get(1)).length() > 0);
    }
}
