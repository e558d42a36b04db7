/*
 * Holds typed references to the three text views of the Bluetooth firmware-fix layout, plus the
 * static inflate and bind entry points for it. Every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.diag_fragment_bluetooth_firmware_fix. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.evtavo.tt.diagnosebases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavo.tt.diagnosebases.R;

/**
 * Binding for the diag_fragment_bluetooth_firmware_fix layout: one field per view with an id that callers use. The layout
 * declares no variables.
 */
public abstract class DiagFragmentBluetoothFirmwareFixBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvFixNow;

  @NonNull
  public final android.widget.TextView tvMac;

  /**
   * Stores the views found by the subclass in field order. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its observed-field slots from it.
   */
  protected DiagFragmentBluetoothFirmwareFixBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDeviceName, android.widget.TextView tvFixNow, android.widget.TextView tvMac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
    this.tvFixNow = tvFixNow;
    this.tvMac = tvMac;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static DiagFragmentBluetoothFirmwareFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentBluetoothFirmwareFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the firmware-fix layout and returns the binding the framework
    // created for it, typed by the explicit generic argument.
    return ViewDataBinding.<DiagFragmentBluetoothFirmwareFixBinding>inflateInternal(inflater, R.layout.diag_fragment_bluetooth_firmware_fix, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as the four-argument form with root null and attachToRoot
   * false.
   */
  @NonNull
  public static DiagFragmentBluetoothFirmwareFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagFragmentBluetoothFirmwareFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagFragmentBluetoothFirmwareFixBinding>inflateInternal(inflater, R.layout.diag_fragment_bluetooth_firmware_fix, null, false, component);
  }

  public static DiagFragmentBluetoothFirmwareFixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout and casts the framework's binding to this type.
   */
  @Deprecated
  public static DiagFragmentBluetoothFirmwareFixBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiagFragmentBluetoothFirmwareFixBinding)bind(component, view, R.layout.diag_fragment_bluetooth_firmware_fix);
  }
}
