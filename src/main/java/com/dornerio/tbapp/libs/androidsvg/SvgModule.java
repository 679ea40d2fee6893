/*
 * Subclass of BaseImageModule that adds and overrides nothing, so it behaves exactly like its
 * parent.
 */
package com.dornerio.tbapp.libs.androidsvg;

import imageloading.BaseImageModule;

public class SvgModule extends BaseImageModule {
}
