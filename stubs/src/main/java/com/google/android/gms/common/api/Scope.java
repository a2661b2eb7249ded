// Stand-in for com.google.android.gms.common.api.Scope of Play services: an OAuth scope name
// and the number the caller passes with it.
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;
    public final int version;

    public Scope(String scopeUri, int version) {
        this.scopeUri = scopeUri;
        this.version = version;
    }
}
