/*
 * Holds the toolbar, logo images, name and content inputs and edit button of the company
 * introduction edit layout, each looked up by id in the root once, in the constructor.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import org.unionapp.wysg.R;

/** Binding of layout activity_company_introduce_edit, as the data binding step would generate it. */
public class ActivityCompanyIntroduceEditBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView ivLogo;
    public final ImageView ivAddLogo;
    public final EditText etName;
    public final EditText etContent;
    public final Button btnEdit;

    /**
     * A view whose class differs from its field's type makes the implicit cast fail with a
     * ClassCastException while the binding is built. A missing id leaves the field null.
     */
    public ActivityCompanyIntroduceEditBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        ivLogo = root.findViewById(R.id.iv_logo);
        ivAddLogo = root.findViewById(R.id.iv_add_logo);
        etName = root.findViewById(R.id.et_name);
        etContent = root.findViewById(R.id.et_content);
        btnEdit = root.findViewById(R.id.btn_edit);
    }
}
