// Stand-in for the resource-templates plugin API (not served by any registry): the interface its
// generated providers implement; nothing in the app reads them at run time.
package com.telmeren.android.templates.provider.api;

public interface TemplatesProvider {
    String getId();

    String getPluginVersion();

    String getTemplates();
}
