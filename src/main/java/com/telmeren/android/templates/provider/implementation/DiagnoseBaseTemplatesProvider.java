/*
 * Gives the diagnose_base provider's id and plugin version 2.4.1, and an empty string for
 * templates, so it lists no entries.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class DiagnoseBaseTemplatesProvider implements TemplatesProvider {
  @Override
  public String getId() {
    return "diagnose_base";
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
