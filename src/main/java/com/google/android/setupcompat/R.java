package com.google.android.setupcompat;

public final class R {
  private R() {
    // No instances.
  }

  public static final class attr {
    public static int sucButtonType = 2130969779;

    public static int sucContainer = 2130969780;

    public static int sucFooterBarButtonAlignEnd = 2130969781;

    public static int sucFooterBarButtonAllCaps = 2130969782;

    public static int sucFooterBarButtonColorControlHighlight = 2130969783;

    public static int sucFooterBarButtonColorControlHighlightRipple = 2130969784;

    public static int sucFooterBarButtonCornerRadius = 2130969785;

    public static int sucFooterBarButtonFontFamily = 2130969786;

    public static int sucFooterBarButtonHighlightAlpha = 2130969787;

    public static int sucFooterBarMinHeight = 2130969788;

    public static int sucFooterBarPaddingBottom = 2130969789;

    public static int sucFooterBarPaddingEnd = 2130969790;

    public static int sucFooterBarPaddingStart = 2130969791;

    public static int sucFooterBarPaddingTop = 2130969792;

    public static int sucFooterBarPaddingVertical = 2130969793;

    public static int sucFooterBarPrimaryFooterBackground = 2130969794;

    public static int sucFooterBarPrimaryFooterButton = 2130969795;

    public static int sucFooterBarSecondaryFooterBackground = 2130969796;

    public static int sucFooterBarSecondaryFooterButton = 2130969797;

    public static int sucFooterButtonPaddingEnd = 2130969798;

    public static int sucFooterButtonPaddingStart = 2130969799;

    public static int sucFullDynamicColor = 2130969800;

    public static int sucGlifHeaderMarginBottom = 2130969801;

    public static int sucGlifHeaderMarginTop = 2130969802;

    public static int sucGlifIconMarginTop = 2130969803;

    public static int sucHeaderContainerMarginBottom = 2130969804;

    public static int sucHeaderText = 2130969805;

    public static int sucHeaderTextColor = 2130969806;

    public static int sucLayoutFullscreen = 2130969807;

    public static int sucLayoutTheme = 2130969808;

    public static int sucLightStatusBar = 2130969809;

    public static int sucLightSystemNavBar = 2130969810;

    public static int sucStatusBarBackground = 2130969811;

    public static int sucSystemNavBarBackgroundColor = 2130969812;

    public static int sucSystemNavBarDividerColor = 2130969813;

    public static int sucUsePartnerResource = 2130969814;

    private attr() {
    }
  }

  public static final class color {
    public static int suc_customization_button_highlight_default = 2131100657;

    public static int suc_customization_button_highlight_ripple = 2131100658;

    private color() {
    }
  }

  public static final class id {
    public static int add_another = 2131296356;

    public static int cancel = 2131296496;

    public static int clear = 2131296524;

    public static int done = 2131296608;

    public static int next = 2131296855;

    public static int opt_in = 2131296901;

    public static int other = 2131296903;

    public static int skip = 2131297065;

    public static int stop = 2131297105;

    public static int suc_customization_original_weight = 2131297112;

    public static int suc_footer_button_bar = 2131297113;

    public static int suc_layout_content = 2131297114;

    public static int suc_layout_footer = 2131297115;

    public static int suc_layout_status = 2131297116;

    private id() {
    }
  }

  public static final class layout {
    public static int partner_customization_layout = 2131493033;

    public static int suc_button = 2131493071;

    public static int suc_footer_button_bar = 2131493072;

    private layout() {
    }
  }

  public static final class style {
    public static int SucPartnerCustomizationButtonBar = 2131952102;

    public static int SucPartnerCustomizationButtonBar_Stackable = 2131952103;

    public static int SucPartnerCustomizationButton_Primary = 2131952100;

    public static int SucPartnerCustomizationButton_Secondary = 2131952101;

    private style() {
    }
  }

  public static final class styleable {
    public static int SucFooterBarMixin_sucFooterBarButtonAlignEnd;

    public static int SucFooterBarMixin_sucFooterBarButtonAllCaps;

