/*
 * Maps the fragment_forum_review layout onto typed fields under a LinearLayout root: two
 * RecyclerViews, a SocialEditText, an ImageView and three LinearLayouts. Both inflate overloads
 * produce the view tree and pass its root to bind, the only place instances are created. bind
 * resolves the seven children by id in declaration order and returns a binding only when all of
 * them are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first one not found. Each field is final and non-null once constructed.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hendraanggrian.appcompat.widget.SocialEditText;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 论坛点评Fragment布局
 */
public final class FragmentForumReviewBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it with the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addCommentImage;

    @NonNull
    public final RecyclerView commentImageRecyclerView;

    /**
     * Typed as SocialEditText so callers need no cast. If the view found under et_comment is of
     * another type, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SocialEditText etComment;

    @NonNull
    public final RecyclerView forumCommentRecyclerView;

    @NonNull
    public final LinearLayout llCommentImageContainer;

    @NonNull
    public final LinearLayout llSendComment;

    @NonNull
    public final LinearLayout llSendCommentBox;

    /**
     * Private; bind calls it only after checking each argument against null.
     */
    private FragmentForumReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCommentImage,
            @NonNull RecyclerView commentImageRecyclerView, @NonNull SocialEditText etComment,
            @NonNull RecyclerView forumCommentRecyclerView, @NonNull LinearLayout llCommentImageContainer,
            @NonNull LinearLayout llSendComment, @NonNull LinearLayout llSendCommentBox) {
        this.rootView = rootView;
        this.addCommentImage = addCommentImage;
        this.commentImageRecyclerView = commentImageRecyclerView;
        this.etComment = etComment;
        this.forumCommentRecyclerView = forumCommentRecyclerView;
        this.llCommentImageContainer = llCommentImageContainer;
        this.llSendComment = llSendComment;
        this.llSendCommentBox = llSendCommentBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForumReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForumReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root that bind expects; attaching
        // to parent is done by hand below.
        View root = inflater.inflate(R.layout.fragment_forum_review, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForumReviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookup order decides which id the error names. For example, if et_comment and
        // ll_send_comment are both missing, the message reports et_comment.
        missingId: {
            id = R.id.add_comment_image;
            ImageView addCommentImage = ViewBindings.findChildViewById(rootView, id);
            if (addCommentImage == null) {
                break missingId;
            }

            id = R.id.comment_image_recycler_view;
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

            id = R.id.ll_send_comment_box;
            LinearLayout llSendCommentBox = ViewBindings.findChildViewById(rootView, id);
            if (llSendCommentBox == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the root cast to LinearLayout
            // happens here and throws ClassCastException for any other root type.
            return new FragmentForumReviewBinding((LinearLayout) rootView, addCommentImage, commentImageRecyclerView,
                    etComment, forumCommentRecyclerView, llCommentImageContainer, llSendComment, llSendCommentBox);
        }
        // Only reached via break, when id holds the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
