/*
 * Binds the dialog_help_detail layout, whose root is a LinearLayout, to twelve typed fields. They
 * cover a scroll view, a RecyclerView, an ExoPlayer PlayerView, several images, text views and
 * container layouts. Creation goes inflate, then bind, then the private constructor. bind throws
 * NullPointerException before building anything if any one of the twelve ids is absent, so every
 * one of these views must exist in the layout, not only those that show video or images.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogHelpDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  @NonNull
  public final LinearLayout dialogRlClose;

  @NonNull
  public final RelativeLayout dialogRlVideoView;

  @NonNull
  public final ScrollView dialogSvHelp;

  @NonNull
  public final TextView dialogTvHelpDetailTitle;

  /**
   * PlayerView comes from the ExoPlayer UI library; this binding only holds the reference and does
   * not attach a player to it.
   */
  @NonNull
  public final PlayerView dialogVideoView;

  @NonNull
  public final ImageView imageDialogPreview;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout rlDialogImage;

  @NonNull
  public final LinearLayout rlHelpContent;

  @NonNull
  public final RelativeLayout rlNoAgainRemind;

  @NonNull
  public final TextView tvDialogRichText;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private DialogHelpDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecyclerView, @NonNull LinearLayout dialogRlClose,
      @NonNull RelativeLayout dialogRlVideoView, @NonNull ScrollView dialogSvHelp,
      @NonNull TextView dialogTvHelpDetailTitle, @NonNull PlayerView dialogVideoView,
      @NonNull ImageView imageDialogPreview, @NonNull ImageView imageLogo,
      @NonNull RelativeLayout rlDialogImage, @NonNull LinearLayout rlHelpContent,
      @NonNull RelativeLayout rlNoAgainRemind, @NonNull TextView tvDialogRichText) {
    this.rootView = rootView;
    this.dialogRecyclerView = dialogRecyclerView;
    this.dialogRlClose = dialogRlClose;
    this.dialogRlVideoView = dialogRlVideoView;
    this.dialogSvHelp = dialogSvHelp;
    this.dialogTvHelpDetailTitle = dialogTvHelpDetailTitle;
    this.dialogVideoView = dialogVideoView;
    this.imageDialogPreview = imageDialogPreview;
    this.imageLogo = imageLogo;
    this.rlDialogImage = rlDialogImage;
    this.rlHelpContent = rlHelpContent;
    this.rlNoAgainRemind = rlNoAgainRemind;
    this.tvDialogRichText = tvDialogRichText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching is left to the next step
    // so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_help_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The twelve lookups run in alphabetical order of id name, from dialog_recycler_view to
    // tv_dialog_rich_text; a break from any of them jumps past the return to the throw below.
    missingId: {
      id = R.id.dialog_recycler_view;
      // The generic findChildViewById casts its result to the declared type, so a view with this
      // id but of another class throws ClassCastException here instead of being reported as
      // missing.
      RecyclerView dialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_rl_close;
      LinearLayout dialogRlClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_video_view;
      RelativeLayout dialogRlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlVideoView == null) {
        break missingId;
      }

      id = R.id.dialog_sv_help;
      ScrollView dialogSvHelp = ViewBindings.findChildViewById(rootView, id);
      if (dialogSvHelp == null) {
        break missingId;
      }

      id = R.id.dialog_tv_help_detail_title;
      TextView dialogTvHelpDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvHelpDetailTitle == null) {
        break missingId;
      }

      id = R.id.dialog_video_view;
      PlayerView dialogVideoView = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideoView == null) {
        break missingId;
      }

      id = R.id.image_dialog_preview;
      ImageView imageDialogPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogPreview == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.rl_dialog_image;
      RelativeLayout rlDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogImage == null) {
        break missingId;
      }

      id = R.id.rl_help_content;
      LinearLayout rlHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpContent == null) {
        break missingId;
      }

      id = R.id.rl_no_again_remind;
      RelativeLayout rlNoAgainRemind = ViewBindings.findChildViewById(rootView, id);
      if (rlNoAgainRemind == null) {
        break missingId;
      }

      id = R.id.tv_dialog_rich_text;
      TextView tvDialogRichText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRichText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new DialogHelpDetailBinding((LinearLayout) rootView, dialogRecyclerView, dialogRlClose,
          dialogRlVideoView, dialogSvHelp, dialogTvHelpDetailTitle, dialogVideoView, imageDialogPreview,
          imageLogo, rlDialogImage, rlHelpContent, rlNoAgainRemind, tvDialogRichText);
    }
    // Example: if rl_no_again_remind is missing but every earlier id is found, id still holds
    // R.id.rl_no_again_remind and the message ends with id/rl_no_again_remind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
