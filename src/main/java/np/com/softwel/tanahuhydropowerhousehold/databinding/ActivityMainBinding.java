/*
 * Turns an inflated activity_main tree into one object whose fields are its buttons, so an
 * activity can set click handlers on typed references. Every instance comes through bind. bind
 * resolves the buttons in the order edit, new, sync, upload and passes all four to the private
 * constructor. If one is missing, it throws with the name of the first one not found.
 */
package np.com.softwel.tanahuhydropowerhousehold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import np.com.softwel.tanahuhydropowerhousehold.R;

/**
 * Binding for activity_main: a LinearLayout root with the four main buttons.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final Button btnUpload;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnEdit,
      @NonNull Button btnNew, @NonNull Button btnSync, @NonNull Button btnUpload) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnNew = btnNew;
    this.btnSync = btnSync;
    this.btnUpload = btnUpload;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_sync is absent, id still holds R.id.btn_sync when the break jumps past
    // the return. The exception message then ends in "<package>:id/btn_sync", and btn_upload is
    // never looked up.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, btnEdit, btnNew, btnSync, btnUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
