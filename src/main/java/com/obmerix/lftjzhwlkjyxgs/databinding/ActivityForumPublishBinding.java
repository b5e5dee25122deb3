/*
 * Gives typed access to the activity_forum_publish layout: two EditTexts, a RecyclerView, a
 * LinearLayout, a Toolbar and a title TextView, all under a LinearLayout root. Both inflate
 * methods inflate unattached and then call bind. bind checks the six ids in sequence and builds
 * the binding only when all are present. The first missing id is reported in a
 * NullPointerException, and nothing is returned.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityForumPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etForumContent;

  @NonNull
  public final EditText etForumTitle;

  @NonNull
  public final RecyclerView forumImageRecyclerView;

  @NonNull
  public final LinearLayout llForumPublish;

  @NonNull
  public final Toolbar toolbarForum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through bind's null checks before its six fields are set.
   */
  private ActivityForumPublishBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etForumContent, @NonNull EditText etForumTitle,
      @NonNull RecyclerView forumImageRecyclerView, @NonNull LinearLayout llForumPublish,
      @NonNull Toolbar toolbarForum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etForumContent = etForumContent;
    this.etForumTitle = etForumTitle;
    this.forumImageRecyclerView = forumImageRecyclerView;
    this.llForumPublish = llForumPublish;
    this.toolbarForum = toolbarForum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, not a copy, so it is the view to hand to the activity.
    return rootView;
  }

  @NonNull
  public static ActivityForumPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits parent and attach, so the root has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, when present, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_forum_publish, parent, false);
    // parent must be non-null here, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order. If et_forum_content is missing, the other five are never
    // tried and only that id is reported.
    missingId: {
      id = R.id.et_forum_content;
      EditText etForumContent = ViewBindings.findChildViewById(rootView, id);
      if (etForumContent == null) {
        break missingId;
      }

      id = R.id.et_forum_title;
      EditText etForumTitle = ViewBindings.findChildViewById(rootView, id);
      if (etForumTitle == null) {
        break missingId;
      }

      id = R.id.forum_image_recycler_view;
      RecyclerView forumImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_forum_publish;
      LinearLayout llForumPublish = ViewBindings.findChildViewById(rootView, id);
      if (llForumPublish == null) {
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

      // rootView is cast only once all six lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException.
      return new ActivityForumPublishBinding((LinearLayout) rootView, etForumContent, etForumTitle,
          forumImageRecyclerView, llForumPublish, toolbarForum, tvTitle);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // id/ll_forum_publish when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
