package com.brilavik.android.app.api;

/**
 * request API base
 *
 */

public interface BaseApi {
}
