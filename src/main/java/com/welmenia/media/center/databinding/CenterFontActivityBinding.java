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

  private CenterFontActivityBinding(LinearLayout rootView, LinearLayout clFontScale, View dividerFontScale,
      TextView fontSerifStatus, TextView fontSystemStatus, TextView titleBar) {
    this.rootView = rootView;
    this.clFontScale = clFontScale;
    this.dividerFontScale = dividerFontScale;
    this.fontSerifStatus = fontSerifStatus;
    this.fontSystemStatus = fontSystemStatus;
    this.titleBar = titleBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CenterFontActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clFontScale;
      LinearLayout clFontScale = rootView.findViewById(id);
      if (clFontScale == null) break missingId;
      id = R.id.dividerFontScale;
      View dividerFontScale = rootView.findViewById(id);
      if (dividerFontScale == null) break missingId;
      id = R.id.fontSerifStatus;
      TextView fontSerifStatus = rootView.findViewById(id);
      if (fontSerifStatus == null) break missingId;
      id = R.id.fontSystemStatus;
      TextView fontSystemStatus = rootView.findViewById(id);
      if (fontSystemStatus == null) break missingId;
      id = R.id.titleBar;
      TextView titleBar = rootView.findViewById(id);
      if (titleBar == null) break missingId;
      return new CenterFontActivityBinding((LinearLayout) rootView, clFontScale, dividerFontScale,
          fontSerifStatus, fontSystemStatus, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
