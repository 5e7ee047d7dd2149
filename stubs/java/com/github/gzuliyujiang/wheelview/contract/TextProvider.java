// Stand-in for the WheelPicker library's TextProvider (the library is not served by Maven Central):
// only what the app calls.
package com.github.gzuliyujiang.wheelview.contract;

/**
 * An item that gives the text a wheel shows for it.
 */
public interface TextProvider {

    String provideText();
}
