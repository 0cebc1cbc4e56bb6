package com.eltalix.car.customview.webview.interfaces;

/**
 * Marks a screen that hosts the app's web pages.
 */
public interface WebActivityInterface {
}
