/*
 * Binds the lv_new_item_image layout, a LinearLayout root holding one ImageView under the
 * image_item ID. It has the same shape as the lv_item_image binding apart from the root type. Both
 * inflate overloads reach bind, which returns a binding or throws naming image_item.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class LvNewItemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItem;

  private LvNewItemImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvNewItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvNewItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.lv_new_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvNewItemImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // The only lookup, so a failure here always names image_item.
    missingId: {
      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      // Requires a LinearLayout root; binding a root from lv_item_image, whose root is a
      // RelativeLayout, fails here with ClassCastException even though image_item exists there.
      return new LvNewItemImageBinding((LinearLayout) rootView, imageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
