/*
 * Phone-number entry with a country picker: the selected BeepMeLocale sets the flag shown and the
 * region used to format and parse the number. Each text change strips the input to digits, dots
 * and plus signs, reformats it with an AsYouTypeFormatter and writes it back. It then reports
 * either a parsed valid number or the stripped text through PhoneNumberCallback. Choosing a
 * country from the popup replaces the formatter and re-sets the text, so the watcher runs again
 * under the new region. The callback must be set before any text is typed or set, since the
 * watcher calls it without a null check.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.LocaleMenuItem;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberLayout extends LinearLayout {

    private static final String tag = PhoneNumberLayout.class.getSimpleName();

    @BindView(R.id.languageDropDown)
    LinearLayout mCountryDropDown;
    @BindView(R.id.imageView_flag)
    ImageView mCountryDropDownFlagImage;
    @BindView(R.id.imageView_rides_arrow)
    ImageView mCountryDropDownArrowImage;
    @BindView(R.id.phoneNumberEdittext)
    EditText mPhoneNumberEditText;

    private PhoneNumberCallback phoneNumberCallback;
    /**
     * Currently selected country; it starts from AppLocale's locale and changes only through the
     * popup.
     */
    private AppLocale.BeepMeLocale locale;
    /**
     * Non-null only from when a menu is built until it is dismissed; onDismiss clears it so each
     * open builds a fresh menu.
     */
    private BeepMePopupMenu countryPopupMenu;
    private AsYouTypeFormatter phoneFormatter;
    /**
     * Set while the watcher writes its own formatted text, so the nested afterTextChanged call
     * caused by setText does nothing.
     */
    private boolean isFormatting = false;

    public PhoneNumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated even in edit mode so the preview shows the children; binding and listeners are
        // set up only outside edit mode.
        inflate(getContext(), R.layout.layout_phone_number_edittext, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
            initialize();
        }
    }

    /**
     * The text goes through the text watcher like typed input, so it is formatted and reported;
     * the callback has to be set first.
     */
    public void setInitialPhoneNumber(String phoneNumber) {
        mPhoneNumberEditText.setText(phoneNumber);
    }

    private void initialize() {
        // The locale is read first because both setups use it, one for the flag and one for the
        // formatter region.
        locale = AppLocale.getBeepMeLocale();
        setupCountryDropDown();
        setupPhoneInput();
    }

    private void setupPhoneInput() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        phoneFormatter = phoneUtil.getAsYouTypeFormatter(locale.getLocale().getCountry());
        mPhoneNumberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only an Enter key event hides the keyboard and consumes the action. Editor
                // actions delivered without a KeyEvent return false, so default handling still
                // runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mPhoneNumberEditText.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return handled;
            }
        });
        mPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    isFormatting = true;
                    // Keeps only digits, dots and plus signs, so "+1 (555) 0100" becomes "+15550100".
                    // Characters are fed in order, and only the value returned for the last one is
                    // kept.
                    final String modified = s.toString().replaceAll("[^\\d.+]", "");
                    String result = "";
                    for (int i = 0; i < modified.length(); i++) {
                        // Each inputDigit call returns the whole number formatted so far, so the
                        // last return is the full formatted text; an empty input leaves result
                        // empty.
                        result = phoneFormatter.inputDigit(modified.charAt(i));
                    }
                    // Writing the text back re-enters this method, which the isFormatting flag
                    // turns into a no-op; the cursor is then moved to the end.
                    mPhoneNumberEditText.setText(result);
                    mPhoneNumberEditText.setSelection(mPhoneNumberEditText.getText().length());
                    // Clearing the formatter makes each edit reformat the whole text from scratch
                    // instead of appending to the previous input.
                    phoneFormatter.clear();
                    isFormatting = false;
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber phoneNumber;
                    try {
                        phoneNumber = phoneUtil.parse(modified, locale.getLocale().getCountry());
                        // Counts as valid only when the stripped text has more than 7 characters
                        // and libphonenumber finds it both possible and valid. For example, a
                        // 7-character entry is always reported as text.
                        if (modified.length() > 7 && phoneUtil.isPossibleNumber(phoneNumber) && phoneUtil.isValidNumber(phoneNumber)) {
                            phoneNumberCallback.onValidPhoneNumber(phoneNumber);
                        } else {
                            phoneNumberCallback.onPhoneNumberText(modified);
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                        phoneNumberCallback.onPhoneNumberText(modified);
                    }
                }
            }
        });
    }

    private void setupCountryDropDown() {
        mCountryDropDownFlagImage.setImageResource(locale.getFlagResource());
        mCountryDropDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the menu is showing is ignored. The arrow turns 180 degrees while
                // the menu is open, and onDismiss turns it back.
                if (countryPopupMenu == null || !countryPopupMenu.isShowing()) {
                    mCountryDropDownArrowImage.setRotation(180);
                    buildCountryMenu();
                    countryPopupMenu.showAsDropDown(mCountryDropDown);
                }
            }
        });
    }

    private void buildCountryMenu() {
        MenuAdapter.MenuItemList itemList = new MenuAdapter.MenuItemList();
        // Adds one item per BeepMeLocale except INVALID, in enum order.
        for (AppLocale.BeepMeLocale beepMeLocale : AppLocale.BeepMeLocale.values()) {
            if (beepMeLocale != AppLocale.BeepMeLocale.INVALID) {
                itemList.add(new LocaleMenuItem(beepMeLocale,
                        new LocaleMenuItem.OnLocaleClickListener() {
                            @Override
                            public void onLocaleClick(AppLocale.BeepMeLocale beepMeLocale) {
                                // On a pick, the handler closes the menu and shows the new flag.
                                // It then switches the formatter to the new region and sets the
                                // text to itself, so the watcher reformats and revalidates the
                                // current number.
                                if (countryPopupMenu.isShowing()) {
                                    countryPopupMenu.dismiss();
                                }
                                mCountryDropDownFlagImage.setImageResource(beepMeLocale.getFlagResource());
                                locale = beepMeLocale;
                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                                phoneFormatter = phoneUtil.getAsYouTypeFormatter(locale.getLocale().getCountry());
                                mPhoneNumberEditText.setText(mPhoneNumberEditText.getText());
                            }
                        }));
            }
        }
        countryPopupMenu = new BeepMePopupMenu(getContext(), itemList, true);
        // The popup height comes from a dimension resource rather than from the number of items.
        countryPopupMenu.setHeight(getResources().getDimensionPixelSize(R.dimen.login_screen_lang_dropdown_height));
        countryPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCountryDropDownArrowImage.setRotation(0);
                countryPopupMenu = null;
            }
        });
    }

    public void setPhoneNumberCallback(PhoneNumberCallback callback) {
        this.phoneNumberCallback = callback;
    }

    /**
     * onValidPhoneNumber receives the parsed number once it passes the checks; otherwise
     * onPhoneNumberText receives the stripped text, on every change.
     */
    public interface PhoneNumberCallback {
        void onValidPhoneNumber(Phonenumber.PhoneNumber phoneNumber);

        void onPhoneNumberText(String phoneNumber);
    }
}
