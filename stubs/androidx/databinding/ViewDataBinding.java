/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry reached
 * here serves: the type DataBinderMapper's members return. This project has no data-binding
 * layouts, so nothing makes one, and it holds no members.
 */
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}
