/*
 * Holds the group name input and the two buttons of the add-new-group dialog layout, each found by
 * id in the given root once, when the binding is built. A missing id leaves its field null.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.unionapp.wysg.R;

/** Binding of layout dialog_product_manage_add_new_group, as the data binding step would generate it. */
public class DialogProductManageAddNewGroupBinding extends ViewDataBinding {
    public final EditText etGroupName;
    public final Button cancle;
    public final Button confirm;
    public DialogProductManageAddNewGroupBinding(View root) {
        super(root);
        etGroupName = root.findViewById(R.id.et_group_name);
        cancle = root.findViewById(R.id.cancle);
        confirm = root.findViewById(R.id.confirm);
    }
}
