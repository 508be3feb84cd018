/*
 * Forwards a click on the banner to its owning fragment. Action 0 opens the preference center; any
 * other action calls submitConsent with true and a continue-without-accepting label.
 */
package unnamed;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener
{
	public final BannerFragment owner;
	/**
	 * Chooses the branch in onClick; only 0 is matched, so every other value takes the default
	 * branch.
	 */
	public final int action;
	
	public BannerClickListener(BannerFragment owner, int action)
	{
		this.action = action;
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (action)
		{
			case 0:
			{
				BannerFragment fragment = this.owner;
				BannerFragment.Companion companion = BannerFragment.Companion;
				NullChecks.checkParameter(fragment, "this$0");
				fragment.showPreferenceCenter();
				return;
			}
			default:
			{
				BannerFragment fragment = this.owner;
				BannerFragment.Companion companion = BannerFragment.Companion;
				NullChecks.checkParameter(fragment, "this$0");
				fragment.submitConsent(true, "Banner - Continue Without Accepting");
				return;
			}
		}
	}

}