    public static int SucFooterBarMixin_sucFooterBarButtonColorControlHighlight;

    public static int SucFooterBarMixin_sucFooterBarButtonColorControlHighlightRipple;

    public static int SucFooterBarMixin_sucFooterBarButtonCornerRadius;

    public static int SucFooterBarMixin_sucFooterBarButtonFontFamily;

    public static int SucFooterBarMixin_sucFooterBarButtonHighlightAlpha;

    public static int SucFooterBarMixin_sucFooterBarMinHeight;

    public static int SucFooterBarMixin_sucFooterBarPaddingBottom;

    public static int SucFooterBarMixin_sucFooterBarPaddingEnd;

    public static int SucFooterBarMixin_sucFooterBarPaddingStart;

    public static int SucFooterBarMixin_sucFooterBarPaddingTop;

    public static int SucFooterBarMixin_sucFooterBarPaddingVertical;

    public static int SucFooterBarMixin_sucFooterBarPrimaryFooterBackground;

    public static int SucFooterBarMixin_sucFooterBarPrimaryFooterButton;

    public static int SucFooterBarMixin_sucFooterBarSecondaryFooterBackground;

    public static int SucFooterBarMixin_sucFooterBarSecondaryFooterButton;

    public static int SucFooterButton_android_text;

    public static int SucFooterButton_android_theme;

    public static int SucFooterButton_sucButtonType;

    public static int SucFooterButton_sucFooterButtonPaddingEnd;

    public static int SucFooterButton_sucFooterButtonPaddingStart;

    public static int SucHeaderMixin_sucGlifHeaderMarginBottom;

    public static int SucHeaderMixin_sucGlifHeaderMarginTop;

    public static int SucHeaderMixin_sucGlifIconMarginTop;

    public static int SucHeaderMixin_sucHeaderContainerMarginBottom;

    public static int SucHeaderMixin_sucHeaderText;

    public static int SucHeaderMixin_sucHeaderTextColor;

    public static int SucPartnerCustomizationLayout_sucFullDynamicColor;

    public static int SucPartnerCustomizationLayout_sucLayoutFullscreen;

    public static int SucPartnerCustomizationLayout_sucUsePartnerResource;

    public static int SucStatusBarMixin_sucLightStatusBar;

    public static int SucStatusBarMixin_sucStatusBarBackground;

    public static int SucSystemNavBarMixin_sucLightSystemNavBar;

    public static int SucSystemNavBarMixin_sucSystemNavBarBackgroundColor;

    public static int SucSystemNavBarMixin_sucSystemNavBarDividerColor;

    public static int SucTemplateLayout_android_layout;

    public static int SucTemplateLayout_sucContainer;

    public static int[] SucFooterBarMixin;

    public static int[] SucFooterButton;

    public static int[] SucHeaderMixin;

    public static int[] SucPartnerCustomizationLayout;

    public static int[] SucStatusBarMixin;

    public static int[] SucSystemNavBarMixin;

    public static int[] SucTemplateLayout;

