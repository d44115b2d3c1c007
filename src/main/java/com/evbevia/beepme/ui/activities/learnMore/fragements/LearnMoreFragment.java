/*
 * Renders a learn-more screen from five resource ids. newInstance stores them in the arguments,
 * onCreate copies them into fields, onCreateView inflates the layout and binds the views, and
 * onViewCreated writes the ids into those views and wires the clicks. The two text buttons forward
 * to the hosting LearnMoreActivity, and the close icon runs the activity's back handling.
 */
package com.evbevia.beepme.ui.activities.learnMore.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.learnMore.LearnMoreActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import timber.log.Timber;

public class LearnMoreFragment extends BaseFragment {
    public static final String TAG = LearnMoreFragment.class.getSimpleName();

    /**
     * These are filled in onCreate, which runs before onViewCreated reads them.
     */
    private int imageResId;
    private int titleResId;
    private int subTitleResId;
    private int firstButtonResId;
    private int secondButtonResId;
    /**
     * These fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.first_button)
    TextView mFirstButton;
    @BindView(R.id.second_button)
    TextView mSecondButton;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.sub_title)
    TextView mSubTitle;
    @BindView(R.id.fragment_imageView)
    ImageView mFragmentImage;
    @BindView(R.id.learn_more_x_button)
    ImageView mXButton;

    /**
     * The ids are kept in the fragment arguments, so they survive re-creation through the default
     * constructor.
     */
    public static LearnMoreFragment newInstance(int imageResId, int titleResId, int subTitleResId, int firstButtonId, int secondButtonId) {
        LearnMoreFragment fragment = new LearnMoreFragment();
        Bundle args = new Bundle();
        args.putInt("imageResId", imageResId);
        args.putInt("titleResId", titleResId);
        args.putInt("subTitleResId", subTitleResId);
        args.putInt("firstButtonResId", firstButtonId);
        args.putInt("secondButtonResId", secondButtonId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            imageResId = args.getInt("imageResId");
            titleResId = args.getInt("titleResId");
            subTitleResId = args.getInt("subTitleResId");
            firstButtonResId = args.getInt("firstButtonResId");
            secondButtonResId = args.getInt("secondButtonResId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_learn_more, container, false);
        // Must run before onViewCreated, which dereferences every bound view.
        ButterKnife.bind(this, view);
        Timber.i("start learn more fragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFragmentImage.setImageResource(imageResId);
        mMainTitle.setText(titleResId);
        mSubTitle.setText(subTitleResId);
        mFirstButton.setText(firstButtonResId);
        mSecondButton.setText(secondButtonResId);


        // The cast requires the host to be LearnMoreActivity; under any other activity a click
        // throws ClassCastException.
        mFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LearnMoreActivity)getActivity()).onFirstButtonClicked();
            }
        });

        mSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LearnMoreActivity)getActivity()).onSecondButtonClicked();
            }
        });

        mXButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling, which in LearnMoreActivity closes the
                // whole activity with RESULT_OK instead of popping this fragment.
                getActivity().onBackPressed();
            }
        });
    }

}
