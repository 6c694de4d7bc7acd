/*
 * Narrows the return type of apply to GlideOptions by casting the result of RequestOptions.apply,
 * so chained calls keep the GlideOptions type.
 */
package com.raltetro.svg;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The defaults that GlideRequests keeps, as a GlideOptions.
 *
 * @see RequestOptions
 * @see GlideRequests
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
