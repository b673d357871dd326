// Stand-in for a helper of the game's launcher: shows a short toast with the app's label and logs it.
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class sarkozy {
    public static void toast(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Toast.makeText(context, label, Toast.LENGTH_SHORT).show();
        Log.i("sarkozy", "toast " + label);
    }
}
