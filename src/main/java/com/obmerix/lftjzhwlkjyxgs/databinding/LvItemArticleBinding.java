/*
 * Binds the lv_item_article layout: a LinearLayout root holding a RoundedImageView cover, a nested
 * LinearLayout and three TextViews for title, publish time and browse count. inflate builds the
 * tree from the layout resource and passes its root to bind. bind resolves the five ids in order
 * and returns a binding whose public fields are all non-null, or throws naming the first id it did
 * not find.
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

public final class LvItemArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RoundedImageView in the layout, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageCoverArticle;

  @NonNull
  public final LinearLayout llArticleItem;

  @NonNull
  public final TextView tvArticleBrowseCount;

  @NonNull
  public final TextView tvArticlePublishTime;

  @NonNull
  public final TextView tvArticleTitle;

  private LvItemArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageCoverArticle, @NonNull LinearLayout llArticleItem,
      @NonNull TextView tvArticleBrowseCount, @NonNull TextView tvArticlePublishTime,
      @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.imageCoverArticle = imageCoverArticle;
    this.llArticleItem = llArticleItem;
    this.tvArticleBrowseCount = tvArticleBrowseCount;
    this.tvArticlePublishTime = tvArticlePublishTime;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lv_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemArticleBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only route to the throw, while a complete set of lookups
    // returns from inside it; e.g. a missing ll_article_item stops after one successful lookup,
    // the message names ll_article_item, and the three TextViews are never looked up.
    missingId: {
      id = R.id.image_cover_article;
      RoundedImageView imageCoverArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverArticle == null) {
        break missingId;
      }

      id = R.id.ll_article_item;
      LinearLayout llArticleItem = ViewBindings.findChildViewById(rootView, id);
      if (llArticleItem == null) {
        break missingId;
      }

      id = R.id.tv_article_browse_count;
      TextView tvArticleBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleBrowseCount == null) {
        break missingId;
      }

      id = R.id.tv_article_publish_time;
      TextView tvArticlePublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePublishTime == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      return new LvItemArticleBinding((LinearLayout) rootView, imageCoverArticle, llArticleItem,
          tvArticleBrowseCount, tvArticlePublishTime, tvArticleTitle);
    }
    // getResourceName yields the package:type/entry string for id, so the message shows the
    // resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
