/*
 * Binds the nine required child views of the lv_item_forum_comment layout to typed final fields
 * under a LinearLayout root. inflate creates the view tree and hands it to bind, and bind also
 * works on a view inflated elsewhere. bind looks the children up in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. Four fields are RoundedImageView from the com.makeramen library, so the layout must
 * use that class, or a subclass, under those ids.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Only bind calls the private constructor, and only with views it has found, so no public field is
 * ever null.
 */
public final class LvItemForumCommentBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind means the layout's root must be a LinearLayout, or
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageAvatarComment;

  @NonNull
  public final RoundedImageView imageOneComment;

  @NonNull
  public final RoundedImageView imageThreeComment;

  @NonNull
  public final RoundedImageView imageTwoComment;

  @NonNull
  public final LinearLayout llCommentImageButton;

  @NonNull
  public final LinearLayout llCommentImageContainer;

  @NonNull
  public final TextView tvCommentContentDetail;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvNicknameCommentDetail;

  private LvItemForumCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageAvatarComment, @NonNull RoundedImageView imageOneComment,
      @NonNull RoundedImageView imageThreeComment, @NonNull RoundedImageView imageTwoComment,
      @NonNull LinearLayout llCommentImageButton, @NonNull LinearLayout llCommentImageContainer,
      @NonNull TextView tvCommentContentDetail, @NonNull TextView tvCommentTime,
      @NonNull TextView tvNicknameCommentDetail) {
    this.rootView = rootView;
    this.imageAvatarComment = imageAvatarComment;
    this.imageOneComment = imageOneComment;
    this.imageThreeComment = imageThreeComment;
    this.imageTwoComment = imageTwoComment;
    this.llCommentImageButton = llCommentImageButton;
    this.llCommentImageContainer = llCommentImageContainer;
    this.tvCommentContentDetail = tvCommentContentDetail;
    this.tvCommentTime = tvCommentTime;
    this.tvNicknameCommentDetail = tvNicknameCommentDetail;
  }

  /**
   * Returns the root as LinearLayout, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row instead of the parent; a non-null
    // parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.lv_item_forum_comment, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemForumCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the first absent child,
    // and later children are not checked.
    missingId: {
      id = R.id.image_avatar_comment;
      // Assigning the result to a RoundedImageView variable casts it, so a view of another class
      // under this id throws ClassCastException.
      RoundedImageView imageAvatarComment = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarComment == null) {
        break missingId;
      }

      id = R.id.image_one_comment;
      RoundedImageView imageOneComment = ViewBindings.findChildViewById(rootView, id);
      if (imageOneComment == null) {
        break missingId;
      }

      id = R.id.image_three_comment;
      RoundedImageView imageThreeComment = ViewBindings.findChildViewById(rootView, id);
      if (imageThreeComment == null) {
        break missingId;
      }

      id = R.id.image_two_comment;
      RoundedImageView imageTwoComment = ViewBindings.findChildViewById(rootView, id);
      if (imageTwoComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_image_button;
      // Looked up as a LinearLayout; the layout must declare a LinearLayout, or a subclass, under
      // this id.
      LinearLayout llCommentImageButton = ViewBindings.findChildViewById(rootView, id);
      if (llCommentImageButton == null) {
        break missingId;
      }

      id = R.id.ll_comment_image_container;
      LinearLayout llCommentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment_content_detail;
      TextView tvCommentContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname_comment_detail;
      TextView tvNicknameCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameCommentDetail == null) {
        break missingId;
      }

      // Reached only after all nine children were found.
      return new LvItemForumCommentBinding((LinearLayout) rootView, imageAvatarComment,
          imageOneComment, imageThreeComment, imageTwoComment, llCommentImageButton,
          llCommentImageContainer, tvCommentContentDetail, tvCommentTime, tvNicknameCommentDetail);
    }
    // Example: the four image views resolve but ll_comment_image_button does not. id holds that
    // id, and the message reads "Missing required view with ID: " followed by
    // <package>:id/ll_comment_image_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
