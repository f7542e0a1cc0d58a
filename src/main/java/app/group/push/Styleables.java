/*
 * Re-exports the R.styleable arrays and attribute indexes of the custom views, so view code reads
 * its XML attributes without importing R. Each int[] is passed to obtainStyledAttributes, and the
 * ints that follow it are positions in the resulting TypedArray. They are valid only with the
 * array they are named after. Two arrays can share an attribute name and still have different
 * indexes.
 */
package app.group.push;

import com.quamevel.vpn.tm.R;

/**
 * Attribute arrays and indexes of the custom views, taken from the declare-styleable entries in
 * res/values/attrs.xml.
 */
public final class Styleables {
	/**
	 * The three indexes below apply only to a TypedArray obtained with KTViewEmpty.
	 */
	public static final int[] KTViewEmpty = R.styleable.KTViewEmpty;
	public static final int KTViewEmpty_label = R.styleable.KTViewEmpty_label;
	public static final int KTViewEmpty_icon = R.styleable.KTViewEmpty_icon;
	public static final int KTViewEmpty_buttonText = R.styleable.KTViewEmpty_buttonText;

	/**
	 * Only one index is given for this array.
	 */
	public static final int[] KTViewInput = R.styleable.KTViewInput;
	public static final int KTViewInput_filter = R.styleable.KTViewInput_filter;

	/**
	 * The title index here is a separate constant from KTViewSettings_title further down.
	 */
	public static final int[] KTViewNavigation = R.styleable.KTViewNavigation;
	public static final int KTViewNavigation_leftIcon = R.styleable.KTViewNavigation_leftIcon;
	public static final int KTViewNavigation_rightIcon = R.styleable.KTViewNavigation_rightIcon;
	public static final int KTViewNavigation_title = R.styleable.KTViewNavigation_title;
	public static final int KTViewNavigation_hasDivider = R.styleable.KTViewNavigation_hasDivider;
	public static final int KTViewNavigation_drawableColorFilter = R.styleable.KTViewNavigation_drawableColorFilter;

	/**
	 * xWeight and yWeight index only the KTViewRateLayout array.
	 */
	public static final int[] KTViewRateLayout = R.styleable.KTViewRateLayout;
	public static final int KTViewRateLayout_xWeight = R.styleable.KTViewRateLayout_xWeight;
	public static final int KTViewRateLayout_yWeight = R.styleable.KTViewRateLayout_yWeight;

	/**
	 * KTViewRecycler and KTViewGrid both have emptyViewID and canDrag, but each index must be used
	 * with its own array.
	 */
	public static final int[] KTViewRecycler = R.styleable.KTViewRecycler;
	public static final int KTViewRecycler_emptyViewID = R.styleable.KTViewRecycler_emptyViewID;
	public static final int KTViewRecycler_orientation = R.styleable.KTViewRecycler_orientation;
	public static final int KTViewRecycler_layoutFlag = R.styleable.KTViewRecycler_layoutFlag;
	public static final int KTViewRecycler_numColumns = R.styleable.KTViewRecycler_numColumns;
	public static final int KTViewRecycler_canDrag = R.styleable.KTViewRecycler_canDrag;

	public static final int[] KTViewGrid = R.styleable.KTViewGrid;
	public static final int KTViewGrid_emptyViewID = R.styleable.KTViewGrid_emptyViewID;
	public static final int KTViewGrid_atMost = R.styleable.KTViewGrid_atMost;
	public static final int KTViewGrid_canDrag = R.styleable.KTViewGrid_canDrag;

	/**
	 * maxHeight is the only index given for KTViewScroll.
	 */
	public static final int[] KTViewScroll = R.styleable.KTViewScroll;
	public static final int KTViewScroll_maxHeight = R.styleable.KTViewScroll_maxHeight;

	public static final int[] KTViewSettings = R.styleable.KTViewSettings;
	public static final int KTViewSettings_action = R.styleable.KTViewSettings_action;
	public static final int KTViewSettings_title = R.styleable.KTViewSettings_title;
	public static final int KTViewSettings_desc = R.styleable.KTViewSettings_desc;
}
