// Stand-in for the toast library: a plain Toast, with the framework's info icon beside the text
// when asked.
package toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastHelper {
    public static Toast create(Context context, CharSequence text, int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, text, duration);
        if (withIcon) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
            view.setCompoundDrawablePadding(16);
            view.setPadding(24, 16, 24, 16);
            view.setBackgroundColor(0xEE333333);
            view.setTextColor(0xFFFFFFFF);
            toast.setView(view);
        }
        return toast;
    }
}
