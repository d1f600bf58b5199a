/*
 * Stand-in for androidx.viewbinding:viewbinding, which no registry reached here serves: only the
 * member this project's binding classes use.
 */
package androidx.viewbinding;

import android.view.View;

/** A class that binds a layout's views: its root view. */
public interface ViewBinding {
  View getRoot();
}
