/*
 * Gives typed access to the toolbar and RecyclerView of the activity_wechat_article layout. The
 * inflate overloads create the tree and pass its root to bind, which looks up both children in
 * order and either wraps them with the LinearLayout root or throws naming the first id it could
 * not find.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityWechatArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarWechatArticle;

  @NonNull
  public final RecyclerView wechatArticleRecyclerView;

  private ActivityWechatArticleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbarWechatArticle, @NonNull RecyclerView wechatArticleRecyclerView) {
    this.rootView = rootView;
    this.toolbarWechatArticle = toolbarWechatArticle;
    this.wechatArticleRecyclerView = wechatArticleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the layout parameters; attaching happens afterwards through
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wechat_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatArticleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar is checked before the list, so when both are missing the error names
      // toolbar_wechat_article.
      id = R.id.toolbar_wechat_article;
      Toolbar toolbarWechatArticle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWechatArticle == null) {
        break missingId;
      }

      id = R.id.wechat_article_recycler_view;
      RecyclerView wechatArticleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wechatArticleRecyclerView == null) {
        break missingId;
      }

      return new ActivityWechatArticleBinding((LinearLayout) rootView, toolbarWechatArticle,
          wechatArticleRecyclerView);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
