/*
 * Identifies the base_res_module entry at plugin version 2.4.1 and declares one string template,
 * basic_if_connect_message.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class A_MjRkNmIyNzItYzQ0OS00NjgyLWI1MGItOWNiZTc5ZWMxN2JkX2Jhc2VfcmVzX21vZHVsZQ__ implements TemplatesProvider{

  public String getId() {
    return "base_res_module";
  }

  /**
   * Each entry is written as name:type.
   */
  public String getTemplates() {
    return "basic_if_connect_message:string";
  }

  public String getPluginVersion() {
    return "2.4.1";
  }
}
