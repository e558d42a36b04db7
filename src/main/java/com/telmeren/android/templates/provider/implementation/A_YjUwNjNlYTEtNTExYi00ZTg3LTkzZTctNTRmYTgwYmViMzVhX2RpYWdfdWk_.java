/*
 * Identifies the diag_ui entry at plugin version 2.4.1 and lists the string templates it declares.
 */
package com.telmeren.android.templates.provider.implementation;

import com.telmeren.android.templates.provider.api.TemplatesProvider;

public class A_YjUwNjNlYTEtNTExYi00ZTg3LTkzZTctNTRmYTgwYmViMzVhX2RpYWdfdWk_ implements TemplatesProvider{

  public String getId() {
    return "diag_ui";
  }

  public String getTemplates() {
    // Thirteen comma-separated entries, each a resource name followed by :string, with no spaces
    // and no trailing comma.
    return "diag_connect_dpu_device_with_serialport_tip_message:string,diag_connect_dpu_device_with_usb_tip_message:string,diag_connect_dpu_device_with_wifi_tip_message:string,diag_connector_reset_fail_process_tips:string,diag_connector_reset_processing_tips:string,diag_diagnoseservice_error_box:string,diag_download_upgrade_reset_connector_fail:string,diag_downloadbin_upgrade_hit:string,diag_firmware_update:string,diag_select_current_vci:string,diag_text_by_company:string,diag_text_dpu_link_manager:string,diag_text_link_mode_wifi_bluetooth_select_tips:string";
  }

  public String getPluginVersion() {
    return "2.4.1";
  }
}
