/*
 * Shows an origin and a destination address, separated by " › " or " / ", as three equally styled
 * sections of a SpannableTextView. The constructor inflates the layout, binds the text view and
 * reads text size, colour and bold from XML attributes. Each setAddresses variant stores its
 * arguments and calls updateText, which fits both addresses into the view's current width and
 * rebuilds the sections. Because that fit uses getWidth, onSizeChanged runs updateText again when
 * the view first gets a size. A static Paint shared by all instances does the measuring.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

public class AddressLayout extends LinearLayout {

  @SuppressWarnings("unused")
  private static final String TAG = AddressLayout.class.getSimpleName();
  /**
   * Shared static Paint; updateText sets its text size before each use.
   */
  private static Paint measurePaint = new Paint();

  @BindView(R.id.addressTextView)
  SpannableTextView mAddress;

  /**
   * 0 means the small font size dimension; a gravity of -1 means the text view's gravity is left
   * alone.
   */
  private int textSizeRes = 0;
  private int gravity = -1;
  private String originAddress;
  private String destinationAddress;
  /**
   * Default colour, resolved from the context during construction; the addressTextColor attribute
   * or a setter overrides it.
   */
  private int textColor = ContextCompat.getColor(getContext(), R.color.text_color_primary);
  private boolean useMediumTypeface = false;
  private boolean useArrowSeparator = true;
  private boolean bold = false;

  public AddressLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    inflate(getContext(), R.layout.layout_address, this);
    // In the layout editor the view stops after inflating, with no binding and no attribute
    // parsing.
    if (isInEditMode()) {
      return;
    }

    ButterKnife.bind(this, this);

    // getIndexCount covers only attributes set in XML, so the others keep their field defaults.
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddressLayout);
    final int count = a.getIndexCount();
    for (int i = 0; i < count; ++i) {
      final int attr = a.getIndex(i);
      switch (attr) {
        case R.styleable.AddressLayout_addressTextSize:
          textSizeRes = a.getResourceId(attr, 0);
          break;
        case R.styleable.AddressLayout_addressTextColor:
          textColor = a.getColor(attr, textColor);
          break;
        case R.styleable.AddressLayout_addressTextBold:
          bold = a.getBoolean(attr, false);
          break;
      }
    }
    a.recycle();
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only the first change from 0x0 redraws; later resizes keep text truncated for the earlier
    // width.
    if (oldh == 0 && oldw == 0) {
      updateText();
    }
  }

  /**
   * Changes only the two addresses; colour, typeface, size, bold and separator keep their current
   * values.
   */
  public void setAddresses(final String originAddress, final String destinationAddress) {
    this.originAddress = originAddress;
    this.destinationAddress = destinationAddress;
    updateText();
  }

  /**
   * The colour resource is resolved at once, and the typeface choice stays for later calls.
   */
  public void setAddressesMedium(final String originAddress, final String destinationAddress, final int textColorRes, final boolean useMediumTypeface) {
    this.originAddress = originAddress;
    this.destinationAddress = destinationAddress;
    this.textColor = ContextCompat.getColor(getContext(), textColorRes);
    this.useMediumTypeface = useMediumTypeface;
    updateText();
  }

  /**
   * Gravity is applied only through this setter; a value of -1 would leave the text view's gravity
   * untouched.
   */
  public void setAddressesWithGravity(final String originAddress, final String destinationAddress, final int textColorRes, int gravity) {
    this.originAddress = originAddress;
    this.destinationAddress = destinationAddress;
    this.textColor = ContextCompat.getColor(getContext(), textColorRes);
    this.gravity = gravity;
    updateText();
  }

  /**
   * Sets every style field except gravity and typeface.
   */
  public void setAddressesFull(final String originAddress, final String destinationAddress, final int textColorRes,
                               boolean bold, int textSizeRes, boolean useArrowSeparator) {
    this.originAddress = originAddress;
    this.destinationAddress = destinationAddress;
    this.textColor = ContextCompat.getColor(getContext(), textColorRes);
    this.bold = bold;
    this.textSizeRes = textSizeRes;
    this.useArrowSeparator = useArrowSeparator;
    updateText();
  }

  private void updateText() {
    final String fullAddressArrow = useArrowSeparator ? " › " : " / ";
    // getDimension gives pixels, so measurements use the same size that the sections are later
    // given.
    measurePaint.setTextSize(getResources().getDimension( this.textSizeRes == 0 ? R.dimen.beepme_small_font_size :  this.textSizeRes));
    final float arrowWidth = measurePaint.measureText(fullAddressArrow);

    // When both addresses are null or empty nothing is rebuilt, and the previous text remains.
    if ((originAddress == null || originAddress.isEmpty()) && (destinationAddress == null || destinationAddress.isEmpty())) {
      return;
    }

    // Before layout getWidth is 0, so this goes negative and truncation turns each address, even
    // an empty one, into "...". onSizeChanged redraws once a real width exists.
    final int maxTextWidth = (int)(getWidth() - arrowWidth);
    // Null addresses count as empty. The destination is cut against the full origin, then the
    // origin against the shortened destination.
    final String destinationAddress = truncateToWidth(this.destinationAddress == null ? "" : this.destinationAddress, originAddress == null ? "" : originAddress, maxTextWidth);
    final String originAddress = truncateToWidth(this.originAddress == null ? "" : this.originAddress, destinationAddress, maxTextWidth);
    // The three sections share size, colour, typeface and bold, so only their text differs.
    mAddress.getSection()
            .setText(originAddress)
            .setTextSizeRes(this.textSizeRes == 0 ? R.dimen.beepme_small_font_size :  this.textSizeRes)
            .setTextColor(textColor)
            .setTypeface(useMediumTypeface ? EvbeVia.assets().getMediumTypeface() : EvbeVia.assets().getRegularTypeface())
            .setBold(bold).build();

    mAddress.getSection()
            .setText(fullAddressArrow)
            .setTextSizeRes(this.textSizeRes == 0 ? R.dimen.beepme_small_font_size :  this.textSizeRes)
            .setTextColor(textColor)
            .setTypeface(useMediumTypeface ? EvbeVia.assets().getMediumTypeface() : EvbeVia.assets().getRegularTypeface())
            .setBold(bold).build();

    mAddress.getSection()
            .setText(destinationAddress)
            .setTextSizeRes(this.textSizeRes == 0 ? R.dimen.beepme_small_font_size :  this.textSizeRes)
            .setTextColor(textColor)
            .setTypeface(useMediumTypeface ? EvbeVia.assets().getMediumTypeface() : EvbeVia.assets().getRegularTypeface())
            .setBold(bold).build();
    if (this.gravity !=-1 ) {
      mAddress.setGravity(this.gravity);
    }

    // Called after all sections are set, so the text view renders them together.
    mAddress.refreshText();
  }

  /**
   * maxWidth / 2 is integer division done before widening to float, so 201 gives 100. When both
   * strings fit, text is returned as it is.
   */
  private String truncateToWidth(final String text, final String otherText, final int maxWidth) {
    final float width1 = measurePaint.measureText(text);
    final float width2 = measurePaint.measureText(otherText);
    if (width1 + width2 > maxWidth) {
      // Unlike the int limits in AddressAndDateLayout, these stay float, so no fractional pixels
      // are lost to casts.
      final float textMaxWidth = Math.max(maxWidth - width2, maxWidth / 2);
      if (textMaxWidth < width1) {
        String result = "";
        final float widthBeforeEllipsis = textMaxWidth - measurePaint.measureText("...");
        for (int i = 0; i < text.length(); ++i) {
          final String potentialResult = result + text.charAt(i);
          // With >=, a prefix exactly at the limit is rejected; if the first character already
          // reaches it, only "..." is returned.
          if (measurePaint.measureText(potentialResult) >= widthBeforeEllipsis) {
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
