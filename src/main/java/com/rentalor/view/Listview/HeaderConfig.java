/*
 * Adds nothing to FooterConfig; a separate type for the refresh header's settings.
 */
package com.rentalor.view.Listview;

public class HeaderConfig extends FooterConfig {
}
