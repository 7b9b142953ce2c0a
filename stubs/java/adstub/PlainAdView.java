/* Part of the ad SDK stand-ins (GDT, Pangle, Kuaishou): the plain view their shown ads put on screen. */
package adstub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlainAdView {

    /**
     * Puts a clickable plain view with the word on the activity's content and returns it.
     */
    public static View show(Activity activity, String word, View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setOnClickListener(onClick);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view);
        }
        return view;
    }

    /**
     * Takes the view off the screen.
     */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
