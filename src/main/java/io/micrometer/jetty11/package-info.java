/**
 * Makes parameters, return values and fields in this package non-null by default.
 */
@NonNullApi
@NonNullFields
package io.micrometer.jetty11;

import io.micrometer.common.lang.NonNullApi;
import io.micrometer.common.lang.NonNullFields;
