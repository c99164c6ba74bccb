/*
 * Holds five string-valued settings in public fields, with no behaviour.
 */
package com.selreza.binaryclock;

public final class SettingValues
{
  public String backgroundSetting;
  public String format24hSetting;
  public String dotSetting;
  public String fontSetting;
  public String colorSetting;
}
