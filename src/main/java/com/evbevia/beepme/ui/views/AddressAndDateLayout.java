/*
 * Shows a post as one line of text in a single TextView: an optional fee and departure date first,
 * then origin › destination. setPost picks the addresses and builds the fee and date prefixes,
 * then calls updateText. updateText measures the fixed parts with a static Paint, fits both
 * addresses into what remains of the layout's dimension width, and writes the line as two coloured
 * spans. The addresses come from the parent route when it has them, otherwise from the post's own
 * origin and destination names. The child TextView is bound in onFinishInflate and must exist
 * before setPost runs.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.util.LanguageUtil;
import com.evbevia.beepme.util.MyDateUtils;

public class AddressAndDateLayout extends RelativeLayout {

  @SuppressWarnings("unused")
  private static final String TAG = AddressAndDateLayout.class.getSimpleName();
  /**
   * Static and shared by every instance, so updateText sets its text size before any measuring and
   * truncateToWidth relies on that size.
   */
  private static Paint measurePaint = new Paint();

  @BindView(R.id.addressAndDate)
  TextView mAddressAndDate;

  /**
   * State filled by setPost and read by updateText; a textColorRes of 0 means the TextView's
   * current colour is used.
   */
  private boolean expired;
  private boolean showDate;
  private boolean showFee;
  private int textColorRes;
  private String feeText;
  private String dateText;
  private String originAddress;
  private String destinationAddress;

  /**
   * Passes a null Context to the superclass.
   */
  protected AddressAndDateLayout() { super(null); }

  public AddressAndDateLayout(final Context context) { super(context); }

  public AddressAndDateLayout(final Context context, final AttributeSet attrs) { super(context, attrs); }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The addressAndDate text is this layout's child in XML, so it can be bound only once
    // inflation has added it.
    ButterKnife.bind(this);
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setPost(final Post post) {
    // For the Post.NULL sentinel the view keeps whatever text it already shows.
    if (post.equals(Post.NULL)) return;
    // Separator placed after the fee and after the date, with a space on each side.
    @SuppressWarnings("StringConcatenationMissingWhitespace") final String middleDot = " " + getResources().getString(R.string.address_and_date_middle_dot) + " ";
    final ParentRoute parentRoute = post.getRoute().getParentRoute();
    // The parent route wins only when it exists, is not the NULL sentinel and reports
    // hasAddresses.
    if (parentRoute != null && !parentRoute.equals(ParentRoute.NULL) && parentRoute.hasAddresses()) {
      originAddress = parentRoute.getOriginAddress();
      destinationAddress = parentRoute.getDestinationAddress();
    }
    else {
      originAddress = post.getOriginName();
      destinationAddress = post.getDestinationName();
    }
    // The fee is formatted as whole units via intValue in the app's locale. It is empty when the
    // post has no fee or showFee is false.
    feeText = post.hasFee() && showFee
              ? LanguageUtil.formatCurrency(post.getFee().intValue(), AppLocale.getBeepMeLocale().getLocale()) + middleDot
              : "";
    // Combines the departure date-time with the general time type and its two hours. It is empty
    // when showDate is false.
    dateText = showDate ? MyDateUtils.formatDayAndTime(getContext(),
            R.string.address_and_date_date_format,
            R.string.address_and_date_hour_format,
            post.getDepartureDateTime(), post.getGeneralTimeTypeEnum(), post.getGeneralTimeH1(), post.getGeneralTimeH2()) + middleDot : "";
    expired = post.Expired();
    updateText();
  }

  private void updateText() {
    final String fullAddressArrow = " › ";
    // Must come before the measurements below, since the Paint is shared.
    measurePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.beepme_small_font_size));
    // Width of the arrow, fee and date, each truncated to int separately; the two addresses share
    // what the layout width leaves after this.
    final int width = (int)measurePaint.measureText(fullAddressArrow)
             + (int)measurePaint.measureText(feeText)
             + (int)measurePaint.measureText(dateText);
    // Example: a 300 px layout width with 60 px of fixed parts leaves 240 px for both addresses.
    // The result goes negative when the prefixes are wider than the layout.
    final int maxTextWidth = getContext().getResources().getDimensionPixelSize(R.dimen.address_and_date_layout_width)* 1  - width;
    // The destination is cut first against the full origin; the origin is then cut against the
    // already shortened destination.
    final String destinationAddress = truncateToWidth(this.destinationAddress, originAddress, maxTextWidth);
    final String originAddress = truncateToWidth(this.originAddress, destinationAddress, maxTextWidth);
    final SpannableString dateSpan = new SpannableString("" + feeText + dateText);
    // An expired post recolours only the fee and date. The addresses always use the normal text
    // colour (textColorRes when set, otherwise the TextView's own colour).
    final int textColor = textColorRes != 0 ? ContextCompat.getColor(getContext(), textColorRes) : mAddressAndDate.getCurrentTextColor();
    dateSpan.setSpan(new ForegroundColorSpan(expired ? ContextCompat.getColor(getContext(), R.color.post_expired_date_color) : textColor), 0, dateSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // setText replaces the previous content, and append then adds the address span after the fee
    // and date.
    mAddressAndDate.setText(dateSpan);
    final SpannableString addressSpan = new SpannableString(originAddress + fullAddressArrow + destinationAddress);
    addressSpan.setSpan(new ForegroundColorSpan(textColor), 0, addressSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mAddressAndDate.append(addressSpan);
  }

  /**
   * Returns text unchanged when both strings together fit in maxWidth, or when text fits its own
   * limit. Otherwise it grows a prefix one character at a time and appends "...".
   */
  private String truncateToWidth(final String text, final String otherText, final int maxWidth) {
    final float width1 = measurePaint.measureText(text);
    final float width2 = measurePaint.measureText(otherText);
    if (width1 + width2 > maxWidth) {
      // text keeps at least half of maxWidth, or all the room otherText leaves if that is more.
      // With maxWidth 200 and otherText at 150, the limit is max(50, 100) = 100.
      final int textMaxWidth = (int)Math.max(maxWidth - width2, (float)(maxWidth / 2));
      if (textMaxWidth < width1) {
        String result = "";
        // The ellipsis width is taken off first, so the cut text plus "..." stays within
        // textMaxWidth.
        final int widthBeforeEllipsis = (int)((float)textMaxWidth - measurePaint.measureText("..."));
        for (int i = 0; i < text.length(); ++i) {
          final String potentialResult = result + text.charAt(i);
          // The test is >=, so a prefix landing exactly on the limit is rejected. If even the
          // first character is too wide, the result is just "...".
          if (measurePaint.measureText(potentialResult) >= (float)widthBeforeEllipsis) {
            break;
          }
          result = potentialResult;
        }
        return result + "...";
      }
    }
    return text;
  }
}
