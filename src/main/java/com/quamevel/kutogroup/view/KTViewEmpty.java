/*
 * Empty-state view that inflates a layout holding a label, an icon and a button into itself. The
 * constructor reads label, icon and button text from XML resource references and sets them on the
 * inflated children. Afterwards the button and label are hidden when they still have no text.
 * Children are looked up through findCachedView, which caches views by id after the first
 * findViewById.
 */
package com.quamevel.kutogroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.ResourceHelper;
import app.group.push.ResourceIds;
import app.group.push.ResourceLayouts;
import app.group.push.Styleables;


import java.util.HashMap;

public final class KTViewEmpty extends FrameLayout {
    public HashMap viewCache;

    public KTViewEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because the attribute loop and the hiding step look up the
        // inflated children.
        LayoutInflater.from(context).inflate(ResourceLayouts.view_empty, this, true);
        // throw null raises a NullPointerException.
        if (context == null) {
            throw null;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.KTViewEmpty);
        int length = ta.getIndexCount();

        for (int position = 0; position < length; ++position) {
            int index = ta.getIndex(position);
            // Attributes are read only as resource references; a literal value yields 0 and is
            // skipped, so it is never applied.
            int rid = ta.getResourceId(index, 0);
            if (rid > 0) {
                if (index == Styleables.KTViewEmpty_label) {
                    TextView tvObj = (TextView) this.findCachedView(ResourceIds.tv_empty_label);
                    tvObj.setText(ResourceHelper.INSTANCE.getString(rid));
                } else if (index == Styleables.KTViewEmpty_icon) {
                    ImageView ivObj = (ImageView) this.findCachedView(ResourceIds.iv_empty_icon);
                    ivObj.setImageDrawable(ResourceHelper.INSTANCE.getDrawable(rid, -1));
                } else if (index == Styleables.KTViewEmpty_buttonText) {
                    TextView buttonView = (TextView) this.findCachedView(ResourceIds.tv_empty_btn);
                    buttonView.setText(ResourceHelper.INSTANCE.getString(rid));
                }
            }
        }

        ta.recycle();

        // Hide the button and the label when they have no text
        TextView btnView = (TextView) this.findCachedView(ResourceIds.tv_empty_btn);
        CharSequence btnText = btnView.getText();
        if (btnText.length() == 0) {
            btnView = (TextView) this.findCachedView(ResourceIds.tv_empty_btn);
            btnView.setVisibility(View.GONE);
        }

        // Same rule for the label: no label text means the label takes no space.
        TextView labelView = (TextView) this.findCachedView(ResourceIds.tv_empty_label);
        CharSequence labelText = labelView.getText();
        if (labelText.length() == 0) {
            labelView = (TextView) this.findCachedView(ResourceIds.tv_empty_label);
            labelView.setVisibility(View.GONE);
        }
    }

    public KTViewEmpty(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KTViewEmpty(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    /**
     * The first lookup for an id calls findViewById and caches the result; later calls reuse it. A
     * null result is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
