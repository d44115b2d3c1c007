/*
 * Builds its message from a score given as a fraction and shown as a percentage, and sets its own
 * positive button text. The score is kept in the fragment arguments as well as in a field.
 */
package com.evbevia.beepme.ui.dialogs;

import android.os.Bundle;

import com.evbevia.beepme.R;

import java.text.DecimalFormat;

/**
 * Wrapper dialog fragment to display the user a message based on his match score
 */
public class MatchScoreDialogFragment extends AbstractGenericDialogFragment {

    private static final String ARG_SCORE = "score";

    private double score;

    public static MatchScoreDialogFragment newInstance(double score) {
        MatchScoreDialogFragment fragment = new MatchScoreDialogFragment();
        fragment.score = score;
        Bundle args = new Bundle();
        args.putDouble(ARG_SCORE, score);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getTitleResId() {
        return super.getTitleResId();
    }

    @Override
    protected String getContent() {
        if (getArguments() != null) {
            // After recreation the field is back to 0.0, but the arguments still hold the score;
            // the field value serves only as the fallback when the key is absent.
            score = getArguments().getDouble(ARG_SCORE, score);
        }
        DecimalFormat df = new DecimalFormat();

        df.applyPattern("###.#");
        // "###.#" keeps at most one decimal and drops a zero one. So 0.8734 becomes 87.34, printed
        // as "87.3%", and 0.5 becomes "50%". The decimal separator follows the default locale.
        String formattedScore = df.format(100 * score) + "%"; // convert to percentage

        return getActivity().getString(R.string.dialog_match_score_content, formattedScore);
    }

    @Override
    protected int getPositiveTextResId() {
        return R.string.dialog_match_score_positive_button;
    }
}
