/*
 * Stand-in for the data binding runtime's ViewDataBinding, which no registry here serves: the base
 * of the binding classes in org.unionapp.wysg.databinding, each of which looks up its views by id.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
