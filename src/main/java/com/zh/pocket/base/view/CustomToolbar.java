/*
 * A RelativeLayout toolbar with a centered title, text on the left and right, and icons on the
 * left and right, all created in code. The constructor only copies XML attributes into fields. The
 * first onMeasure that gives a nonzero height calls initAndSet, which creates only the children
 * whose attributes are set and makes each icon a square of that height. Getters create their child
 * on first use. The left listener fires from the left text or left icon, and the right listener
 * from the right text or right icon.
 */
package com.zh.pocket.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zh.pocket.base.R;
import com.zh.pocket.base.utils.DisplayUtil;

public class CustomToolbar extends RelativeLayout {

    /**
     * Values in sp, the unit TextView.setTextSize(float) uses by default.
     */
    private static final float LR_TEXT_SIZE = 15.0F;
    private static final float TITLE_TEXT_SIZE = 18.0F;

    /**
     * Opaque ARGB colour used when a colour attribute is absent.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    private TextView titleTv, leftTv, rightTv;
    private ImageView leftIv, rightIv;

    /**
     * Height recorded on the first nonzero measure; 0 means not yet measured, and the value is
     * also the icon width.
     */
    private int mViewHeight = 0;

    /**
     * Empty text here means the matching text view is never created by initAndSet.
     */
    private String title, leftText, rightText;
    private int titleTextColor, leftTextColor, rightTextColor;
    /**
     * A resource id of 0 means the icon is not created.
     */
    private int leftRes, rightRes;
    private float leftViewPadding, rightViewPadding;

    public interface OnClickLeftListener {
        void onClick();
    }

    public interface OnClickRightListener {
        void onClick();
    }

