package ru.cyvelix.dictu;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: Robolectric's own shadows of TabActivity, ActivityGroup, TabHost and TabSpec are
 * fakes that never create a tab's activity. These empty shadows replace them (robolectric.properties)
 * so that the framework's real tab classes run Main as a device does.
 */
public class TabShadows {

	/**
	 * A child activity of the tab host finds its parent through the real mParent field, and its
	 * finish() goes to that parent, as the framework's does.
	 */
	@Implements(Activity.class)
	public static class ActivityShadow extends ShadowActivity {
		@RealObject Activity activity;

		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(activity, "mParent");
		}

		@Implementation
		@Override
		protected void finish() {
			if (getParent() != null) {
				getParent().finishFromChild(activity);
			} else {
				super.finish();
			}
		}
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** Without a system context the real check fails; no tab is a sandbox activity. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
