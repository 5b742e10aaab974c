/*
 * A TextView that sets the medium-weight font from the app's assets in each of its three
 * constructors. Views inflated from layout XML and views built in code therefore look the same.
 * Each new view loads the font again through its own Utils instance.
 */
package com.minotix.icex.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaNeueMedium extends TextView {

    Utils utils = new Utils();


    public HelveticaNeueMedium(Context context) {
        super(context);

        setTypeface(utils.fuenteMedium(context));
    }

    public HelveticaNeueMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(utils.fuenteMedium(context));
    }

    public HelveticaNeueMedium(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setTypeface(utils.fuenteMedium(context));
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
