/*
 * Supplies the BrotliNativeProvider implementation, whose platformName reports the windows-x86_64
 * platform identifier.
 */
package com.zalmetia.brotli4j.windows.x86_64;

import com.zalmetia.brotli4j.service.BrotliNativeProvider;

public class NativeLoader implements BrotliNativeProvider {
    @Override
    public String platformName () {
        return "windows-x86_64";
    }
}
