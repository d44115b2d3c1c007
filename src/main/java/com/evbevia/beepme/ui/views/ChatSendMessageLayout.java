/*
 * Chat input bar made of a text field and a send icon. Non-empty text sets hasText and tints and
 * enables the icon, while empty text clears the tint and disables it. A send tap passes the text
 * to the OnSendClickListener and clears the field, or reports a blocked send after
 * setBlockSending(true). On focus the field asks canSend: if it returns true the keyboard opens
 * and the hint is removed, otherwise the field is made unfocusable. A send listener must be set
 * before the field gains focus, and the Back key closes a keyboard that this class opened.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.util.DrawableColorFilter;

public class ChatSendMessageLayout extends LinearLayout implements TextWatcher {

  public interface OnTextChangedListener {
    void onInputTextChanged();
  }

  public interface OnSendClickListener {
    void onMessageSend(final String message);
    void onBlockedSendClick();
    boolean canSend();
  }

  public interface OnSoftKeyboardListener {
    void onKeyboardShown();
    void onKeyboardHidden();
  }

  // Listeners
  private OnTextChangedListener textChangedListener;
  /**
   * sendClickListener must be set before the field gains focus, because onFocusChange calls
   * canSend on it without a null check.
   */
  private OnSendClickListener sendClickListener;
  private OnSoftKeyboardListener softKeyboardListener;

  // Views
  @BindView(R.id.imageView_send)
  protected ImageView mSendImageView;

  @BindView(R.id.editText_input)
  protected EditText mInputEditText;

  // State members
  private boolean keyboardVisible = false;
  private boolean hasText = false;

  private String hint;

  /**
   * When true, a send tap with text calls onBlockedSendClick instead of sending.
   */
  private boolean blockSending = false;

  private final DrawableColorFilter colorFilter;

  public ChatSendMessageLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    inflate(getContext(), R.layout.layout_chat_send_message, this);

    ButterKnife.bind(this, this);

    // Created before the edit-mode return, so it exists in the layout preview too.
    colorFilter = new DrawableColorFilter(getContext());

    // In the layout editor, attributes and listeners are skipped.
    if (isInEditMode()) {
      return;
    }

    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatSendMessageLayout);
    final int count = a.getIndexCount();
    for (int i = 0; i < count; ++i) {
      final int attr = a.getIndex(i);
      switch (attr) {
        case R.styleable.ChatSendMessageLayout_chatHint:
          hint = a.getString(attr);
          break;
      }
    }
    a.recycle();

    // Without a chatHint attribute the field keeps its hint from XML.
    if (hint != null) {
      mInputEditText.setHint(hint);
    }

    mInputEditText.addTextChangedListener(this);

    mSendImageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing happens without text or a listener; with both, blockSending chooses between
        // sending and reporting a blocked tap.
        if (hasText && sendClickListener != null) {
          if(!blockSending) {
            sendClickListener.onMessageSend(mInputEditText.getText().toString());
            // Clearing fires onTextChanged with empty text, which disables the send icon.
            mInputEditText.getText().clear();
          }else{
            sendClickListener.onBlockedSendClick();

          }
        }
      }
    });

    mInputEditText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Restores the focusability that the focus handler may have removed, then asks for focus
        // again.
        mInputEditText.setFocusableInTouchMode(true);
        mInputEditText.setFocusable(true);
        mInputEditText.requestFocus();
      }
    });

    mInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // When sending is not allowed, the field becomes selectable but not focusable, and no
          // keyboard is shown.
          if (sendClickListener.canSend()){
            showKeyboard();
            clearHint();
          }
          else {
            mInputEditText.setTextIsSelectable(true);
            mInputEditText.setFocusable(false);
          }
        }
      }
    });
  }

  public void setOnTextChangedListener(final OnTextChangedListener listener) {
    textChangedListener = listener;
  }

  private void clearHint() {
    mInputEditText.setHint("");
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    final Drawable drawable = mSendImageView.getDrawable();
    // The same Drawable instance is tinted in place and set back on the icon.
    if (s.length() > 0) {
      hasText = true;
      colorFilter.applyColorFilter(drawable, R.color.beep_me_action_bar_color);
      mSendImageView.setImageDrawable(drawable);
      mSendImageView.setEnabled(true);
    }
    else {
      colorFilter.clearColorFilter(drawable);
      mSendImageView.setEnabled(false);
    }
    if (textChangedListener != null) textChangedListener.onInputTextChanged();
  }

  @Override
  public void afterTextChanged(Editable s) {}

  private void showKeyboard() {
    keyboardVisible = true;
    final InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_FORCED asks the input method to show even without an explicit user request.
    imm.showSoftInput(mInputEditText, InputMethodManager.SHOW_FORCED);
    if (softKeyboardListener != null ) softKeyboardListener.onKeyboardShown();
  }

  private void hideKeyboard() {
    keyboardVisible = false;
    final InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
    if (softKeyboardListener != null) {
      softKeyboardListener.onKeyboardHidden();
    }
  }

  @Override
  public boolean dispatchKeyEventPreIme(KeyEvent event) {
    // Runs before the input method sees the key. While keyboardVisible is true, Back is consumed
    // here and not passed on.
    if(keyboardVisible && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      hideKeyboard();
      return true;
    }
    return super.dispatchKeyEventPreIme(event);
  }

  public void setOnSendClickListener(final OnSendClickListener listener) {
    sendClickListener = listener;
  }

  public final void setOnSoftKeyboardListener(final OnSoftKeyboardListener listener) {
    softKeyboardListener = listener;
  }

  /**
   * Clearing focus first makes requestFocus a fresh focus gain, so onFocusChange runs the canSend
   * check again.
   */
  public void refocusInput() {
    mInputEditText.clearFocus();
    mInputEditText.requestFocus();
  }

  public void setBlockSending(boolean blockSending) { this.blockSending = blockSending; }
}