    static {
      SucFooterBarMixin_sucFooterBarButtonAlignEnd = 0;
      SucFooterBarMixin_sucFooterBarButtonAllCaps = 1;
      SucFooterBarMixin_sucFooterBarButtonColorControlHighlight = 2;
      SucFooterBarMixin_sucFooterBarButtonColorControlHighlightRipple = 3;
      SucFooterBarMixin_sucFooterBarButtonCornerRadius = 4;
      SucFooterBarMixin_sucFooterBarButtonFontFamily = 5;
      SucFooterBarMixin_sucFooterBarButtonHighlightAlpha = 6;
      SucFooterBarMixin_sucFooterBarMinHeight = 7;
      SucFooterBarMixin_sucFooterBarPaddingBottom = 8;
      SucFooterBarMixin_sucFooterBarPaddingEnd = 9;
      SucFooterBarMixin_sucFooterBarPaddingStart = 10;
      SucFooterBarMixin_sucFooterBarPaddingTop = 11;
      SucFooterBarMixin_sucFooterBarPaddingVertical = 12;
      SucFooterBarMixin_sucFooterBarPrimaryFooterBackground = 13;
      SucFooterBarMixin_sucFooterBarPrimaryFooterButton = 14;
      SucFooterBarMixin_sucFooterBarSecondaryFooterBackground = 15;
      SucFooterBarMixin_sucFooterBarSecondaryFooterButton = 16;
      SucFooterButton_android_text = 1;
      SucFooterButton_android_theme = 0;
      SucFooterButton_sucButtonType = 2;
      SucFooterButton_sucFooterButtonPaddingEnd = 3;
      SucFooterButton_sucFooterButtonPaddingStart = 4;
      SucHeaderMixin_sucGlifHeaderMarginBottom = 0;
      SucHeaderMixin_sucGlifHeaderMarginTop = 1;
      SucHeaderMixin_sucGlifIconMarginTop = 2;
      SucHeaderMixin_sucHeaderContainerMarginBottom = 3;
      SucHeaderMixin_sucHeaderText = 4;
      SucHeaderMixin_sucHeaderTextColor = 5;
      SucPartnerCustomizationLayout_sucFullDynamicColor = 0;
      SucPartnerCustomizationLayout_sucLayoutFullscreen = 1;
      SucPartnerCustomizationLayout_sucUsePartnerResource = 2;
      SucStatusBarMixin_sucLightStatusBar = 0;
      SucStatusBarMixin_sucStatusBarBackground = 1;
      SucSystemNavBarMixin_sucLightSystemNavBar = 0;
      SucSystemNavBarMixin_sucSystemNavBarBackgroundColor = 1;
      SucSystemNavBarMixin_sucSystemNavBarDividerColor = 2;
      SucTemplateLayout_android_layout = 0;
      SucTemplateLayout_sucContainer = 1;
      SucFooterBarMixin = new int[] {
        R.attr.sucFooterBarButtonAlignEnd, R.attr.sucFooterBarButtonAllCaps, R.attr.sucFooterBarButtonColorControlHighlight, R.attr.sucFooterBarButtonColorControlHighlightRipple, R.attr.sucFooterBarButtonCornerRadius, R.attr.sucFooterBarButtonFontFamily, R.attr.sucFooterBarButtonHighlightAlpha, R.attr.sucFooterBarMinHeight, R.attr.sucFooterBarPaddingBottom, R.attr.sucFooterBarPaddingEnd, R.attr.sucFooterBarPaddingStart, R.attr.sucFooterBarPaddingTop, R.attr.sucFooterBarPaddingVertical, R.attr.sucFooterBarPrimaryFooterBackground, R.attr.sucFooterBarPrimaryFooterButton, R.attr.sucFooterBarSecondaryFooterBackground, R.attr.sucFooterBarSecondaryFooterButton
      };
      SucFooterButton = new int[] {
        android.R.attr.theme, android.R.attr.text, R.attr.sucButtonType, R.attr.sucFooterButtonPaddingEnd, R.attr.sucFooterButtonPaddingStart
      };
      SucHeaderMixin = new int[] {
        R.attr.sucGlifHeaderMarginBottom, R.attr.sucGlifHeaderMarginTop, R.attr.sucGlifIconMarginTop, R.attr.sucHeaderContainerMarginBottom, R.attr.sucHeaderText, R.attr.sucHeaderTextColor
      };
      SucPartnerCustomizationLayout = new int[] {
        R.attr.sucFullDynamicColor, R.attr.sucLayoutFullscreen, R.attr.sucUsePartnerResource
      };
      SucStatusBarMixin = new int[] {
        R.attr.sucLightStatusBar, R.attr.sucStatusBarBackground
      };
      SucSystemNavBarMixin = new int[] {
        R.attr.sucLightSystemNavBar, R.attr.sucSystemNavBarBackgroundColor, R.attr.sucSystemNavBarDividerColor
      };
      SucTemplateLayout = new int[] {
        android.R.attr.layout, R.attr.sucContainer
      };
    }

    private styleable() {
    }
  }
}
