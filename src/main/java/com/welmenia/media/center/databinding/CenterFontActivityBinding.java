/*
 * Holds typed references to the views of a font settings layout, looked up by id once when bind
 * wraps an already inflated root.
 */
package com.welmenia.media.center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welmenia.media.center.R;

public final class CenterFontActivityBinding {
  private final LinearLayout rootView;
  public final LinearLayout clFontScale;
  public final View dividerFontScale;
  public final TextView fontSerifStatus;
  public final TextView fontSystemStatus;
  public final TextView titleBar;

  private CenterFontActivityBinding(View rootView) {
    // Throws ClassCastException unless the root is a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // Each lookup gives null when the layout lacks that id; nothing here checks for it.
    this.clFontScale = rootView.findViewById(R.id.clFontScale);
    this.dividerFontScale = rootView.findViewById(R.id.dividerFontScale);
    this.fontSerifStatus = rootView.findViewById(R.id.fontSerifStatus);
    this.fontSystemStatus = rootView.findViewById(R.id.fontSystemStatus);
    this.titleBar = rootView.findViewById(R.id.titleBar);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CenterFontActivityBinding bind(View rootView) {
    return new CenterFontActivityBinding(rootView);
  }
}
