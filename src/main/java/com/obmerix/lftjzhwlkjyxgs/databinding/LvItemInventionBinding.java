/*
 * Binds the lv_item_invention layout, a LinearLayout root with fourteen required children: five
 * RoundedImageViews from the makeramen roundedimageview library, three LinearLayouts and six
 * TextViews. The field names cover a news entry and a post entry in the same item, and bind
 * requires every one of the fourteen views to be present, whichever entry a caller fills.
 * Inflating and binding both end in bind, which resolves the IDs one after another and builds the
 * binding only when none is missing. All fields are final and public, so callers set content on
 * them directly but cannot swap them.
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

public final class LvItemInventionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageAvatarPost;

  @NonNull
  public final RoundedImageView imageCoverNews;

  @NonNull
  public final RoundedImageView imageOne;

  @NonNull
  public final RoundedImageView imageThree;

  @NonNull
  public final RoundedImageView imageTwo;

  /**
   * Presumably groups imageOne, imageTwo and imageThree, but only the layout decides what sits
   * inside it; the binding just holds the reference.
   */
  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final LinearLayout llNewsItem;

  @NonNull
  public final LinearLayout llPostItem;

  @NonNull
  public final TextView tvNewsBrowseCount;

  @NonNull
  public final TextView tvNewsPublishTime;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * The parameter order matches the lookup order in bind, so a call site that passes positional
   * arguments must keep that order.
   */
  private LvItemInventionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageAvatarPost, @NonNull RoundedImageView imageCoverNews,
      @NonNull RoundedImageView imageOne, @NonNull RoundedImageView imageThree,
      @NonNull RoundedImageView imageTwo, @NonNull LinearLayout llImageContainer,
      @NonNull LinearLayout llNewsItem, @NonNull LinearLayout llPostItem,
      @NonNull TextView tvNewsBrowseCount, @NonNull TextView tvNewsPublishTime,
      @NonNull TextView tvNewsTitle, @NonNull TextView tvNickname, @NonNull TextView tvPostContent,
      @NonNull TextView tvPostTitle) {
    this.rootView = rootView;
    this.imageAvatarPost = imageAvatarPost;
    this.imageCoverNews = imageCoverNews;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.llImageContainer = llImageContainer;
    this.llNewsItem = llNewsItem;
    this.llPostItem = llPostItem;
    this.tvNewsBrowseCount = tvNewsBrowseCount;
    this.tvNewsPublishTime = tvNewsPublishTime;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNickname = tvNickname;
    this.tvPostContent = tvPostContent;
    this.tvPostTitle = tvPostTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemInventionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, giving a detached root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemInventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies LayoutParams; when attachToParent is true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.lv_item_invention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemInventionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // Lookups run in alphabetical order of ID name, which is why image_three is checked before
    // image_two. The first null stops the walk, so if image_cover_news is missing, none of the
    // twelve later IDs are looked up and the message names image_cover_news.
    missingId: {
      id = R.id.image_avatar_post;
      RoundedImageView imageAvatarPost = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarPost == null) {
        break missingId;
      }

      id = R.id.image_cover_news;
      RoundedImageView imageCoverNews = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverNews == null) {
        break missingId;
      }

      id = R.id.image_one;
      RoundedImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_three;
      RoundedImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_two;
      RoundedImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.ll_news_item;
      LinearLayout llNewsItem = ViewBindings.findChildViewById(rootView, id);
      if (llNewsItem == null) {
        break missingId;
      }

      id = R.id.ll_post_item;
      LinearLayout llPostItem = ViewBindings.findChildViewById(rootView, id);
      if (llPostItem == null) {
        break missingId;
      }

      id = R.id.tv_news_browse_count;
      TextView tvNewsBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsBrowseCount == null) {
        break missingId;
      }

      id = R.id.tv_news_publish_time;
      TextView tvNewsPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout, even after all
      // fourteen lookups succeed.
      return new LvItemInventionBinding((LinearLayout) rootView, imageAvatarPost, imageCoverNews,
          imageOne, imageThree, imageTwo, llImageContainer, llNewsItem, llPostItem,
          tvNewsBrowseCount, tvNewsPublishTime, tvNewsTitle, tvNickname, tvPostContent, tvPostTitle);
    }
    // Only reached through a break, so id still holds the last ID tried, the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
