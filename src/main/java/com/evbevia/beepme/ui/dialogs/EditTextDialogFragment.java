/*
 * Asks the user for one line of text in a dialog with a caller-chosen title, hint and button
 * labels. getCustomView inflates the input field and attaches a TextWatcher that copies each edit
 * into enteredText. The positive button hands that text to the listener, and the negative button
 * only reports the click.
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

public class EditTextDialogFragment extends AbstractGenericDialogFragment {

  public static final String TAG = EditTextDialogFragment.class.getSimpleName();

  /**
   * Keeps enteredText equal to the field's full current text after every change; the other two
   * callbacks do nothing.
   */
  private TextWatcher nameTextWatcher = new TextWatcher() {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {

      enteredText = s.toString();
    }
  };

  private String title;
  /**
   * This stays null until the user first edits the field, so onPositiveClick receives null for an
   * untouched field.
   */
  private String enteredText;
  private String hint;
  private int positiveButtonResId;
  private int negativeButtonResId;
  private OnButtonClickListener listener;

  public static EditTextDialogFragment newInstance(String title, String hint, int positiveButtonResId, int negativeButtonResId, OnButtonClickListener listener) {
    EditTextDialogFragment fragment = new EditTextDialogFragment();
    fragment.title = title;
    fragment.hint = hint;
    fragment.positiveButtonResId = positiveButtonResId;
    fragment.negativeButtonResId = negativeButtonResId;
    fragment.listener = listener;
    return fragment;
  }

  @Override
  protected View getCustomView() {
    // The view is inflated with no parent, so its root gets no layout params from a container.
    View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
    ViewHolder viewHolder = new ViewHolder(view);
    viewHolder.mEditText.setHint(hint);
    // The ViewHolder is not kept after this call; the watcher is the only link from the field to
    // this fragment.
    viewHolder.mEditText.addTextChangedListener(nameTextWatcher);
    return view;
  }

  @Override
  protected String getTitle() {
    return title;
  }

  @Override
  protected boolean hasTitle() {
    return super.hasTitle();
  }

  @Override
  protected int getPositiveTextResId() {
    return positiveButtonResId;
  }

  @Override
  protected int getNegativeTextResId() {
    return negativeButtonResId;
  }

  @Override
  protected void onPositive(MaterialDialog dialog) {

    // Both button handlers call dismiss only when a listener is set.
    if(listener != null) {

      listener.onPositiveClick(enteredText);
      dialog.dismiss();
    }
  }

  @Override
  protected void onNegative(MaterialDialog dialog) {

    if(listener != null) {

      listener.onNegativeClick();
      dialog.dismiss();
    }
  }

  public interface OnButtonClickListener {

    void onPositiveClick(String text);

    void onNegativeClick();
  }

  static class ViewHolder {

    @BindView(R.id.edit_text)
    EditText mEditText;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}
