/*
 * Identifies the diagnose_base entry at plugin version 2.4.1; its template list is the empty
 * string, so it declares none.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class A_ZTU2NmU2YWItNDk3ZC00MTAwLWIyNjktMGEzZWJmYzk0OWNhX2RpYWdub3NlX2Jhc2U_ implements TemplatesProvider{

  public String getId() {
    return "diagnose_base";
  }

  public String getTemplates() {
    return "";
  }

  public String getPluginVersion() {
    return "2.4.1";
  }
}
