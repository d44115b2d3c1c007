/*
 * A Drawable that fills its bounds with a rounded rectangle, painted by a bitmap repeated in both
 * directions. The bitmap shader tiles from the canvas origin, not from the bounds. Alpha and
 * colour filters are applied to the single Paint used for drawing.
 */
package com.evbevia.beepme.ui.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CurvedAndTiled extends Drawable {

  private final float radius;
  private final BitmapShader shader;
  private final Paint paint;
  private final RectF bounds = new RectF();

  public CurvedAndTiled(final Bitmap bitmap, final float radius) {
    super();
    this.radius = radius;
    shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(shader);
  }

  @Override
  protected void onBoundsChange(final Rect bounds) {
    super.onBoundsChange(bounds);
    // The rectangle takes the bounds as given, including their left and top offsets.
    this.bounds.set(bounds);
  }

  public void draw(final Canvas canvas) {
    // radius serves both corner axes, so the corners are circular arcs.
    canvas.drawRoundRect(bounds, radius, radius, paint);
  }

  public int getOpacity() { return -3; }
  public void setAlpha(final int alpha) { paint.setAlpha(alpha); }
  public void setColorFilter(final ColorFilter filter) { paint.setColorFilter(filter); }
}
