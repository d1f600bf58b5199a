/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry reached
 * here serves: the type DataBinderMapper's members return. This project has no data-binding
 * layouts, so nothing makes one.
 */
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
  private final View root;

  protected ViewDataBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
