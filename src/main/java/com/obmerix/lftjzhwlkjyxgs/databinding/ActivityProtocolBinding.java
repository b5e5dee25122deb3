/*
 * Binds the activity_protocol layout to six typed fields under a RelativeLayout root: a button,
 * two text views, a toolbar, a relative layout and a scroll view. inflate builds the tree,
 * optionally attaches it to a parent, and passes the root to bind. bind resolves the six ids in
 * order and either constructs the binding or throws with the name of the first one it cannot find.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityProtocolBinding implements ViewBinding {
  /**
   * Private top view, returned typed as RelativeLayout by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once from a successful lookup in bind and is never null in a built
   * instance.
   */
  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final TextView protocolRichText;

  @NonNull
  public final Toolbar protocolToolbar;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final ScrollView svProtocol;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind reaches this, after every lookup has passed, so no argument is checked again.
   */
  private ActivityProtocolBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAgree,
      @NonNull TextView protocolRichText, @NonNull Toolbar protocolToolbar,
      @NonNull RelativeLayout rlAgree, @NonNull ScrollView svProtocol,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.protocolRichText = protocolRichText;
    this.protocolToolbar = protocolToolbar;
    this.rlAgree = rlAgree;
    this.svProtocol = svProtocol;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only shapes the root's layout params, and attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // If only sv_protocol is absent, the four lookups before it pass and the message names
      // sv_protocol.
      id = R.id.button_agree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.protocol_rich_text;
      TextView protocolRichText = ViewBindings.findChildViewById(rootView, id);
      if (protocolRichText == null) {
        break missingId;
      }

      id = R.id.protocol_toolbar;
      Toolbar protocolToolbar = ViewBindings.findChildViewById(rootView, id);
      if (protocolToolbar == null) {
        break missingId;
      }

      id = R.id.rl_agree;
      RelativeLayout rlAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlAgree == null) {
        break missingId;
      }

      id = R.id.sv_protocol;
      ScrollView svProtocol = ViewBindings.findChildViewById(rootView, id);
      if (svProtocol == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityProtocolBinding((RelativeLayout) rootView, buttonAgree, protocolRichText,
          protocolToolbar, rlAgree, svProtocol, toolbarTitle);
    }
    // Converts the id left from the failed lookup into its resource name, so the
    // NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