    private OnClickLeftListener mOnClickLeftListener;
    private OnClickRightListener mOnClickRightListener;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        title = typedArray.getString(R.styleable.CustomToolbar_ctTitleText);
        leftText = typedArray.getString(R.styleable.CustomToolbar_ctLeftText);
        rightText = typedArray.getString(R.styleable.CustomToolbar_ctRightText);
        titleTextColor = typedArray.getColor(R.styleable.CustomToolbar_ctTitleTextColor, DEFAULT_TEXT_COLOR);
        leftTextColor = typedArray.getColor(R.styleable.CustomToolbar_ctLeftTextColor, DEFAULT_TEXT_COLOR);
        rightTextColor = typedArray.getColor(R.styleable.CustomToolbar_ctRightTextColor, DEFAULT_TEXT_COLOR);
        leftRes = typedArray.getResourceId(R.styleable.CustomToolbar_ctLeftRes, 0);
        rightRes = typedArray.getResourceId(R.styleable.CustomToolbar_ctRightRes, 0);
        leftViewPadding = typedArray.getDimension(R.styleable.CustomToolbar_ctLeftViewPadding, 0);
        rightViewPadding = typedArray.getDimension(R.styleable.CustomToolbar_ctRightViewPadding, 0);
        // The TypedArray must not be read after recycle, so every value is copied to a field
        // first.
        typedArray.recycle();
    }

    private void initAndSet() {
        // Icons set from code before the first measure were created with width 0.
        if (leftIv != null) {
            leftIv.getLayoutParams().width = mViewHeight;
        }
        if (rightIv != null) {
            rightIv.getLayoutParams().width = mViewHeight;
        }
        // The text and icon setters run before the colour and padding setters, because those only
        // affect views that already exist.
        setTitleText(title);
        setLeftText(leftText);
        setRightText(rightText);
        setTitleTextColor(titleTextColor);
        setLeftTextColor(leftTextColor);
        setRightTextColor(rightTextColor);
        setLeftIv(leftRes);
        setRightIv(rightRes);
        // The dimension is truncated to whole pixels, e.g. 10.7px becomes 10.
        setLeftViewPadding((int) leftViewPadding);
        setRightViewPadding((int) rightViewPadding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 首次得到有效高度后再创建子View，图标宽度依赖该高度
        if (mViewHeight == 0) {
            // If this measure still gives 0, the check runs again on the next measure. Once the
            // height is nonzero, initAndSet runs exactly once.
            mViewHeight = this.getMeasuredHeight();
            if (mViewHeight != 0) {
                initAndSet();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    public void setOnClickLeftListener(OnClickLeftListener onClickLeftListener) {
        mOnClickLeftListener = onClickLeftListener;
        // Passing null only clears the field. The click handlers set at creation already read the
        // field and check it for null, so a later null call still stops clicks from reaching the
        // old listener.
        if (mOnClickLeftListener == null) {
            return;
        }
        if (leftTv != null) {
            leftTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickLeftListener.onClick();
                }
            });
        }
        if (leftIv != null) {
            leftIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickLeftListener.onClick();
                }
            });
        }
    }

    public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
        // Only stored. The right views' handlers read the field at click time, so it works whether
        // set before or after those views exist.
        mOnClickRightListener = onClickRightListener;
    }

    /**
     * Calling any getter adds its child even without an XML attribute, including before the first
     * measure.
     */
    public TextView getTitleTv() {
        if (titleTv == null) {
            initTitleTv();
        }
        return titleTv;
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored and does not create the view, so a title cannot be cleared
        // this way.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        getTitleTv().setText(text);
    }

    public void setTitleTextSize(float textSize) {
        // The size is in pixels, unlike the sp size used when the view is created. The call
        // creates the title view if it is missing.
        getTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * A view created later picks up its colour from the field inside its init method instead.
     */
    private void setTitleTextColor(int textColor) {
        if (titleTv != null) {
            titleTv.setTextColor(textColor);
        }
    }

    public TextView getLeftTv() {
        if (leftTv == null) {
            initLeftTv();
        }
        return leftTv;
    }

    public void setLeftText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        getLeftTv().setText(text);
    }

    private void setLeftTextColor(int textColor) {
        if (leftTv != null) {
            leftTv.setTextColor(textColor);
        }
    }

    public TextView getRightTv() {
        if (rightTv == null) {
            initRightTv();
        }
        return rightTv;
    }

    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        getRightTv().setText(text);
    }

    private void setRightTextColor(int textColor) {
        if (rightTv != null) {
            rightTv.setTextColor(textColor);
        }
    }

    public ImageView getLeftIv() {
        if (leftIv == null) {
            initLeftIv();
        }
        return leftIv;
    }

    public void setLeftIv(int res) {
        // 0 means no icon, so no view is created.
        if (res == 0) {
            return;
        }
        getLeftIv().setImageResource(res);
    }

    public ImageView getRightIv() {
        if (rightIv == null) {
            initRightIv();
        }
        return rightIv;
    }

    public void setRightIv(int res) {
        if (res == 0) {
            return;
        }
        getRightIv().setImageResource(res);
    }

    private void setLeftViewPadding(int padding) {
        if (leftIv != null) {
            // The same padding goes on all four sides of both left views.
            leftIv.setPadding(padding, padding, padding, padding);
        }
        if (leftTv != null) {
            leftTv.setPadding(padding, padding, padding, padding);
        }
    }

    private void setRightViewPadding(int padding) {
        if (rightIv != null) {
            rightIv.setPadding(padding, padding, padding, padding);
        }
        if (rightTv != null) {
            rightTv.setPadding(padding, padding, padding, padding);
        }
    }

    private void initTitleTv() {
        titleTv = new TextView(this.getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered both ways, independent of the side views.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        titleTv.setLayoutParams(layoutParams);

        titleTv.setTextSize(TITLE_TEXT_SIZE);
        titleTv.setTextColor(titleTextColor);

        this.addView(titleTv);
    }

    private void initLeftTv() {
        leftTv = new TextView(this.getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 12dp left margin converted to pixels; the right text mirrors it with a right margin.
        layoutParams.setMargins(DisplayUtil.dp2px(12), 0, 0, 0);

        leftTv.setLayoutParams(layoutParams);

        leftTv.setTextSize(LR_TEXT_SIZE);
        leftTv.setTextColor(leftTextColor);

        leftTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLeftListener != null) {
                    mOnClickLeftListener.onClick();
                }
            }
        });

        this.addView(leftTv);
    }

    private void initRightTv() {
        rightTv = new TextView(this.getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, DisplayUtil.dp2px(12), 0);

        rightTv.setLayoutParams(layoutParams);

        rightTv.setTextSize(LR_TEXT_SIZE);
        rightTv.setTextColor(rightTextColor);

        rightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickRightListener != null) {
                    mOnClickRightListener.onClick();
                }
            }
        });

        this.addView(rightTv);
    }

    private void initLeftIv() {
        leftIv = new ImageView(this.getContext());

        // Width equals the recorded height, giving a square icon; if created before the first
        // measure it gets width 0 until initAndSet sets it. With no alignment rule it sits at the
        // left edge.
        LayoutParams layoutParams = new LayoutParams(mViewHeight, LayoutParams.MATCH_PARENT);
        leftIv.setLayoutParams(layoutParams);

        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLeftListener != null) {
                    mOnClickLeftListener.onClick();
                }
            }
        });

        this.addView(leftIv);
    }

    private void initRightIv() {
        rightIv = new ImageView(this.getContext());

        LayoutParams layoutParams = new LayoutParams(mViewHeight, LayoutParams.MATCH_PARENT);
        // Pinned to the right edge, with the same square sizing as the left icon.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightIv.setLayoutParams(layoutParams);

        rightIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightIv.setAdjustViewBounds(true);

        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickRightListener != null) {
                    mOnClickRightListener.onClick();
                }
            }
        });

        this.addView(rightIv);
    }

}
