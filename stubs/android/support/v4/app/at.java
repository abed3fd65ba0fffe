// Stand-in for the support library's short name at (NavUtils): a(Activity) is navigateUpFromSameTask.
package android.support.v4.app;

import android.app.Activity;

public class at {

	public static void a(Activity activity) {
		NavUtils.navigateUpFromSameTask(activity);
	}
}
