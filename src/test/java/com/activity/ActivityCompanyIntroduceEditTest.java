/*
 * Drives the company-introduction edit screen against the in-process test server. `open` starts
 * the screen with intent extras for the name, the introduction, the company id and a logo URL
 * served by `mServer`. The first test picks a new logo through the inherited picker helper, edits
 * the fields and saves, then reads the stored company back from `mServer.state`. The second test
 * saves with an id the server lacks and checks that the screen stays open.
 */
package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

import server.AppServer;

/** The company-intro form, with the product form's picker and upload. */
public class ActivityCompanyIntroduceEditTest extends ProductFormTest {

    private ActivityCompanyIntroduceEdit open(String id) {
        // The logo URL points at the test server's own port, so the screen's first image load is
        // answered by `mServer`.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCompanyIntroduceEdit.class)
                .putExtra("companyname", "优品家居旗舰店").putExtra("companyin", "专注家居好物十年。")
                .putExtra("id", id).putExtra("logo", "http://127.0.0.1:" + mServer.port() + "/img/logo12.png");
        // `setup()` runs the activity through create, start and resume, so its views are ready
        // when this returns.
        return Robolectric.buildActivity(ActivityCompanyIntroduceEdit.class, intent).setup().get();
    }

    @Test
    public void picksANewLogoAndSavesTheIntroduction() throws Exception {
        // The PNG must exist in DCIM before the picker opens, or the picker has nothing to select.
        image();
        ActivityCompanyIntroduceEdit screen = open("12");
        ImageView logo = screen.findViewById(R.id.iv_logo);
        waitFor(() -> logo.getDrawable() != null);
        // The drawable is kept so the later wait can tell that the picked image replaced the
        // loaded one.
        Drawable old = logo.getDrawable();
        screen.findViewById(R.id.iv_add_logo).performClick();
        // `pick` returns the picker's request, and a `max_select_count` of 1 shows the logo allows
        // one image.
        assertEquals(1, pick(screen).getIntExtra("max_select_count", 0));
        waitFor(() -> logo.getDrawable() != old);

        assertEquals("优品家居旗舰店", ((EditText) screen.findViewById(R.id.et_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_name)).setText("优品家居");
        ((EditText) screen.findViewById(R.id.et_content)).setText(" 新的简介 ");
        screen.findViewById(R.id.btn_edit).performClick();
        // The hint's toast is posted from okhttp's thread just before it finishes the screen.
        waitFor(() -> screen.isFinishing() && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the edit in its `companies` array under id 12.
        JSONObject company = AppServer.find(mServer.state.getJSONArray("companies"), "id", "12");
        assertEquals("优品家居", company.getString("name"));
        // The introduction was typed with spaces around it and is stored without them.
        assertEquals("新的简介", company.getString("summary"));
        // The saved logo is the uploaded file's URL, `u<digits>.png`, not the original
        // `logo12.png`.
        assertTrue(company.getString("logo").matches("http://127.0.0.1:\\d+/img/u\\d+\\.png"));
    }

    @Test
    public void anUnknownCompanyKeepsTheFormOpenWithTheServersHint() {
        ActivityCompanyIntroduceEdit screen = open("99");
        screen.findViewById(R.id.btn_edit).performClick();
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failed save leaves the form open, unlike the successful save above.
        assertFalse(screen.isFinishing());
    }
}
