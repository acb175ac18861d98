/*
 * Stand-in for the data binding runtime's DataBindingUtil, which no registry here serves. It finds
 * the binding class the data binding step names after the layout: activity_add_product gives
 * <package>.databinding.ActivityAddProductBinding, made with its (View root) constructor.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), activity.getResources().getResourceEntryName(layoutId));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view, inflater.getContext().getResources().getResourceEntryName(layoutId));
    }

    /**
     * The view's root carries the tag "layout/<layout name>_0" that names its layout.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        String tag = (String) root.getTag();
        return bind(root, tag.substring("layout/".length(), tag.lastIndexOf('_')));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            Class<?> binding = Class.forName(root.getContext().getPackageName() + ".databinding." + name + "Binding");
            return (T) binding.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding class for layout " + layoutName, e);
        }
    }
}
