/*
 * Exposes the thirteen required child views of the lv_item_forum layout as typed final fields,
 * with a LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves the children one by one in a fixed order. It either returns an instance holding all of
 * them or stops at the first absent id and throws a NullPointerException naming it. Five of the
 * fields are RoundedImageView from the com.makeramen roundedimageview library, so the layout must
 * use that class, or a subclass, under those ids.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Instances are created only through bind, so every public field is final and non-null for the
 * lifetime of the binding.
 */
public final class LvItemForumBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a layout whose root is
   * another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flImageThreeForum;

  @NonNull
  public final RoundedImageView imageAvatarForum;

  @NonNull
  public final RoundedImageView imageOneForum;

  @NonNull
  public final RoundedImageView imageThreeForum;

  @NonNull
  public final RoundedImageView imageTwoForum;

  @NonNull
  public final LinearLayout llForumImageContainer;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvForumBrowseCount;

  @NonNull
  public final TextView tvForumContent;

  @NonNull
  public final TextView tvForumPublishTime;

  @NonNull
  public final TextView tvForumTitle;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvNicknameForum;

  private LvItemForumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flImageThreeForum, @NonNull RoundedImageView imageAvatarForum,
      @NonNull RoundedImageView imageOneForum, @NonNull RoundedImageView imageThreeForum,
      @NonNull RoundedImageView imageTwoForum, @NonNull LinearLayout llForumImageContainer,
      @NonNull TextView tvCommentsCount, @NonNull TextView tvForumBrowseCount,
      @NonNull TextView tvForumContent, @NonNull TextView tvForumPublishTime,
      @NonNull TextView tvForumTitle, @NonNull TextView tvImageCount,
      @NonNull TextView tvNicknameForum) {
    this.rootView = rootView;
    this.flImageThreeForum = flImageThreeForum;
    this.imageAvatarForum = imageAvatarForum;
    this.imageOneForum = imageOneForum;
    this.imageThreeForum = imageThreeForum;
    this.imageTwoForum = imageTwoForum;
    this.llForumImageContainer = llForumImageContainer;
    this.tvCommentsCount = tvCommentsCount;
    this.tvForumBrowseCount = tvForumBrowseCount;
    this.tvForumContent = tvForumContent;
    this.tvForumPublishTime = tvForumPublishTime;
    this.tvForumTitle = tvForumTitle;
    this.tvImageCount = tvImageCount;
    this.tvNicknameForum = tvNicknameForum;
  }

  /**
   * Returns the root typed as LinearLayout instead of the View declared by ViewBinding, so callers
   * can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater applies no container layout params to the root, so its size
    // attributes only take effect once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the row itself; with attach true the inflater
    // would return the parent, which bind could not use. The parent, if non-null, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.lv_item_forum, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemForumBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break from this labeled block leaves id at
    // the first child that was missing. Later children are not checked, so only one missing id is
    // reported per call.
    missingId: {
      id = R.id.fl_image_three_forum;
      FrameLayout flImageThreeForum = ViewBindings.findChildViewById(rootView, id);
      if (flImageThreeForum == null) {
        break missingId;
      }

      id = R.id.image_avatar_forum;
      // The result is assigned to a RoundedImageView variable; a plain ImageView or any other
      // class under this id throws ClassCastException here, not NullPointerException.
      RoundedImageView imageAvatarForum = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarForum == null) {
        break missingId;
      }

      id = R.id.image_one_forum;
      RoundedImageView imageOneForum = ViewBindings.findChildViewById(rootView, id);
      if (imageOneForum == null) {
        break missingId;
      }

      id = R.id.image_three_forum;
      RoundedImageView imageThreeForum = ViewBindings.findChildViewById(rootView, id);
      if (imageThreeForum == null) {
        break missingId;
      }

      id = R.id.image_two_forum;
      RoundedImageView imageTwoForum = ViewBindings.findChildViewById(rootView, id);
      if (imageTwoForum == null) {
        break missingId;
      }

      id = R.id.ll_forum_image_container;
      LinearLayout llForumImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llForumImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_comments_count;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tv_forum_browse_count;
      TextView tvForumBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvForumBrowseCount == null) {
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

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname_forum;
      TextView tvNicknameForum = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameForum == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new LvItemForumBinding((LinearLayout) rootView, flImageThreeForum, imageAvatarForum,
          imageOneForum, imageThreeForum, imageTwoForum, llForumImageContainer, tvCommentsCount,
          tvForumBrowseCount, tvForumContent, tvForumPublishTime, tvForumTitle, tvImageCount,
          tvNicknameForum);
    }
    // Example: the first five lookups succeed and ll_forum_image_container is absent. id holds
    // that container's id, and the message ends with <package>:id/ll_forum_image_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
