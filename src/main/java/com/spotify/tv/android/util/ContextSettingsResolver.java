/*
 * Captures the context's ContentResolver once, at construction, and holds it in a final field, so
 * the context itself is not kept.
 */
package com.spotify.tv.android.util;

import android.content.ContentResolver;
import android.content.Context;

import unnamed.Preconditions;

public final class ContextSettingsResolver {

    public final ContentResolver resolver;

    public ContextSettingsResolver(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        ContentResolver resolver = context.getContentResolver();
        Preconditions.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
        this.resolver = resolver;
    }
}
