/*
 * Gives typed access to the activity_forum layout: two image buttons, a RecyclerView, a Toolbar
 * and a title TextView, all under a LinearLayout root. Both inflate overloads funnel into bind,
 * which checks the five ids in order and builds the object only when every one is found. Otherwise
 * it throws, naming the first absent id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btForumList;

  @NonNull
  public final ImageButton btForumPush;

  @NonNull
  public final RecyclerView forumRecyclerView;

  @NonNull
  public final Toolbar toolbarForum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which passes five lookups already checked for null.
   */
  private ActivityForumBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btForumList,
      @NonNull ImageButton btForumPush, @NonNull RecyclerView forumRecyclerView,
      @NonNull Toolbar toolbarForum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btForumList = btForumList;
    this.btForumPush = btForumPush;
    this.forumRecyclerView = forumRecyclerView;
    this.toolbarForum = toolbarForum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forum, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five ids are tried in the order listed. If bt_forum_list and tv_title are both missing,
    // only bt_forum_list is reported.
    missingId: {
      id = R.id.bt_forum_list;
      ImageButton btForumList = ViewBindings.findChildViewById(rootView, id);
      if (btForumList == null) {
        break missingId;
      }

      id = R.id.bt_forum_push;
      ImageButton btForumPush = ViewBindings.findChildViewById(rootView, id);
      if (btForumPush == null) {
        break missingId;
      }

      id = R.id.forum_recycler_view;
      RecyclerView forumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_forum;
      Toolbar toolbarForum = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups; a root of another type
      // fails with ClassCastException.
      return new ActivityForumBinding((LinearLayout) rootView, btForumList, btForumPush,
          forumRecyclerView, toolbarForum, tvTitle);
    }
    // getResourceName gives the full name, so the message reads like "Missing required view with
    // ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
