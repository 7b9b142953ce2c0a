/* Stand-in for the GDT SDK: the view of one native express ad. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A plain clickable view. Its exposure is reported once it is attached to a window; destroy takes
 * it off the screen and reports an exposed ad closed.
 */
public class NativeExpressADView extends TextView {
    private final NativeExpressADListener listener;
    private boolean exposed;
    private boolean closed;

    NativeExpressADView(Context context, NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("GDT native");
        setOnClickListener(v -> listener.onADClicked(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !closed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (exposed && !closed) {
            listener.onADClosed(this);
        }
        closed = true;
    }
}
