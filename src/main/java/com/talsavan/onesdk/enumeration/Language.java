/*
 * Languages that HuntSdk.sdkSetLanguage accepts for the SDK.
 */
package com.talsavan.onesdk.enumeration;

public enum Language {
    EN,
    CN,
    TW
}
