/*
 * Gives typed access to the 15 child views of the activity_forum_detail layout and to its
 * LinearLayout root. These include three RecyclerViews, a NestedScrollView, a SocialEditText and a
 * RoundedImageView. Callers inflate the layout, or pass an existing root, and both routes reach
 * bind. bind resolves each id in turn and creates the object only when none is null. A missing
 * view stops construction and raises a NullPointerException carrying that view's resource name.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hendraanggrian.appcompat.widget.SocialEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * New instances come only from the static methods, because the constructor is private.
 */
public final class ActivityForumDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addCommentImage;

  @NonNull
  public final RecyclerView commentImageRecyclerView;

  /**
   * Declared as SocialEditText, so the lookup in bind casts to that type. A plain EditText with
   * the id et_comment would fail with ClassCastException.
   */
  @NonNull
  public final SocialEditText etComment;

  @NonNull
  public final RecyclerView forumCommentRecyclerView;

  @NonNull
  public final NestedScrollView forumDetailScrollView;

  @NonNull
  public final RecyclerView forumImageRecyclerView;

  /**
   * Declared as RoundedImageView, so the view with id image_avatar_forum must be of that type or a
   * subtype for bind to succeed.
   */
  @NonNull
  public final RoundedImageView imageAvatarForum;

  @NonNull
  public final LinearLayout llCommentImageContainer;

  @NonNull
  public final LinearLayout llSendComment;

  /**
   * toolbar_forum and tv_title also appear in the other forum layouts. Lookups are scoped to the
   * given root, so sharing an id across layouts does not mix up their views.
   */
  @NonNull
  public final Toolbar toolbarForum;

  @NonNull
  public final TextView tvForumContent;

  @NonNull
  public final TextView tvForumPublishTime;

  @NonNull
  public final TextView tvForumTitle;

  @NonNull
  public final TextView tvNicknameForum;

  @NonNull
  public final TextView tvTitle;

  private ActivityForumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addCommentImage, @NonNull RecyclerView commentImageRecyclerView,
      @NonNull SocialEditText etComment, @NonNull RecyclerView forumCommentRecyclerView,
      @NonNull NestedScrollView forumDetailScrollView, @NonNull RecyclerView forumImageRecyclerView,
      @NonNull RoundedImageView imageAvatarForum, @NonNull LinearLayout llCommentImageContainer,
      @NonNull LinearLayout llSendComment, @NonNull Toolbar toolbarForum,
      @NonNull TextView tvForumContent, @NonNull TextView tvForumPublishTime,
      @NonNull TextView tvForumTitle, @NonNull TextView tvNicknameForum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addCommentImage = addCommentImage;
    this.commentImageRecyclerView = commentImageRecyclerView;
    this.etComment = etComment;
    this.forumCommentRecyclerView = forumCommentRecyclerView;
    this.forumDetailScrollView = forumDetailScrollView;
    this.forumImageRecyclerView = forumImageRecyclerView;
    this.imageAvatarForum = imageAvatarForum;
    this.llCommentImageContainer = llCommentImageContainer;
    this.llSendComment = llSendComment;
    this.toolbarForum = toolbarForum;
    this.tvForumContent = tvForumContent;
    this.tvForumPublishTime = tvForumPublishTime;
    this.tvForumTitle = tvForumTitle;
    this.tvNicknameForum = tvNicknameForum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout handed to bind, so the fields and this root describe the same tree.
    return rootView;
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens on the next lines only when asked
    // for. A null parent then yields a root without parent layout params.
    View root = inflater.inflate(R.layout.activity_forum_detail, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The 15 lookups follow the order of the constructor parameters, and the first failure ends
    // the block. If et_comment is the only missing id, the two lookups before it succeed and the
    // remaining twelve never run.
    missingId: {
      id = R.id.add_comment_image;
      ImageView addCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (addCommentImage == null) {
        break missingId;
      }

      id = R.id.comment_image_recycler_view;
      // Three separate RecyclerView ids are resolved here and below. Each must be present on its
      // own, even though all three share a type.
      RecyclerView commentImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_comment;
      SocialEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.forum_comment_recycler_view;
      RecyclerView forumCommentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumCommentRecyclerView == null) {
        break missingId;
      }

      id = R.id.forum_detail_scroll_view;
      // The scroll view is found by id like the rest. bind does not check whether other views sit
      // inside it.
      NestedScrollView forumDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (forumDetailScrollView == null) {
        break missingId;
      }

      id = R.id.forum_image_recycler_view;
      RecyclerView forumImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_avatar_forum;
      RoundedImageView imageAvatarForum = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarForum == null) {
        break missingId;
      }

      id = R.id.ll_comment_image_container;
      LinearLayout llCommentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentImageContainer == null) {
        break missingId;
      }

      id = R.id.ll_send_comment;
      LinearLayout llSendComment = ViewBindings.findChildViewById(rootView, id);
      if (llSendComment == null) {
        break missingId;
      }

      id = R.id.toolbar_forum;
      Toolbar toolbarForum = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForum == null) {
        break missingId;
      }

      id = R.id.tv_forum_content;
      TextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_forum_publish_time;
      TextView tvForumPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvForumPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_forum_title;
      TextView tvForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForumTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname_forum;
      TextView tvNicknameForum = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameForum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup, so a root of another type fails with
      // ClassCastException and not with a missing-view message.
      return new ActivityForumDetailBinding((LinearLayout) rootView, addCommentImage,
          commentImageRecyclerView, etComment, forumCommentRecyclerView, forumDetailScrollView,
          forumImageRecyclerView, imageAvatarForum, llCommentImageContainer, llSendComment,
          toolbarForum, tvForumContent, tvForumPublishTime, tvForumTitle, tvNicknameForum,
          tvTitle);
    }
    // Runs only after a break. The resource name in the message identifies which of the 15 ids was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return type holds and no half-filled
    // binding is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
