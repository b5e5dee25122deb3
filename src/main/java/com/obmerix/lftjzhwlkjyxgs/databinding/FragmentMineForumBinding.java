/*
 * Binds the fragment_mine_forum layout, whose LinearLayout root holds one RecyclerView. inflate
 * creates the view tree and passes its root to bind, which finds the RecyclerView by id and either
 * builds the binding or throws if the RecyclerView is absent.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class FragmentMineForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mineForumRecyclerView;

  private FragmentMineForumBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mineForumRecyclerView) {
    this.rootView = rootView;
    this.mineForumRecyclerView = mineForumRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; the parent only provides
    // layout params, and adding to the parent happens below when requested.
    View root = inflater.inflate(R.layout.fragment_mine_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineForumBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports mine_forum_recycler_view.
    missingId: {
      id = R.id.mine_forum_recycler_view;
      RecyclerView mineForumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineForumRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentMineForumBinding((LinearLayout) rootView, mineForumRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
