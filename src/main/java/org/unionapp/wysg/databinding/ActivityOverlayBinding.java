/*
 * Holds the map view, toolbar, title and OK button of the overlay layout, each looked up by id in
 * the root once, when the binding is built.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import org.unionapp.wysg.R;

/** Binding of layout activity_overlay, as the data binding step would generate it. */
public class ActivityOverlayBinding extends ViewDataBinding {
    /**
     * The MapView is only found here. Nothing in this class forwards lifecycle calls to it.
     */
    public final MapView gdMapView;
    public final Toolbar toolbar;
    public final TextView title;
    public final Button btnOk;

    public ActivityOverlayBinding(View root) {
        super(root);
        gdMapView = root.findViewById(R.id.gd_map_view);
        toolbar = root.findViewById(R.id.toolbar);
        title = root.findViewById(R.id.title);
        btnOk = root.findViewById(R.id.btn_ok);
    }
}
