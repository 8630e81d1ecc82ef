/*
 * Declares one method that reports a platform name as text.
 */
package com.zalmetia.brotli4j.service;

public interface BrotliNativeProvider {
    String platformName ();
}
