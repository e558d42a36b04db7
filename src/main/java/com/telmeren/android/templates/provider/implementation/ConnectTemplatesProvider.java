/*
 * Reports the connect provider's id and plugin version 2.4.1, and returns an empty string rather
 * than null for its templates.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class ConnectTemplatesProvider implements TemplatesProvider {
  @Override
  public String getId() {
    return "connect";
  }

  @Override
  public String getPluginVersion() {
    return "2.4.1";
  }

  @Override
  public String getTemplates() {
    return "";
  }
}
