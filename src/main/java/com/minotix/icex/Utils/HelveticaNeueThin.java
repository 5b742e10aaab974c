/*
 * A TextView whose three constructors each call super first and then apply the thin font that
 * Utils.fuenteThin loads from assets, so the face is set however the view is created. onDraw only
 * passes the call on to TextView.
 */
package com.minotix.icex.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelveticaNeueThin extends TextView {

    Utils utils = new Utils();


    public HelveticaNeueThin(Context context) {
        super(context);

        setTypeface(utils.fuenteThin(context));
    }

    public HelveticaNeueThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(utils.fuenteThin(context));
    }

    public HelveticaNeueThin(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setTypeface(utils.fuenteThin(context));
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
