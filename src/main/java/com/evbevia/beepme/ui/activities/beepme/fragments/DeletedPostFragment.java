/*
 * A fragment that only inflates fragment_deleted_post and shows it. newInstance stores the given
 * Post in a plain field, not in the fragment arguments.
 */
package com.evbevia.beepme.ui.activities.beepme.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.fragments.BaseFragment;

public class DeletedPostFragment extends BaseFragment {


    public static final String TAG = DeletedPostFragment.class.getSimpleName();

    private Post post;

    public static DeletedPostFragment newInstance(Post post) {
        DeletedPostFragment deletedPostFragment = new DeletedPostFragment();
        deletedPostFragment.post = post;
        return deletedPostFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_deleted_post, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
