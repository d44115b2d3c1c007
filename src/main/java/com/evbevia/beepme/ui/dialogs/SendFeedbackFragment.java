/*
 * Shows a dialog with one text field for a user id and reports the outcome to a listener: OK with
 * an edited id calls onUserIdConfirmed, and Cancel calls onCancelled. The base dialog class takes
 * the custom view and the button labels from the overridden hooks. A TextWatcher keeps userId in
 * step with the field. The listener is found lazily, from the parent fragment first and then from
 * the host activity.
 */
package com.evbevia.beepme.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;

public class SendFeedbackFragment extends AbstractGenericDialogFragment {

    /**
     * Cached listener, filled on the first successful lookup in getListener.
     */
    private OnLoginAsButtonClickListener listener;
    /**
     * Latest text of the field. It stays null until the first edit, so OK does nothing for a user
     * who never typed.
     */
    private String userId;

    @Override
    protected View getCustomView() {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_login_as, null);
        ViewHolder holder = new ViewHolder(customView);

        // Only afterTextChanged does work. It copies the whole current text on each edit, so
        // clearing the field leaves an empty string, not null.
        holder.mUserIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                userId = s.toString();
            }
        });

        return customView;
    }

    @Override
    protected int getPositiveTextResId() {
        return R.string.OK;
    }

    @Override
    protected int getNegativeTextResId() {
        return R.string.cancel;
    }

    @Override
    protected void onPositive(MaterialDialog dialog) {
        // Null only when the field was never edited; in that case neither the listener nor dismiss
        // is called here.
        if (userId != null) {
            getListener().onUserIdConfirmed(userId);
            dialog.dismiss();
        }
    }

    @Override
    protected void onNegative(MaterialDialog dialog) {
        getListener().onCancelled();
        dialog.dismiss();

    }

    /**
     * A parent fragment that implements the interface takes precedence over the activity. If
     * neither implements it, null is returned and the lookup is tried again on the next call.
     */
    private OnLoginAsButtonClickListener getListener() {
        if (listener == null && getParentFragment() instanceof OnLoginAsButtonClickListener) {
            listener = (OnLoginAsButtonClickListener) getParentFragment();
        } else if (listener == null && getActivity() instanceof OnLoginAsButtonClickListener) {
            listener = (OnLoginAsButtonClickListener) getActivity();
        }
        return listener;
    }

    public interface OnLoginAsButtonClickListener {
        void onUserIdConfirmed(String userId);

        void onCancelled();
    }

    /**
     * Holds the bound EditText; ButterKnife fills it from the view passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.user_id)
        EditText mUserIdEditText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
