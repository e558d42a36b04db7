/*
 * Identifies the connect entry at plugin version 2.4.1; getTemplates returns an empty string, so
 * it declares no templates.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class A_ODgyY2FjNTAtZTA4ZS00OGRjLTg3Y2EtZmQ1ZTljODkyMTUyX2Nvbm5lY3Q_ implements TemplatesProvider{

  public String getId() {
    return "connect";
  }

  public String getTemplates() {
    return "";
  }

  public String getPluginVersion() {
    return "2.4.1";
  }
}
