/*
 * Callback pair that views use to ask their host to show or close a screen.
 */
package com.talsavan.onesdk.view.impl;

import com.talsavan.onesdk.view.type.ViewOperation;

/**
 * 各种动作的监听
 */
public interface IViewOperationListener {

    public void show(ViewOperation outerIn);

    public void dismiss(ViewOperation outerIn);
}
