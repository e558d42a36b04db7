/*
 * Returns fixed metadata for the base_res_module provider: its id, plugin version 2.4.1, and a
 * template list holding one string-typed entry.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class BaseResModuleTemplatesProvider implements TemplatesProvider {
  @Override
  public String getId() {
    return "base_res_module";
  }

  @Override
  public String getPluginVersion() {
    return "2.4.1";
  }

  @Override
  public String getTemplates() {
    return "basic_if_connect_message:string";
  }
}
