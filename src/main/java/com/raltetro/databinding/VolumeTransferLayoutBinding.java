/*
 * Binds the volume_transfer_layout layout, a LinearLayout root with two EditText fields,
 * recipientUserid and volumeToBeTransfer, so callers can read and set their text through fields.
 * inflate builds the view tree and hands it to bind. bind finds both fields and passes them to the
 * private constructor, and it can also wrap a view inflated elsewhere.
 */
package com.raltetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltetro.R;

public final class VolumeTransferLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText recipientUserid;

  @NonNull
  public final EditText volumeToBeTransfer;

  private VolumeTransferLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText recipientUserid, @NonNull EditText volumeToBeTransfer) {
    this.rootView = rootView;
    this.recipientUserid = recipientUserid;
    this.volumeToBeTransfer = volumeToBeTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeTransferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.volume_transfer_layout, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeTransferLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    // If recipient_userid is absent, the lookup of volume_to_be_transfer is never tried and the
    // exception names recipient_userid.
    missingId: {
      id = R.id.recipient_userid;
      EditText recipientUserid = ViewBindings.findChildViewById(rootView, id);
      if (recipientUserid == null) {
        break missingId;
      }

      id = R.id.volume_to_be_transfer;
      EditText volumeToBeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (volumeToBeTransfer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new VolumeTransferLayoutBinding((LinearLayout) rootView, recipientUserid,
          volumeToBeTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
