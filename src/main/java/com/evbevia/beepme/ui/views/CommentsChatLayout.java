/*
 * ChatLayout subclass with no added behaviour; it only passes through the XML constructor.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class CommentsChatLayout extends ChatLayout {


  public CommentsChatLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
}
