package com.selreza.binaryclock;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.appbrain.AppBrain;

/**
 * Handles the main menu buttons. The view is cast to Button, so this listener must only be
 * attached to Buttons.
 */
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
    switch (((Button)view).getId())
    {
    case 2131361798:
      try
      {
        // From API 16 the system can open this wallpaper's preview directly by component name.
        // Older versions only offer the generic chooser, so a hint toast is shown first.
        if (Build.VERSION.SDK_INT >= 16)
        {
          Intent changeIntent = new Intent();
          ComponentName component = new ComponentName(this.activity, LCLiveWallpaper.class);
          changeIntent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
          changeIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
          this.activity.startActivity(changeIntent);
        }
        else
        {
          Toast.makeText(this.activity, 2131296265, 5).show();
          Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
          this.activity.startActivity(chooserIntent);
        }
      }
      catch (Exception e)
      {
        // failures to open the wallpaper picker are ignored
      }
      break;
    case 2131361799:
      Intent settingsIntent = new Intent(this.activity, SettingActivity.class);
      this.activity.startActivity(settingsIntent);
      break;
    case 2131361800:
      Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(Constants.moreAppsUrl));
      this.activity.startActivity(viewIntent);
      break;
    case 2131361801:
      AppBrain.getAds().showInterstitial(this.activity);
      break;
    default:
      break;
    }
  }
}
