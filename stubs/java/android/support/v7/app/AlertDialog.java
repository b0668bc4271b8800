// Stand-in for the Android support library's AlertDialog, which no registry here serves:
// its Builder is the framework's android.app.AlertDialog.Builder, inherited.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }
}
