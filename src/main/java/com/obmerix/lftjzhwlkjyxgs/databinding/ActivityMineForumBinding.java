/*
 * Wraps the R.layout.activity_mine_forum view tree in typed fields: a ViewPager2, a Material
 * TabLayout and an AppCompat Toolbar under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind resolves the three ids in order and builds the instance only when all
 * three are present. Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityMineForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 mineForumViewPager;

  @NonNull
  public final TabLayout tabLayoutMineForum;

  /**
   * Typed as the AppCompat Toolbar, not android.widget.Toolbar, so the layout must use that class
   * at this id.
   */
  @NonNull
  public final Toolbar toolbarMineForum;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityMineForumBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 mineForumViewPager, @NonNull TabLayout tabLayoutMineForum,
      @NonNull Toolbar toolbarMineForum) {
    this.rootView = rootView;
    this.mineForumViewPager = mineForumViewPager;
    this.tabLayoutMineForum = tabLayoutMineForum;
    this.toolbarMineForum = toolbarMineForum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches explicitly when asked. With attachToParent true
    // and a null parent, addView cannot be called.
    View root = inflater.inflate(R.layout.activity_mine_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineForumBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search keeps the failing id available after the break. For example, a
    // missing tab_layout_mine_forum leaves id equal to R.id.tab_layout_mine_forum, and the toolbar
    // is never looked up.
    missingId: {
      id = R.id.mine_forum_viewPager;
      ViewPager2 mineForumViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mineForumViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout_mine_forum;
      TabLayout tabLayoutMineForum = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMineForum == null) {
        break missingId;
      }

      id = R.id.toolbar_mine_forum;
      Toolbar toolbarMineForum = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMineForum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type fails this cast with
      // ClassCastException.
      return new ActivityMineForumBinding((LinearLayout) rootView, mineForumViewPager,
          tabLayoutMineForum, toolbarMineForum);
    }
    // The numeric id is turned into its resource name so the exception text points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
