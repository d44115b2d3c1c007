/*
 * Shows one page of a step-by-step flow. The caller picks a layout and an image through
 * newInstance, and both are kept in the fragment's arguments. The layout is inflated in
 * onCreateView, and the image is applied in onActivityCreated once the view exists. If the image
 * runs out of memory, a color resource is shown in its place.
 */
package com.evbevia.beepme.ui.activities.landingPage.loginFlowFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbevia.beepme.R;

public class FlowFragment extends Fragment {
    private int imageResId;
    private ImageView flowImageView;

    public FlowFragment() {
    }

    /**
     * Both ids go into the arguments bundle instead of fields, so a fragment rebuilt by the system
     * through the empty constructor still finds them.
     */
    public static FlowFragment newInstance(int layoutId, int imageResId) {
        FlowFragment fragment = new FlowFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("layout", layoutId);
        bundle.putInt("imageResId", imageResId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        imageResId = getArguments().getInt("imageResId");
        View view = inflater.inflate(getArguments().getInt("layout"), container, false);
        // This is null when the chosen layout has no view with this id, and onActivityCreated then
        // skips the image step.
        flowImageView = (ImageView) view.findViewById(R.id.flowImage);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (flowImageView != null)
            if (imageResId > -1)
                try{
                    flowImageView.setImageResource(imageResId);
                } catch (OutOfMemoryError e){
                    flowImageView.setImageResource(R.color.beepme_primary_color);
                }
    }

}
