/*
 * Binds the activity_help_detail layout, whose root is a RelativeLayout, to ten typed child
 * fields, among them an ExoPlayer PlayerView, a ScrollView and a RecyclerView. The inflate
 * overloads inflate the layout and delegate to bind, which resolves each child by id in
 * declaration order and builds the binding only when every one is found. The first lookup that
 * returns null stops the sequence, and its id is turned into a resource name for a
 * NullPointerException, so callers get either a complete binding or an exception.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Represents a binding between a {@link ViewBinding} and a layout.
 */
public final class ActivityHelpDetailBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as RelativeLayout rather than plain View, so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDialog;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDialogImage;

  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final ScrollView svHelp;

  @NonNull
  public final Toolbar toolbarHelpDetail;

  @NonNull
  public final TextView tvHelpDetailTitle;

  @NonNull
  public final TextView tvRichText;

  /**
   * Found by id like the other fields, and the generic lookup result is checked only on
   * assignment, so the view at video_view must be a PlayerView or a subclass or bind throws
   * ClassCastException.
   */
  @NonNull
  public final PlayerView videoView;

  private ActivityHelpDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDialog, @NonNull ImageView imageLogo,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDialogImage,
      @NonNull RelativeLayout rlVideoView, @NonNull ScrollView svHelp,
      @NonNull Toolbar toolbarHelpDetail, @NonNull TextView tvHelpDetailTitle,
      @NonNull TextView tvRichText, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
    this.imageLogo = imageLogo;
    this.recyclerView = recyclerView;
    this.rlDialogImage = rlDialogImage;
    this.rlVideoView = rlVideoView;
    this.svHelp = svHelp;
    this.toolbarHelpDetail = toolbarHelpDetail;
    this.tvHelpDetailTitle = tvHelpDetailTitle;
    this.tvRichText = tvRichText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, the inflater never attaches; a true attachToParent with a null
    // parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Ten lookups follow; each assigns id before searching, so when a break leaves the block, id
    // names the view that was not found.
    missingId: {
      id = R.id.image_dialog;
      ImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_dialog_image;
      RelativeLayout rlDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogImage == null) {
        break missingId;
      }

      id = R.id.rl_video_view;
      RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.sv_help;
      ScrollView svHelp = ViewBindings.findChildViewById(rootView, id);
      if (svHelp == null) {
        break missingId;
      }

      id = R.id.toolbar_help_detail;
      Toolbar toolbarHelpDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHelpDetail == null) {
        break missingId;
      }

      id = R.id.tv_help_detail_title;
      TextView tvHelpDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_rich_text;
      TextView tvRichText = ViewBindings.findChildViewById(rootView, id);
      if (tvRichText == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityHelpDetailBinding((RelativeLayout) rootView, imageDialog, imageLogo,
          recyclerView, rlDialogImage, rlVideoView, svHelp, toolbarHelpDetail, tvHelpDetailTitle,
          tvRichText, videoView);
    }
    // For example, if tv_rich_text is absent while the eight views before it exist, id equals
    // R.id.tv_rich_text here and the message is the prefix followed by its name in
    // "package:id/tv_rich_text" form; video_view is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
