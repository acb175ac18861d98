package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.AppTestSupport;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;

import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Base of the product form's tests: a fresh server each, and the form driven as its user does:
 * opened, its rows reached, images picked, submitted.
 */
@Config(qualifiers = "h2000dp")
public abstract class ProductFormTest extends AppTestSupport {

    static ActivityController<ActivityAddProduct> open() {
        ActivityController<ActivityAddProduct> form = Robolectric.buildActivity(ActivityAddProduct.class).setup();
        waitFor(() -> list(form.get()).getChildCount() == 4);
        return form;
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_view);
    }

    static View item(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Row index of the form's group; the groups follow the header. */
    static View row(Activity form, int group, int index) {
        return item((RecyclerView) item(list(form), group + 1), index);
    }

    /** The screen that from started, opened with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A small PNG in the device's DCIM folder, where the picker looks. */
    static File image() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "p.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return file;
    }

    /** Picks every image in the picker that from started, and hands the answer back to from. */
    static Intent pick(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        for (int i = 1; i < list(picker).getAdapter().getItemCount(); i++) {
            item(list(picker), i).performClick();
        }
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return request.intent;
    }

    /** Submits the form, sees the server's hint and answers the sections of the product the server then holds. */
    JSONArray submit(Activity form) {
        JSONArray products = mServer.state.getJSONArray("addedProducts");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> products.size() == 1 && "产品添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", products.getJSONObject(0).getString("uid"));
        return products.getJSONObject(0).getJSONArray("section");
    }

    static JSONObject field(JSONArray sections, int group, int index) {
        return sections.getJSONArray(group).getJSONObject(index);
    }
}
