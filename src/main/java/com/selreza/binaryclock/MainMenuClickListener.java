/*
 * Routes clicks from the main screen's buttons by view id: to the live wallpaper picker, the
 * settings activity, a more-apps page opened by URI, or an interstitial ad. It holds the activity
 * it was built with and uses it as the context for each intent and toast.
 */
package com.selreza.binaryclock;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.appbrain.AppBrain;

final class MainMenuClickListener
  implements View.OnClickListener
{
  final MainActivity activity;

  MainMenuClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // The cast means every registered view must be a Button, or a ClassCastException is thrown
    // before the switch.
    switch (((Button)view).getId())
    {
    case R.id.set_wallpaper:
      try
      {
        // From Jelly Bean on, the change-live-wallpaper screen can open with LCLiveWallpaper
        // preselected; older versions show a hint toast and then the general chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
          Intent changeIntent = new Intent();
          ComponentName component = new ComponentName(this.activity, LCLiveWallpaper.class);
          changeIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
          changeIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
          this.activity.startActivity(changeIntent);
        }
        else
        {
          Toast.makeText(this.activity, R.string.picker_hint, 5).show();
          Intent chooserIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
          this.activity.startActivity(chooserIntent);
        }
      }
      catch (Exception e)
      {
        // failures to open the wallpaper picker are ignored
      }
      break;
    case R.id.open_settings:
      Intent settingsIntent = new Intent(this.activity, SettingActivity.class);
      this.activity.startActivity(settingsIntent);
      break;
    case R.id.more_apps:
      // Constants.moreAppsUrl is parsed as a URI and opened with ACTION_VIEW by whatever app
      // handles it.
      Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsUrl));
      this.activity.startActivity(viewIntent);
      break;
    case R.id.offers:
      AppBrain.getAds().showInterstitial(this.activity);
      break;
    default:
      break;
    }
  }
}
